/*
 * Watches the app's activities and its process lifecycle so it can react when the app comes to the
 * foreground. The constructor registers the instance for both, so currentActivity is tracked only
 * once an instance exists. Activity callbacks keep currentActivity pointing at the latest created
 * or started screen. Each process ON_START then runs showAdIfAvailable, which checks remote
 * config, the interstitial flag and the screen before starting SubscriptionActivity. fetchAd
 * separately loads an app open ad into appOpenAd when the user hasn't purchased, none is held,
 * remote config allows it and the network is up.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.AppClass
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.getRemoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.LocalizationLanguagesActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.OnboardingActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SplashActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.StoragePermissionActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SubscriptionActivity
import com.evtavo.office.ads.isInterstitialShown
import com.evtavo.office.ads.isNetworkAvailable
import com.evtavo.office.ads.isValueChanges

class OpenApp(private val app: AppClass) : Application.ActivityLifecycleCallbacks,
    LifecycleEventObserver {
    /**
     * These flags are static, so any class can read or set them; onStateChanged clears
     * imagePickerInProgress on every ON_START, even when currentActivity is null.
     */
    companion object {
        var isShowingAd = false
        var isShowingAd1 = false

        var imagePickerInProgress =
            false  // Flag to track if the image picking process is currently in progress
    }

    private var fullScreenContentCallback: FullScreenContentCallback? = null
    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    private var isShowingAdPending = false
    private val log = "AppOpenManager"

    init {

        // An activity started before this registration is not seen until another activity is
        // created or started.
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }


    fun fetchAd() {
        if (isAlreadyPurchased(app)) return
        Log.d(log, "fetchAd " + isAdAvailable())
        // don't load ad if there is an unused ad.

        if (isAdAvailable()) {
            return
        }
        // Loading goes on only when the remote appOpen value is exactly 1; any other value stops
        // here.
        if(getRemoteConfig().appOpen.value!=1){
            return
        }
        if (!isNetworkAvailable(app)) {
            return
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                Log.d(log, "loaded")

            }

            // On failure appOpenAd stays null, so the next fetchAd call passes the availability
            // check and requests again.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                Log.d(log, "error")
            }
        }
        val request = getAdRequest()
        AppOpenAd.load(app, app.getString(R.string.admob_app_open_id), request, 1, loadCallback)
    }

    /**
     * Opens the subscription screen on resume unless the current screen is excluded.
     */
    private fun showAdIfAvailable() {
        if(getRemoteConfig().interstial_resume.value == 0){
            return
        }
        Log.d(log, "before show " + isInterstitialShown())
        Log.d(log, "before show " + isValueChanges())
        // All conditions must hold: no pending show, isInterstitialShown() false, and the current
        // screen none of the five excluded classes; resuming into OnboardingActivity, for example,
        // logs "Can not show ad." instead.
        if (!isShowingAdPending && !isInterstitialShown()
            && currentActivity !is SplashActivity
            && currentActivity !is StoragePermissionActivity
            && currentActivity !is OnboardingActivity
            && currentActivity !is LocalizationLanguagesActivity
            && currentActivity !is SubscriptionActivity
        ) {
            Log.d(log, "Will show ad." + isInterstitialShown())
            // If the app open ad is already showing, do not show the ad again.
            if(isShowingAd1){
                Log.d(log, "return")

                return
            }
            // Raised before launching, so later ON_START events return at the check above while it
            // stays true.
            isShowingAd1 = true
            val intent = Intent(currentActivity, SubscriptionActivity::class.java)
            intent.putExtra("isFromOutSideApp", true)
            currentActivity?.startActivity(intent)
            return
        }
        Log.d(log, "Can not show ad.")

    }

    /**
     * Creates and returns ad request.
     */
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }


    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity's reference when an older one is destroyed
        // after the newer one started, and drops the reference to a destroyed current activity.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Also set on start because returning to an activity already in the back stack starts it
        // again without calling onActivityCreated.
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ProcessLifecycleOwner sends ON_START when the app's first activity starts, both at
        // launch and on each return from the background; other events are ignored.
        if (event == Lifecycle.Event.ON_START) {
            currentActivity?.let { activity ->
                if (activity !is SplashActivity && !imagePickerInProgress) {
                    showAdIfAvailable()
                }
            }
            // A return from a picker or share sheet the app opened is skipped once.
            imagePickerInProgress = false
        }
    }
}
