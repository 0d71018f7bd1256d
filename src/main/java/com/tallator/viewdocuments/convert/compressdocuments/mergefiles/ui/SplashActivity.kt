/*
 * Runs the launch screen. It collects ad consent, connects billing to refresh the stored purchase
 * flag, fetches splash remote config and then loads the splash ads, and finally reveals a Get
 * Started button that routes the user onward. Consent, billing and ad loading all start from
 * onCreate without waiting on one another. An atomic flag makes sure the Mobile Ads SDK is
 * initialized at most once, whichever consent path gets there first. Remote flags pick the ads: an
 * interstitial preloaded for the moment the user leaves, an app open ad shown at once, and a large
 * native ad in the layout. Most paths reveal Get Started after an 8.5 s delay.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.magnifyingglass.billing.IapConnector
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.SplashHighInterstitialAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isInternetAvailable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadNativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.setAppNativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.BillingClientConnectionListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.DataWrappers
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.SubscriptionServiceListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.RemoteDateConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivitySplashBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getFirstTime
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.LocalizationLanguagesActivity
import com.evtavo.office.ads.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

const val TAG = "SplashActivity"

/**
 * This is a top-level variable, so it lives for the whole process and keeps its value across
 * SplashActivity instances; nothing in this file clears it.
 */
var appContext: Context? = null


class SplashActivity : BaseActivity() {
    /**
     * The binding is inflated lazily, on its first access in setContentView.
     */
    internal val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }
    /**
     * A full-screen white cover shown behind the app open ad. It is closed by the ad callbacks and
     * in onStop.
     */
    private var adLoadingDialog: Dialog? = null
    private lateinit var billingServiceConnector: IapConnector

    private lateinit var remoteDateConfig:RemoteDateConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // remoteDateConfig must exist before ads() runs, because ads() starts by calling
        // getSplashRemoteConfig on it.
        remoteDateConfig=RemoteDateConfig()

        getConsentForm()
        initBilling()
        ads()


        GlobalConstants.isFromSplash = true
        // appContext is set only once, from the application context, so it does not hold on to
        // this activity.
        if (appContext == null) {
            appContext = applicationContext
        }


        // When offline, no ad callback will fire. After 8.5 s the spinner is replaced by Get
        // Started and the native ad area is hidden.
        if (!isInternetAvailable(this@SplashActivity)) {
            afterDelay(8500) {
                binding.progressBar.beGone()
                binding.btnGetStarted.beVisible()
                binding.includeNativeLarge!!.root.visibility = View.GONE
            }
        }

        initViews()

    }

    private fun ads() {
        Log.d("SplashActivity", "splash interstantial ad ${remoteConfig.splashInterstitial.value}")
        Log.d("SplashActivity", "splash InterstitialHighSplashId ad ${remoteConfig.InterstitialHighSplashId.value}")
        // Everything in this block runs only when getSplashRemoteConfig calls back. It receives
        // the config object, whose isSplashAppOpenStatus decides whether an app open ad is loaded.
        remoteDateConfig.getSplashRemoteConfig(this@SplashActivity) {

            Log.d("SplashActivity", "ads ********: " + it.isSplashAppOpenStatus.value+" ")
            // The interstitial is only loaded here into the shared SplashHighInterstitialAd
            // instance. It is shown later, from showInterstitialSplash.
            if (remoteConfig.splashInterstitialnew.value==1){

                SplashHighInterstitialAd.getInstance().loadInterstitialAd(
                    getString(R.string.splash_interstitial),
                    this@SplashActivity,
                    {

                    },
                    {
                        Log.d("SplashActivity", "**************************8")
                    }
                )
            }

           // loadSplashAppOpen hides the native area while the app open ad is pending and shows it
           // again from every one of its outcomes.
           if (it.isSplashAppOpenStatus.value==1){
               Log.e("TAG", "ads: "+  it.isSplashAppOpenStatus.value+" " )
               loadSplashAppOpen()

           }

            // The native ad is loaded only when the layout contains the container. Whether it
            // loads or fails, Get Started appears 8.5 s later.
            if (binding.includeNativeLarge != null) {
                loadNativeAd(
                    this@SplashActivity,
                    binding.includeNativeLarge!!.root,
                    binding.includeNativeLarge!!.adFrameLarge,
                    R.layout.custom_ad_large_new,
                    getString(R.string.admob_native_splash),remoteConfig.nativeSplashnew.value,
                    null,
                    { nativeAd ->
                        setAppNativeAd(nativeAd)
                        afterDelay(8500) {
                            binding.progressBar.beGone()
                            binding.btnGetStarted.beVisible()
                        }
                    },
                    {
                        afterDelay(8500) {
                            binding.progressBar.beGone()
                            binding.btnGetStarted.beVisible()
                        }
                    })
            }

        }
    }
    private fun initViews() {
        binding.apply {

            binding.btnGetStarted.setOnClickListener {
                // The button is disabled for 1.5 s so a double tap cannot start the next screen
                // twice.
                binding.btnGetStarted.isEnabled = false
                afterDelay(1500) {
                    binding.btnGetStarted.isEnabled = true
                }
                moveToNextActivity()

            }
        }


    }
    private fun moveToNextActivity() {
        // There are three routes. First launch opens the language screen with fromsplash=true and
        // then the interstitial. A returning user who has purchased goes to MainActivity with no
        // ad. Any other returning user goes to SubscriptionActivity and then the interstitial.
        // This activity is not finished here.
        if (getFirstTime(this@SplashActivity)) {
            startActivity(
                Intent(
                    this@SplashActivity,
                    LocalizationLanguagesActivity::class.java
                ).putExtra("fromsplash", true)
            )
            showInterstitialSplash()
        } else {
            if (isAlreadyPurchased(this@SplashActivity)) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            } else {
                startActivity(Intent(this@SplashActivity, SubscriptionActivity::class.java))
                showInterstitialSplash()
            }
        }

    }

    private fun showInterstitialSplash() {
        // The callback run after the interstitial closes is empty, so nothing else happens when
        // the ad ends.
        SplashHighInterstitialAd.getInstance().showInterstitialAd(this@SplashActivity) {

        }
    }


    private fun loadSplashAppOpen() {
        binding.includeNativeLarge?.root?.visibility = View.GONE
        // Users who have purchased skip the app open ad and only wait for the usual delay.
        if (!isAlreadyPurchased(this@SplashActivity)) {
            val adRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                this@SplashActivity,
                getString(R.string.splashAppOpenAdId),
                adRequest,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        // The ad is dropped if the activity finished or was destroyed while it was
                        // loading.
                        if (!isFinishing && !isDestroyed) {
                            // The dismiss and failed-to-show callbacks both close the cover,
                            // restore the native area and reveal Get Started 8.5 s later.
                            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    dismissAdLoadingDialog()
                                    binding.includeNativeLarge?.root?.visibility = View.VISIBLE
                                    afterDelay(8500) {
                                        binding.progressBar.beGone()
                                        binding.btnGetStarted.beVisible()
                                    }
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    Log.d(
                                        "SplashActivity",
                                        "onAdFailedToShowFullScreenContent: RRR"
                                    )
                                    dismissAdLoadingDialog()
                                    binding.includeNativeLarge?.root?.visibility = View.VISIBLE
                                    afterDelay(8500) {
                                        binding.progressBar.beGone()
                                        binding.btnGetStarted.beVisible()
                                    }
                                }

                                override fun onAdShowedFullScreenContent() {
                                    binding.includeNativeLarge?.root?.visibility = View.VISIBLE
                                }
                            }
                            // The white cover is shown just before the ad, so it sits behind the
                            // ad and is what the user sees until a callback closes it.
                            showAdLoadingDialog(this@SplashActivity)
                            ad.show(this@SplashActivity)
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        dismissAdLoadingDialog()
                        binding.includeNativeLarge?.root?.visibility = View.VISIBLE
                        afterDelay(8500) {
                            binding.progressBar.beGone()
                            binding.btnGetStarted.beVisible()
                        }
                        Log.d("SplashActivity", "onAdFailedToLoad: ${loadAdError.message}")
                    }
                })
        } else {
            afterDelay(8500) {
                binding.progressBar.beGone()
                binding.btnGetStarted.beVisible()
            }
        }
    }

    fun showAdLoadingDialog(activity: Activity) {
        // Any existing dialog is closed first, so a repeat call replaces it and there is never
        // more than one.
        dismissAdLoadingDialog()
        adLoadingDialog = Dialog(activity)
        adLoadingDialog?.setContentView(R.layout.dialog_resume_loading)
        // The dialog fills the screen with a white background, takes the primary color for the
        // status bar, and cannot be dismissed by the user.
        adLoadingDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adLoadingDialog?.window?.statusBarColor = ContextCompat.getColor(this, R.color.primaryColor)
        adLoadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        adLoadingDialog?.setCancelable(false)
        adLoadingDialog?.show()
    }
    fun dismissAdLoadingDialog() {
        // dismiss can throw when the dialog's window is no longer attached; the exception is only
        // printed.
        try {
            adLoadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onStop() {
        // Closing the cover when the activity stops keeps the dialog from outliving the visible
        // screen.
        if (adLoadingDialog?.isShowing == true) adLoadingDialog?.dismiss()
        super.onStop()
    }

    /**
     * Hashes ANDROID_ID with MD5 and formats each of the 16 digest bytes as two hex digits, giving
     * 32 characters, which are then uppercased. A null ANDROID_ID gives an empty string.
     */
    private fun getMD5HashedDeviceId(activity: Activity): String {
        val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        return if (androidId != null) {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(androidId.toByteArray())
            val md5Bytes = digest.digest()
            val md5String = md5Bytes.joinToString("") { "%02x".format(it) }
            md5String.uppercase(Locale.ROOT) // Convert to uppercase directly
        } else {
            ""
        }
    }

    private lateinit var consentInformation: ConsentInformation

    private fun getConsentForm() {
        val debugSettings = ConsentDebugSettings.Builder(this@SplashActivity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId(getMD5HashedDeviceId(this@SplashActivity))
            .build()
        // The request tells the consent service the user is not under the age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this@SplashActivity)

        // The update runs asynchronously. On success, the consent form is loaded and shown only if
        // required, and its callback runs after the form closes or is skipped. formError is null
        // when nothing went wrong, which logs "null: null". The SDK starts only if ads may now be
        // requested; on failure the error is just logged.
        consentInformation.requestConsentInfoUpdate(
            this@SplashActivity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@SplashActivity) { formError: FormError? ->
                    val errorMessage = java.lang.String.format("%s: %s", formError?.errorCode, formError?.message)
                    Log.w("SplashActivity", errorMessage)
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError: FormError ->
                val errorMessage = java.lang.String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
                Log.w("SplashActivity", errorMessage)
            })

        // This immediate check uses consent stored from an earlier session, so a returning user
        // can start the SDK without waiting for the update above.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }


    }

    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value. The first call sees false and continues; every
        // later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Initialization runs on the IO dispatcher to keep it off the main thread. It is tied to
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            MobileAds.initialize(this@SplashActivity)
        }
    }


    private fun initBilling() {
        Log.e("TAG_billing", "onSubscriptionRestored: called " )
        // The connector is set up with the weekly, monthly and yearly subscription product IDs.
        billingServiceConnector = IapConnector(
            context = this@SplashActivity,
            subscriptionKeys = listOf(
                "sku_weekly_sub_pdf", "sku_monthly_sub_pdf", "sku_yearly_sub_pdf"
            ),
            key = "YOUR_LICENSE_KEY"
        )
        billingServiceConnector.addBillingClientConnectionListener(object : BillingClientConnectionListener {
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                Log.e("TAG_billing", "onSubscriptionRestored: connected " )

            }
        })
        billingServiceConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {}
            // Only two callbacks change the stored flag. A restored subscription sets isPurchased
            // to true, and an empty purchase list sets it to false; the purchase and price
            // callbacks leave it unchanged.
            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                Log.e("TAG_billing", "onSubscriptionRestored: " )

                Preferences.getPrefsInstance().isPurchased = true
            }
            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {}
            override fun onEmptyPurchasedList() {
                Preferences.getPrefsInstance().isPurchased = false
                Log.e("TAG_billing", "onEmptyPurchasedList: " )
            }
        })
    }

}
