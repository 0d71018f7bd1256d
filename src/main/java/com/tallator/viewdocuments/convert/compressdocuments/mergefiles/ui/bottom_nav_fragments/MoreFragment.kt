/*
 * Shows the tools menu. Each tool row navigates to the tools destination with a "ModuleType"
 * string argument, and the saved-files row opens SavedFilesActivity instead. The view binding
 * exists only between onCreateView and onDestroyView, so the handlers reach it through safe calls.
 * onViewCreated wires the click handlers, hides the top bar when offline and requests a banner
 * into bannerContainer. onResume resets the process-wide callToAction and isComeFromOperation
 * values and restores the app title in MainActivity.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.nativead.NativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isInternetAvailable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadBanner
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadNativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FragmentMoreBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.isComeFromOperation
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ActivityToFragmentNotifier
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SavedFilesActivity

class MoreFragment : Fragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * keep the released view hierarchy.
     */
    private var binding: FragmentMoreBinding? = null
    /**
     * Built on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: ActivityToFragmentNotifier by lazy {
        ViewModelProvider(this).get(ActivityToFragmentNotifier::class.java)
    }

    // Called when the fragment's view is being created
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickers()
        if (!requireContext().isInternetAvailable()) binding?.topbar?.visibility = View.GONE
        // The ad id comes from resources and the on/off toggle from remote config; the request is
        // skipped when the binding or activity is already gone.
        binding?.let { binding ->
            activity?.getString(R.string.admob_banner_more)?.let { adId ->
                context?.loadBanner(adId, binding.bannerContainer, remoteConfig.admob_banner_more.value,)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Merge-selection mode (4) is cleared back to -1 when this screen returns, and
        // PdfFragment.onFileClick treats -1 as plain file opening.
        if (callToAction == 4) callToAction = -1
        if (isComeFromOperation > 0) {
            isComeFromOperation = 0
        } else {
            isComeFromOperation = 0
        }

        if (activity is MainActivity) {
            (activity as MainActivity).setToolbarTitle(getString(R.string.app_name))
        }
    }

    /**
     * Loads a native ad into the small included layout, passes in the companion-held ad and stores
     * whatever ad the loader reports through onNativeAdRefresh, so the cached ad outlives this
     * fragment instance.
     */
    private fun handleAd() {
        binding?.let { binding ->
            activity?.let { activity ->
                loadNativeAd(
                    activity = activity,
                    adContainer = binding.includeNativeSmall.root,
                    adFrame = binding.includeNativeSmall.adFrameMedium,
                    layout = R.layout.custom_ad_med,
                    adID = getString(R.string.admob_native_tools),
                    adToggle = remoteConfig.nativeTool.value,
                    nativeAd = nativeAd,
                    onNativeAdRefresh = { ad -> nativeAd = ad },
                    onAdFailed = {}
                )
            }
        }
    }

    /**
     * Each tool row passes its own string as the "ModuleType" argument, so adding a tool means
     * adding a row here with a new string.
     */
    private fun setClickers(){
        binding?.let { binding ->
            binding.txtMagnifier.setOnClickListener {
                navigateToToolFragment("Magnifier")
            }
            binding.txtConvert.setOnClickListener {
                navigateToToolFragment("Convertor")
            }
            binding.txtMerge.setOnClickListener {
                navigateToToolFragment("Merger")
            }
            binding.txtCompress.setOnClickListener {
                navigateToToolFragment("Compressor")
            }
            binding.txtSignature.setOnClickListener {
                navigateToToolFragment("AddSignature")
            }
            // The toolbar title is set before navigating because the tools destination is reached
            // through the same MainActivity toolbar.
            binding.txtVoiceLoud.setOnClickListener {
                if (activity is MainActivity) {
                    (activity as MainActivity).setToolbarTitle(getString(R.string.voice_loud))
                }
                navigateToToolFragment("VoiceLoud")
            }
            binding.txtSavedFiles.setOnClickListener {
                // Uses the fragment's own binding property rather than the lambda parameter that
                // shadows it, so the check reflects the current view state when the click happens.
                this@MoreFragment.binding?.topbar?.visibility = View.GONE
                context?.let { context -> context.startActivity(Intent(context, SavedFilesActivity::class.java)) }
            }
        }

    }

    /**
     * Navigation uses a fixed action from the more destination, so this only works while that
     * destination is current; NavController throws IllegalArgumentException otherwise.
     */
    private fun navigateToToolFragment(type: String){
        val args = Bundle().apply {
            putString("ModuleType", type)
        }
        Log.e("TAG", "navigateToToolFragment: $args" )
        findNavController().navigate(R.id.action_navigation_more_to_navigation_tools, args)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no view references survive past the view lifecycle.
        binding = null
    }

    companion object {
        /**
         * Shared by every MoreFragment instance for the life of the process.
         */
        var nativeAd: NativeAd? = null
    }
}
