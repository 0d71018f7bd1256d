/*
 * Application subclass that sets up app-wide state at startup. MultiDex is installed when the base
 * context is attached. onCreate then initialises the preferences, creates an OpenApp, starts Koin
 * with AppModule.getModule, and applies the night mode from the stored "ThemeDark" flag. The
 * extension loadAppOpen reaches the OpenApp through appOpen.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.google.android.gms.ads.initialization.InitializationStatus
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.evtavo.office.ads.Preferences
import com.evtavo.office.ads.SharedPreferenceData
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AppClass : Application() {


    /**
     * Null until onCreate assigns it, so loadAppOpen does nothing before then.
     */
    var appOpen: OpenApp? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install runs before anything else, so the secondary dex files are in place
        // before their classes load.
        MultiDex.install(this)
    }


    override fun onCreate() {
        super.onCreate()
        Preferences.initPrefs(this)
        appOpen = OpenApp(this)

        // Koin starts before onCreate returns, so the first screen finds the module registered.
        startKoin {
            androidContext(this@AppClass)
            modules(listOf(AppModule.getModule))
        }



        // The flag is read asynchronously with false as the default, so the existing night mode
        // stays in effect until the callback runs. The mode is changed only when it differs, since
        // setDefaultNightMode can recreate started activities.
        SharedPreferenceData.getBooleanAsync(this,"ThemeDark", false)
            {
                if (it) {
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES
                        )
                    }
                } else {
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO
                        )
                    }
                }
            }



    }

    /**
     * Nothing in this class assigns it.
     */
    var statusCache: InitializationStatus? = null






}
