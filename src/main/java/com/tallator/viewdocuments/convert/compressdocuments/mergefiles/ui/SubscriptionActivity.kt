/*
 * Shows a paywall that offers three subscription plans, lets the user pick one, and passes the
 * chosen key to the billing connector when Continue is tapped. onCreate wires every click and back
 * handler and calls initBilling, which builds the connector and registers callbacks. Those
 * callbacks enable Continue once billing connects, fill in the plan prices, and store the purchase
 * flag in Preferences before moving on to MainActivity. The selectedPackages field is the only
 * state shared between the plan tiles and the Continue handler. Every exit goes through goBack,
 * whose route depends on extras in the launching intent.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.example.magnifyingglass.billing.IapConnector
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.PreloadInterstitialAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.BillingClientConnectionListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.DataWrappers
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.PurchaseServiceListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.SubscriptionServiceListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivitySubscriptionBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.evtavo.office.ads.Preferences
import com.evtavo.office.ads.isNetworkAvailable

class SubscriptionActivity : BaseActivity() {
    /**
     * Assigned in initBilling, which onCreate calls. The Continue handler reads it only on a tap,
     * which cannot come before onCreate returns, so it is set by then.
     */
    private lateinit var billingServiceConnector: IapConnector
    /**
     * Inflated on first access, which happens in setContentView. Every later use gets the same
     * view tree.
     */
    private val binding by lazy { ActivitySubscriptionBinding.inflate(layoutInflater) }
    /**
     * Always holds one of the three keys below. It starts on the weekly key, so tapping Continue
     * before any tile buys the weekly plan.
     */
    private var selectedPackages = "sku_weekly_sub_pdf"
    /**
     * These keys are passed to IapConnector as the subscription list and matched in the price and
     * purchase callbacks. A new plan needs a key here, an entry in initBilling, and a branch in
     * each when.
     */
    private val WEEKLY_SUB = "sku_weekly_sub_pdf"
    private val MONTHLY_SUB = "sku_monthly_sub_pdf"
    private val YEARLY_SUB = "sku_yearly_sub_pdf"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // An interstitial is preloaded only if the user has not purchased, a network is available,
        // the remote flag equals 1, and the screen was opened with isFromOutSideApp. It is skipped
        // if one is already held. goBack shows it later using the same ad key.
        if (!isAlreadyPurchased() && isNetworkAvailable(this) && remoteConfig.interstial_resume.value == 1) {
            if (intent.getBooleanExtra("isFromOutSideApp", false)) {
                if (PreloadInterstitialAd.mInterstitial == null) {
                    val mAdKey = this.getString(R.string.interstial_resume)
                    PreloadInterstitialAd.loadInterStitialAd(this@SubscriptionActivity, mAdKey)
                }

            }
        }
        binding.continueButton.setOnClickListener {
            if (isNetworkAvailable(this)) {
                Log.d("sku", "sku: ")
                // Only the three known keys pass through. Any other value maps to null, so the let
                // below skips the billing call and the tap does nothing.
                val skuToPurchase = when (selectedPackages) {
                    YEARLY_SUB -> YEARLY_SUB
                    MONTHLY_SUB -> MONTHLY_SUB
                    WEEKLY_SUB -> WEEKLY_SUB
                    else -> null
                }
                // Launch the subscription flow for the selected SKU
                skuToPurchase?.let { sku ->
                    Log.d("sku", "sku$sku: ")
                    billingServiceConnector.subscribe(this@SubscriptionActivity, sku)
                }
            } else {
                // With no network the billing connector is never called.
                showToast(this, "Internet Not Connected")
            }
        }

        // Runs after the Continue listener is attached. That order is fine because the listener
        // only touches the connector when tapped.
        initBilling()


        // Each tile stores its key first and then repaints the three backgrounds, so the
        // highlighted tile always matches what Continue will buy.
        binding.weeklyPackage.setOnClickListener {
            selectedPackages = WEEKLY_SUB
            highlightWeeklyPackage()
        }
        binding.yearlyPackage.setOnClickListener {
            selectedPackages = YEARLY_SUB
            highlightYearlyPackage()
        }
        binding.monthyPackage.setOnClickListener {
            selectedPackages = MONTHLY_SUB
            highlightMonthlyPackage()
        }

        // System back and the close button both route through goBack, so they always leave the
        // screen the same way.
        onBackPressedDispatcher.addCallback(this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        binding.closeButton.setOnClickListener {
            goBack()
        }
        setDisclaimerText()
    }

    /**
     * The "subscription" extra takes priority and just finishes, returning to the caller. Without
     * it, an external launch shows the preloaded interstitial and finishes. Any other launch opens
     * StoragePermissionActivity or MainActivity, depending on checkPermission.
     */
    private fun goBack() {

        val intent = intent
        if (intent.getBooleanExtra("subscription", false)) {
            finish()

        } else {
            if (intent.getBooleanExtra("isFromOutSideApp", false)) {
                OpenApp.isShowingAd1 = false
                PreloadInterstitialAd.showSplashInterstitial(getString(R.string.interstial_resume), this@SubscriptionActivity)
                finish()
                OpenApp.isShowingAd1 = false
            } else {

                if (!checkPermission()) {
                    startActivity(Intent(this, StoragePermissionActivity::class.java))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }

            }

        }
    }

    /**
     * Each highlight function marks one package selected and the other two unselected, so exactly
     * one package looks chosen after any tap.
     */
    private fun highlightWeeklyPackage() {
        binding.weeklyPackage.setBackgroundResource(R.drawable.selected)
        binding.yearlyPackage.setBackgroundResource(R.drawable.unselected)
        binding.monthyPackage.setBackgroundResource(R.drawable.unselected)
    }

    private fun highlightMonthlyPackage() {
        binding.yearlyPackage.setBackgroundResource(R.drawable.unselected)
        binding.weeklyPackage.setBackgroundResource(R.drawable.unselected)
        binding.monthyPackage.setBackgroundResource(R.drawable.selected)
    }

    private fun highlightYearlyPackage() {
        binding.yearlyPackage.setBackgroundResource(R.drawable.selected)
        binding.weeklyPackage.setBackgroundResource(R.drawable.unselected)
        binding.monthyPackage.setBackgroundResource(R.drawable.unselected)
    }

    private fun initBilling() {

        val subscriptionList = listOf(
            WEEKLY_SUB, MONTHLY_SUB, YEARLY_SUB
        )

        val encodedString =
            "YOUR_PLAY_LICENSE_KEY"
        billingServiceConnector = IapConnector(
            context = this, subscriptionKeys = subscriptionList, key = encodedString
        )

        // Once the billing client reports a connection, Continue is enabled and set to full
        // opacity. The status flag passed in is not consulted.
        billingServiceConnector.addBillingClientConnectionListener(object :
            BillingClientConnectionListener {
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                Log.e("TAG", "onConnected: billing ")
                binding.continueButton.isEnabled = true
                binding.continueButton.alpha = 1.0f
            }
        })

        billingServiceConnector.addPurchaseListener(object : PurchaseServiceListener {
            // Here the prices are only written to the log. The on-screen prices come from the
            // subscription listener below.
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
                val keys = iapKeyPrices.keys.toList()
                for (i in keys.indices) {
                    val value = keys[i]
                    Log.e("TAG", "Key at index $i: $value")
                    val products = iapKeyPrices[value]
                    products?.let {
                        for (j in it.indices) {
                            val product = it[j]
                            Log.e("TAG", "Product at index $j for key $value:")
                            Log.e("TAG", "Price: ${product.price}")
                            Log.e("TAG", "Title: ${product.title}")
                            Log.e("TAG", "Description: ${product.description}")
                        }
                    }
                }
            }

            override fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
            }

            override fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
            }


        })



        billingServiceConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
                // Each key in the map sets the label for its plan from the first product's price.
                // A plan key that is missing from the map leaves its label unchanged.
                for (key in iapKeyPrices.keys) {
                    when (key) {
                        WEEKLY_SUB -> {
                            val price = iapKeyPrices[WEEKLY_SUB]?.firstOrNull()?.price
                            Log.e("TAG", "onPricesUpdated: $price")
                            binding.weeklyPrice.text = iapKeyPrices[WEEKLY_SUB]?.firstOrNull()?.price.toString()
                        }

                        MONTHLY_SUB -> {
                            binding.monthlyPrice.text = iapKeyPrices[MONTHLY_SUB]?.firstOrNull()?.price.toString()
                        }

                        YEARLY_SUB -> {
                            binding.yearlyPrice.text = iapKeyPrices[YEARLY_SUB]?.firstOrNull()?.price.toString()
                        }
                    }
                }
            }

            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
                // Only the three known keys set the stored purchase flag and leave for
                // MainActivity. Any other sku is ignored.
                when (purchaseInfo.sku) {
                    YEARLY_SUB, MONTHLY_SUB, WEEKLY_SUB -> {
                        Preferences.getPrefsInstance().isPurchased = true
                        Toast.makeText(this@SubscriptionActivity, "purchased", Toast.LENGTH_SHORT)
                            .show()
                        Log.e("TAG", "onSubscriptionPurchased: called")
                        startActivity(Intent(this@SubscriptionActivity, MainActivity::class.java))
                        finish()

                    }

                }
            }

            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {

            }

            // When the connector reports no purchases, the stored flag is reset to false. Code
            // that checks isAlreadyPurchased will then show ads again.
            override fun onEmptyPurchasedList() {
                Preferences.getPrefsInstance().isPurchased = false
            }

        })

    }


    /**
     * Method to set disclaimer text view
     */
    private fun setDisclaimerText() {
        // The clickable span covers the first occurrence of the cancel phrase inside the full
        // message.
        val messageToDisplay =  getString(R.string.sub_texts)
        val fullyClickableText = getString(R.string.cancel_anytimes)
        val cancelClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Open the Google Play subscription help page
                openSubscriptionHelp(this@SubscriptionActivity)
            }

            // The underline is removed, so the link is marked only by the blue
            // ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(false)
            }
        }

        val spannableString = SpannableString(messageToDisplay)

        // Example, with both strings assumed: for the message "Renews weekly. Cancel anytime." and
        // the phrase "Cancel anytime.", start is 15 and end is 30. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the span.
        val start = messageToDisplay.indexOf(fullyClickableText)
        val end = start + fullyClickableText.length

        // If the phrase is not found, start is -1. The view is then left with whatever text it
        // already had, and no span is set.
        if (start != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLUE),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                cancelClickableSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.disclaimerText.text = spannableString
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan,
            // so onClick would never run.
            binding.disclaimerText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * A null context does nothing. The intent is started only if some activity resolves it, and
     * ActivityNotFoundException is still caught and logged if the launch fails.
     */
    private fun openSubscriptionHelp(context: Context?) {
        if (context != null) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid"))
            if (intent.resolveActivity(context.packageManager) != null) {
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
