/*
 * Fetches and activates remote config, updates remoteConfig from its JSON and hands the result to
 * onDone while the activity is still alive.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config

import android.app.Activity
import android.util.Log
import com.evtavo.office.ads.setValueChanges
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Fetches the ad switches from remote config. The JSON under the "ad_settings" key replaces
 * remoteConfig; with no remote value the in-app defaults stay.
 */
class RemoteDateConfig {
    private val settingsKey = "ad_settings"

    fun getSplashRemoteConfig(activity: Activity, onDone: (RemoteAdSettings) -> Unit) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            setValueChanges(task.isSuccessful && task.result == true)
            val json = firebaseRemoteConfig.getString(settingsKey)
            if (json.isNotEmpty()) {
                try {
                    // A parse failure is logged and the earlier remoteConfig stays.
                    remoteConfig = Gson().fromJson(json, RemoteAdSettings::class.java)
                } catch (e: Exception) {
                    Log.e("RemoteDateConfig", "getSplashRemoteConfig: ${e.message}")
                }
            }
            // remoteConfig is updated even when onDone is skipped here.
            if (!activity.isFinishing && !activity.isDestroyed) {
                onDone(remoteConfig)
            }
        }
    }
}
