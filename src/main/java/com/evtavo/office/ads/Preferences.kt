package com.evtavo.office.ads

import android.content.Context
import android.content.SharedPreferences

class Preferences(context: Context) {
    /**
     * Stored in the file named "lang"; the purchase flag defaults to false when absent.
     */
    private val mPrefs: SharedPreferences = context.getSharedPreferences("lang", Context.MODE_PRIVATE)

    var isPurchased: Boolean
        get() = mPrefs.getBoolean("is_purchased", false)
        set(value) {
            val editor = mPrefs.edit()
            editor.putBoolean("is_purchased", value)
            // apply() writes asynchronously, but later reads through mPrefs see the new value at
            // once.
            editor.apply()
        }

    companion object {
        @Volatile
        private var INSTANCE: Preferences? = null

        fun initPrefs(context: Context): Preferences {
            // Unlike getInstance elsewhere, this does not recheck INSTANCE inside the lock, and it
            // keeps the first context passed.
            return INSTANCE ?: synchronized(this) {
                Preferences(context).also { INSTANCE = it }
            }
        }

        /**
         * initPrefs must be called first, otherwise this throws.
         */
        fun getPrefsInstance(): Preferences {
            return INSTANCE ?: throw IllegalStateException("Preferences not initialized!")
        }
    }
}
