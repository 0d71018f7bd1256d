/*
 * Runs a swipeable onboarding pager whose items come from addItem(). On each page change it sets
 * the dot indicator, the Next/Done label and whether the native ad frame shows. That choice
 * depends on two remote-config flags, network availability and purchase status. The Next button
 * either advances the pager or, once its label reads Done, clears the first-time flag and opens
 * the next screen. A back-press callback registered first in onCreate stops back navigation from
 * leaving the screen.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.viewpager2.widget.ViewPager2
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.OnBoardingAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.NativeAdsHelper
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.getRemoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityOnboardingBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.setFirstTime
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.OnBoardingItem
import com.evtavo.office.ads.isNetworkAvailable

class OnboardingActivity : BaseActivity() {
    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so the layout inflater
     * is ready by then.
     */
    private val binding: ActivityOnboardingBinding by lazy {
        ActivityOnboardingBinding.inflate(layoutInflater)
    }

    /**
     * Adds an always-enabled callback whose handler does nothing, so a back press is consumed
     * instead of closing the activity. It returns the callback so the caller can keep or remove
     * it.
     */
    fun dispatchBackPress(
        dispatcher: OnBackPressedDispatcher,
        onBackPressed: () -> Unit
    ): OnBackPressedCallback {

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are consumed without any action
            }
        }

        dispatcher.addCallback(callback)
        return callback
    }


     var bundle: Bundle?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        dispatchBackPress(onBackPressedDispatcher) {
        }

        // The adapter gets the list from addItem(); its itemCount later decides which page shows
        // Done.
        val onBoardingAdapter = OnBoardingAdapter(this, addItem())
        binding.viewpager.adapter = onBoardingAdapter
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // When full-native onboarding is on, the network is up and the user has not
                // purchased, controls are set per position. Otherwise the else branch treats every
                // page the same way.
                if (getRemoteConfig().fullnativeonboarding.value == 1 &&
                    this@OnboardingActivity.isNetworkAvailable()
                    && !isAlreadyPurchased()
                ) {

                    Log.d("TAG", "\"in check if " + position)
                    when (position) {
                        // The first two pages highlight the dot matching their position and show
                        // all controls. The ad frame is made visible only when the separate
                        // onboarding-native flag also passes the same checks.
                        0, 1 -> {
                            Log.d("TAG", "in check when " + position)
                            setDotColor(position)
                            binding.nextButton.beVisible()
                            binding.dotRight.beVisible()
                            binding.dotCenter.beVisible()
                            binding.dotLeft.beVisible()
                            if (getRemoteConfig().onbaordingnative.value == 1 &&
                                this@OnboardingActivity.isNetworkAvailable()
                                && !isAlreadyPurchased()
                            ) {
                                binding.nativeFrame.beVisible()
                            }
                        }

                        // At position 2 the dots, Next button and ad frame are all hidden, so the
                        // user can leave this page only by swiping.
                        2 -> {
                            binding.dotRight.beGone()
                            binding.dotCenter.beGone()
                            binding.dotLeft.beGone()
                            binding.nextButton.beGone()
                            binding.nativeFrame.beGone()
                        }

                        // The index is shifted down one before highlighting, so position 3 calls
                        // setDotColor(2) and lights the right dot.
                        3 -> {
                            Log.d("TAG", "in check when " + position)
                            setDotColor(position - 1)
                            binding.nextButton.beVisible()
                            binding.dotRight.beVisible()
                            binding.dotCenter.beVisible()
                            binding.dotLeft.beVisible()
                            if (getRemoteConfig().onbaordingnative.value == 1 &&
                                this@OnboardingActivity.isNetworkAvailable()
                                && !isAlreadyPurchased()
                            ) {
                                binding.nativeFrame.beVisible()
                            }
                        }
                    }
                } else {
                    // No shift happens here, so position n lights dot n. A position of 3 or more
                    // would leave every dot unhighlighted.
                    setDotColor(position)
                    binding.nextButton.beVisible()
                    binding.dotRight.beVisible()
                    binding.dotCenter.beVisible()
                    binding.dotLeft.beVisible()
                    // This only ever shows the frame; hiding it on a page change happens solely at
                    // position 2 in the branch above.
                    if (getRemoteConfig().onbaordingnative.value == 1 &&
                        this@OnboardingActivity.isNetworkAvailable()
                        && !isAlreadyPurchased()
                    ) {
                        binding.nativeFrame.beVisible()
                    }

                }

                // The last page gets the Done label, for example position 2 when itemCount is 3.
                // The click handler below compares against this text.
                binding.nextButton.text =
                    if (position == onBoardingAdapter.itemCount - 1) getString(R.string.done)
                    else getString(R.string.next)
            }
        })
        // Swiping stays enabled, and a swipe fires onPageSelected just as a button press does.
        binding.viewpager.isUserInputEnabled = true
        binding.nextButton.setOnClickListener {
            // Finishing is keyed on the displayed label, not the page index, so it relies on
            // onPageSelected having set Done.
            if (binding.nextButton.text == getString(R.string.done)) {
                setFirstTime(false)
                launchHomeScreen()
                finish()
            }
                binding.viewpager.currentItem = binding.viewpager.currentItem + 1

        }

        // The ad is loaded once at startup under the same three checks. When they fail, the frame
        // is hidden so it takes no space.
        if (getRemoteConfig().onbaordingnative.value == 1 && this@OnboardingActivity.isNetworkAvailable()
            && !isAlreadyPurchased()
        ) {
            showNativeAd()
        }else
            binding.nativeFrame.beGone()
    }

    /**
     * Picks the next screen in order: MainActivity when checkPermission() is true, otherwise
     * StoragePermissionActivity for purchasers, and otherwise SubscriptionActivity.
     */
    private fun launchHomeScreen() {
        val intent = if (checkPermission()) {
            Intent(
                this,
                MainActivity::class.java
            )
        } else if (isAlreadyPurchased()) {
            Intent(
                this,
                StoragePermissionActivity::class.java
            )

        } else {
                Intent(
                    this,
                    SubscriptionActivity::class.java
                )

        }

        startActivity(intent)
    }

    private fun showNativeAd() {
        // The helper is given the shimmer, the container, the ad layout and the ad unit string
        // resource.
        val nativeAdsHelper = NativeAdsHelper(this)
        nativeAdsHelper.setNativeAd(
            binding.moreNativeAd.shimmerContainerSmall,
            binding.moreNativeAd.frameLayoutSmall,
            R.layout.small_native_ad_layout,
            getString(R.string.onbaordingnative),binding.moreNativeAd.root
        )
    }

    /**
     * The three dots are indexed left to right. The dot whose index equals position gets d1 and
     * the others get d2; for example, position 1 lights only the centre dot.
     */
    private fun setDotColor(position: Int) {
        val dots = arrayOf(binding.dotLeft, binding.dotCenter, binding.dotRight)
        dots.forEachIndexed { index, dot ->
            val drawable: Int = if (index == position) {
                R.drawable.d1
            } else {
                R.drawable.d2
            }
            dot.setImageResource(drawable)
        }
    }

    /**
     * Builds three pages, each holding an image plus two strings, in the order the pager displays
     * them.
     */
    private fun addItem(): ArrayList<OnBoardingItem> {
        return arrayListOf<OnBoardingItem>(
            OnBoardingItem(
                R.drawable.ob1,
                getString(R.string.all_your_pdfs),
                getString(R.string.in_one_place)
            ),

            OnBoardingItem(
                R.drawable.ob2,
                getString(R.string.pdf_viewing_that),
                getString(R.string.keeps_up_with_you)
            ),

            OnBoardingItem(
                R.drawable.ob3,
                getString(R.string.sign_with_ease),
                getString(R.string.right_on_your_pdf)
            ),
        )
    }
}
