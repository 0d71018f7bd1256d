/*
 * Shows every document in one RecyclerView built from a ConcatAdapter that puts a header row in
 * front of the file list, and fills it from the view model's allDocFiles flow. onViewCreated
 * creates the header adapter, then the file adapter and layout manager, and only then attaches the
 * observers, so the first emission always finds both adapters in place. The first emission, and
 * the first one after the header callback clears hasAdsBeenHandled, calls handleListAds, which may
 * insert a native ad once the list holds more than three items. Clicks record a recent entry and
 * then open PDFs in ViewPdfActivity and any other type in AppActivity. binding is cleared in
 * onDestroyView, so code that can run later checks it first.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.AllFilesAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.HeaderAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isInternetAvailable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadNativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseFragment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FragmentAllDocsBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.RecentEntity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.isComeFromOperation
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.pdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.scanMediaFile
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import com.evtavo.office.officereader.AppActivity
import java.io.File

class AllDocsFragment : BaseFragment(), AllFilesAdapter.FileListener {

    private var allFilesAdapter: AllFilesAdapter? = null
    private var nativeAd: NativeAd? = null
    private var headerAdapter: HeaderAdapter? = null
    private var binding: FragmentAllDocsBinding?=null
    /**
     * Stops handleListAds from running on every emission of allDocFiles; only the header adapter's
     * callback sets it back to false, so the next emission places the ad again.
     */
    private var hasAdsBeenHandled = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without the container; the fragment manager attaches the returned root itself.
        binding = FragmentAllDocsBinding.inflate(layoutInflater)
        return binding?.root
    }


    override fun onResume() {
        // Resets callToAction only when it is 4; whichever branch runs below, isComeFromOperation
        // ends up 0.
        if (callToAction == 4) {
            callToAction = -1
        }

        if (isComeFromOperation > 0) {
            isComeFromOperation = 0
        } else {
            isComeFromOperation = 0
        }
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting -1 means neither refreshFavoriteList nor refreshRecentList matches a tab id, so
        // neither reloads while this list is shown.
        fileViewModel.selectedTypeId = -1
        fileViewModel.selectedRecentId = -1
        headerAdapter = HeaderAdapter(fileViewModel, requireContext()) {
            hasAdsBeenHandled=false
        }
        // Must come before setUpObserver, because the collector and observers call the adapters
        // through safe calls and would silently drop updates while they are null.
        setUpAdapter()
        setUpObserver()
    }

    private fun showBottomNativeAd() {

        if (!isInternetAvailable(requireContext())) {
            binding?.topbar?.visibility = View.GONE
        }
        Log.d("ads_____", "showBottomNativeAd: collaspeable ${remoteConfig.collapsableBanneAllFilesFragment.value} AND native ${remoteConfig.nativeAllFiles.value} ")
        if (binding != null) {
            if (remoteConfig.nativeAllFiles.value ==1) {
                binding?.adIncluded?.root?.visibility = View.GONE
            }else{
                binding?.adIncluded?.root?.visibility = View.GONE
            }
        }
    }

    private fun setUpObserver() {
        // The collection runs in the view's lifecycleScope, so it ends with the view; the next view
        // starts its own.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fileViewModel.allDocFiles.collect { list ->
                Log.e("TAG", "all files: a")
                Log.d(" ", "setUpObserver: ${list.size} ")
                // The adapter gets the new list before checkFiles reads its count, so the empty
                // label matches the current data.
                allFilesAdapter?.updateList(list)
                checkFiles()
                if (!hasAdsBeenHandled) {
                    hasAdsBeenHandled = true
                    handleListAds()
                }
                // The header is position 0 of the ConcatAdapter, so this rebinds only the header
                // after each new list.
                headerAdapter?.notifyItemChanged(0)
            }
        }

        fileViewModel.sortFiles.observe(viewLifecycleOwner) { type ->
            allFilesAdapter?.sortList(type)
            Log.d("sortFiles___", "setUpObserver: ")
        }

        fileViewModel.isListEnable.observe(viewLifecycleOwner) {
            changeListMode(it)
        }

        fileViewModel.searchQuery.observe(viewLifecycleOwner) {
            // Goes through the adapter's Filter, so the visible rows may change after this call
            // returns.
            allFilesAdapter?.filter?.filter(it)
        }

        fileViewModel.isLoading.observe(viewLifecycleOwner) {
            if (binding != null) {
                if (it) {
                    binding!!.progressBar.beVisible()
                } else {
                    binding!!.progressBar.beGone()
                }
            }
        }
        // Loading starts only after every observer is attached, so no result from this load is
        // missed.
        fileViewModel.getAllDocFiles(requireContext())
    }

    private fun changeListMode(isList: Boolean) {
        if (binding != null) {
            allFilesAdapter?.updateListMode(isList)
            setLayoutManager(isList)
        }
    }

    private fun setLayoutManager(isList: Boolean) {
        if (binding != null) {
            if (isList) {
                binding!!.recyclerAllFiles.layoutManager =
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            } else {
                val layoutManager = GridLayoutManager(context, 3)
                // The header and items of view type 0 span the full row
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(index: Int): Int {
                        // index is a ConcatAdapter position and the header takes position 0, so
                        // the file adapter's position is index - 1. Example: index 5 asks about
                        // item 4; view type 0 spans all 3 columns, and any other type takes one
                        // column.
                        return if (index == 0 || allFilesAdapter?.getItemViewType(index - 1) == 0) {
                            3
                        } else 1
                    }
                }
                binding!!.recyclerAllFiles.layoutManager = layoutManager
            }
        }
    }

    private fun setUpAdapter() {
        activity?.let { activity ->
            val isList = fileViewModel.isListEnable.value ?: true
            allFilesAdapter = AllFilesAdapter(activity, isList, this, false, true)
            if (binding != null) {
                setLayoutManager(isList)
                // headerAdapter was created in onViewCreated just before this call, which is what
                // keeps the !! from failing here.
                binding?.recyclerAllFiles?.adapter = ConcatAdapter(headerAdapter!!, allFilesAdapter!!)
            }
        }
    }

    private fun handleListAd() {
        if (remoteConfig.nativeAllFiles.value==1) {
            return
        }
        // Elvis binds tighter than >, so a null adapter counts as 0 items and nothing is hidden.
        if ( allFilesAdapter?.itemCount ?: 0 > 3) {
            binding?.topbar?.let { it.beGone() }
            allFilesAdapter?.removeAdsIfExist()
        }
    }

    internal fun checkFiles() {
        if (binding != null) {
            // A null adapter gives false here, so the "no file" label is hidden rather than shown.
            if (allFilesAdapter?.itemCount == 0) {
                binding!!.txtNoFile.beVisible()
            } else {
                binding!!.txtNoFile.beGone()
            }
        }
    }

    override fun onFileClick(model: FileModel) {
        fileViewModel.insertRecent(RecentEntity(model.filePath))
        activity?.let { activity ->
            val fileUri = getUriPath(activity, model.filePath)
            if (model.fileType == pdfMimeType) {
                val intent = Intent(activity, ViewPdfActivity::class.java).apply {
                    putExtra("FileName", model.fileName)
                    putExtra("FilePath", model.filePath)
                    putExtra("FileUri", (fileUri ?: model.fileUri).toString() )
                }
                activity.startActivity(intent)
            } else {
                // The purchase check only matters when nativeViewDocs is 1; in every other case
                // the viewer is told the user is subscribed.
                val isSubscribe = if (remoteConfig.nativeViewDocs.value ==1) isAlreadyPurchased(activity) else true
                Log.d("cliced", "this is clicked__")
                val intent = Intent(activity, AppActivity::class.java).apply {
                    putExtra("filePath", model.filePath)
                    putExtra("FileName", model.fileName)
                    putExtra("FileType", model.fileType)
                    putExtra("FileUri", (fileUri ?: model.fileUri).toString())
                    putExtra("FromApp", true)
                    putExtra("isSubscribe", isSubscribe)
                }
                activity.startActivity(intent)
            }
        }
    }

    override fun onOptionClick(view: View, model: FileModel, position: Int) {
        // The fourth argument is true only while the recent tab is selected. The lambda removes
        // the model from the adapter, rescans the path so the media store drops it, refreshes the
        // empty label and re-evaluates the ad against the smaller list.
        onOptionClick(view, model, position, fileViewModel.selectedRecentId == R.id.txtRecents) {
            allFilesAdapter?.deleteModel(model)

            context?.let {
                it.scanMediaFile(File(model.filePath))
            }
            checkFiles()
            Log.d("adapter","onOptionClick: is ka andr")
            handleListAds()
        }
    }
    internal fun handleListAds() {
        // When nativeAllFilesnew is 0, the ad container is hidden and no ad is loaded or inserted.
        if (remoteConfig.nativeAllFilesnew.value == 0) {
            binding?.adIncluded?.root?.let { it.beGone() }
            return
        }
        Log.d("adapters","calling fragment")
        val itemsCount = allFilesAdapter?.itemCount ?: 0
        Log.d("adapters","itemsCount ${allFilesAdapter?.itemCount}")

        // More than three items are needed: with exactly 3 nothing happens, with 4 an ad is
        // inserted.
        if (itemsCount > 3) {
            // A loaded ad is kept in nativeAd and reused, so later calls insert it again without
            // another request.
            nativeAd?.let { ad ->
                allFilesAdapter?.setNativeAd(ad)
                Log.d("adapters","calling fragment")
                allFilesAdapter?.insertAds()
            } ?: run {
                activity?.let {
                    // The callback stores the ad before inserting it, so the next call takes the
                    // cached branch above.
                    loadNativeAd(it, getString(R.string.admob_native_all_files)) {
                        nativeAd = it
                        Log.d("adapters","calling fragment")
                        allFilesAdapter?.setNativeAd(it)
                        allFilesAdapter?.insertAds()
                    }
                }
            }
        }
    }

    override fun refreshFavoriteList() {
        // Reloads favourites only when the favourites tab is the one selected; after onViewCreated
        // set -1 this does nothing.
        if (fileViewModel.selectedRecentId == R.id.txtFavourites) {
            fileViewModel.getFavoriteFiles(requireContext())
        }
    }

    override fun refreshRecentList() {
        if (fileViewModel.selectedRecentId == R.id.txtRecents) {
            fileViewModel.getRecentFiles(requireContext())
        }
    }

    override fun onFileRenamed(index: Int, newModel: FileModel, oldPath: String) {
        // The database row is found by oldPath, and the adapter entry at index is replaced with
        // the renamed model.
        fileViewModel.updateFileInDatabase(newModel, oldPath)
        allFilesAdapter?.updateModel(newModel, index)
    }

    override fun checkItems() {
        // Lets the adapter ask the fragment to update the empty label after it changes its own
        // list.
        checkFiles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once binding is null, the null checks in the observers and helpers turn late callbacks
        // into no-ops.
        binding = null
    }
}
