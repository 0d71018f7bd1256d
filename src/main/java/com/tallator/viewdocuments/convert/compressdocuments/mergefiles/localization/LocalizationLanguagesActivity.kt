/*
 * Lets the user pick an app language from a searchable list, then moves on to the next screen. On
 * create it inflates the binding and decides whether to show a native ad. It also seeds the chosen
 * language from saved preferences, attaches the adapter, and starts collecting the view model's
 * language list into it. Typing in the search box filters the adapter on every change. Next saves
 * the current selection through PreferencesUtils and opens onboarding when launched with the
 * "fromsplash" extra, otherwise the main screen, finishing this activity either way.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldarix.logomaker.sharepreference.PreferencesUtils
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.NativeAdsHelper
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.adapter.LanguageAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.viewmodel.LanguageVM
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.OnboardingActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityLocalizationLanguagesBinding
import com.evtavo.office.ads.isNetworkAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class LocalizationLanguagesActivity : BaseActivity() {

    var languageAdapter: LanguageAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var sharedPreferences: SharedPreferences? = null
    /**
     * The binding is created lazily on first access, which happens in setContentView, so every
     * later view lookup uses that one instance.
     */
    private val binding: ActivityLocalizationLanguagesBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityLocalizationLanguagesBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Provided by Koin and tied to this activity's lifecycle.
     */
    private val languageViewModel: LanguageVM by viewModel()

    var selectLanguageCode: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        sharedPreferences = getSharedPreferences("Vibration", MODE_PRIVATE)

        checkPermission()

        // The ad is requested only when all three hold: the remote value is exactly 1, a network
        // is available, and nothing was purchased; in any other case the ad frame is hidden so it
        // takes no space.
        if (remoteConfig.nativeLanguagesScreennew.value == 1 && isNetworkAvailable(this) && !this.isAlreadyPurchased()) {

            showNativeAd()
        } else {
            binding.nativeFrame.beGone()
        }

        binding.nextButton.setOnClickListener {

            // The language is saved before navigating, so the next screen can read the chosen
            // value.
            with(PreferencesUtils) {
                this@LocalizationLanguagesActivity.setLanguage(selectLanguage)
            }

            moveToNextActivity()
        }

        // The saved language is the one checked when the list opens, so Next without a tap keeps it.
        selectLanguage = with(PreferencesUtils) { getLanguage() } ?: "en"
        linearLayoutManager = LinearLayoutManager(this@LocalizationLanguagesActivity)
        binding.recyclerView.layoutManager = linearLayoutManager
        languageAdapter = LanguageAdapter(this@LocalizationLanguagesActivity)
        binding.recyclerView.adapter = languageAdapter

        // The list is requested before collection starts; launchWhenCreated runs the collector
        // once the lifecycle is at least CREATED, and each emitted list replaces the adapter
        // contents.
        languageViewModel.getList(this@LocalizationLanguagesActivity)
        lifecycleScope.launchWhenCreated {
            languageViewModel.languageList.collect { langList ->
                languageAdapter?.setList(langList)
                Log.i("LangList", langList.toString())
            }
        }

        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs on every edit with the whole field text, so clearing the field
                // filters with an empty string.
                languageAdapter?.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


    }

    private fun moveToNextActivity() {
        (if (intent.getBooleanExtra("fromsplash", false)) {
            Intent(this@LocalizationLanguagesActivity, OnboardingActivity::class.java)
        } else {
            Intent(this@LocalizationLanguagesActivity, MainActivity::class.java)
        }).also { intent ->
            startActivity(intent)
            // Finishing removes this screen from the back stack, so Back on the next screen does
            // not return here.
            finish()
        }
    }

    private fun showNativeAd() {
        // Fills the included small ad layout's shimmer container and frame, using the small native
        // layout and the languages ad unit string.
        val nativeAdsHelper = NativeAdsHelper(this)
        nativeAdsHelper.setNativeAd(
            binding.moreNativeAd.shimmerContainerSmall,
            binding.moreNativeAd.frameLayoutSmall,
            R.layout.small_native_ad_layout1,
            getString(R.string.admob_native_languages),
            binding.moreNativeAd.root
        )
    }
}
