/*
 * Saves and reads the app's language code under a single key in a private SharedPreferences file.
 */
package com.seldarix.logomaker.sharepreference

import android.content.Context
import android.content.SharedPreferences

object PreferencesUtils {

    private const val SHARED_PREFERENCES_NAME = "PreferencesUtil.big_button_keyboard"
    private const val IS_SET_LOCALIZATION = "IS_SET_LOCALIZATION"

    /**
     * This overload takes no arguments, so the call inside resolves to the platform's two-argument
     * method and not to itself.
     */
    private fun Context.getSharedPreferences(): SharedPreferences {
        return getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun Context.setLanguage(languageCode: String) {
        // apply saves in the background, but a getLanguage call right after still sees the new
        // value.
        getSharedPreferences().edit()
            .putString(IS_SET_LOCALIZATION, languageCode)
            .apply()
    }

    /**
     * Returns the saved language code, "en" when none is saved.
     */
    @JvmStatic
    fun Context.getLanguage(): String? {
        return getSharedPreferences()
           .getString(IS_SET_LOCALIZATION, "en")
    }




}
