/*
 * Shows the finished files of one module (merged, saved, compressed or converted) in a list or a
 * three-column grid and opens a file when it is tapped. The module name comes in the fragment
 * arguments and chooses which folders getFiles reads on the IO dispatcher. The resulting list is
 * sorted newest first and handed to the adapter on the main thread. Sorting, search, list or grid
 * mode and the loading spinner come from LiveData in the shared fileViewModel. Native ads are
 * placed in the list or hidden according to remote config values.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.AllFilesAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isInternetAvailable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadNativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseFragment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.getRemoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FragmentAllDocsBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getCompressedFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getConvertedFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getMergerFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getPdfFilesFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getSignatureFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getTextFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getAllFilesFrom
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getPdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.scanMediaFile
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.evtavo.office.officereader.AppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The adapter calls back into this fragment for taps, option menus, renames and item-count
 * changes, so those callbacks keep the empty view and list ads current.
 */
class SavedFilesFragment : BaseFragment(), AllFilesAdapter.FileListener {

    /**
     * An unknown or missing value falls to the else branch of getFiles, which yields an empty list
     * and so shows the empty-file text.
     */
    private var moduleType: String = ""
    /**
     * Set only in setUpAdapter when an activity is present, and most uses go through safe calls.
     */
    private var allFilesAdapter: AllFilesAdapter? = null
    private lateinit var binding: FragmentAllDocsBinding
    /**
     * Kept so handleListAds can reuse an ad that is already loaded instead of requesting a new
     * one; it is destroyed in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    companion object {
        @JvmStatic
        fun newInstance(param: String) =
            SavedFilesFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one onCreate reads back.
                    putString("ModuleType", param)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            moduleType = it.getString("ModuleType") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is lateinit, so no method that touches binding may run before onCreateView.
        binding = FragmentAllDocsBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created first because the observers and the file result reach it only
        // through safe calls, and would drop their updates if it were still null.
        setUpAdapter()
        setUpObserver()
        getFiles()
        showBottomNativeAd()
    }


    private fun getFiles() {
        // Folder scanning runs off the main thread, and lifecycleScope cancels it if the fragment
        // is destroyed; if the fragment has no context, nothing is loaded.
        lifecycleScope.launch(Dispatchers.IO) {
            context?.let {
                val response = when (moduleType) {
                    "Merger" -> {
                        val mergerFilePath = getMergerFolderPath(it)
                        val mergerFiles = filterPdfList(getAllFilesFrom(mergerFilePath))
                        mergerFiles
                    }
                    "Saved" -> {
                        // Saved combines three folders. Text files go through the doc filter,
                        // while PDF and signature files go through the PDF filter.
                        val textFilePath = getTextFolderPath(it)
                        val textFiles = filterDocList(getAllFilesFrom(textFilePath)).toMutableList()
                        val pdfFilePath = getPdfFilesFolderPath(it)
                        val pdfFiles = filterPdfList(getAllFilesFrom(pdfFilePath)).toMutableList()
                        val sigFilePath = getSignatureFolderPath(it)
                        val sigFiles = filterPdfList(getAllFilesFrom(sigFilePath)).toMutableList()
                        val allFiles :MutableList<FileModel> = mutableListOf()
                        // The add order only matters for files with equal fileDate, because
                        // sortedByDescending is stable and keeps PDF, then text, then signature
                        // order among ties.
                        allFiles.addAll(pdfFiles)
                        allFiles.addAll(textFiles)
                        allFiles.addAll(sigFiles)
                        allFiles
                    }
                    "Compressor" -> {
                        val compressedFilePath = getCompressedFolderPath(it)
                        val compressedFiles = filterPdfList(getAllFilesFrom(compressedFilePath))
                        compressedFiles
                    }
                    "Convertor" -> {
                        val convertedFilePath = getConvertedFolderPath(it)
                        val convertedFiles = filterDocList(getAllFilesFrom(convertedFilePath))
                        convertedFiles
                    }
                    else -> {
                        Log.e("files______", "getFiles else $moduleType size :==> ")
                        emptyList()
                    }

                }
                Log.e("files______", "getFiles $moduleType size :==>${response.size} ")

                // The newest file comes first: dates 5, 9 and 7 come out as 9, 7, 5.
                val list = response.sortedByDescending { it.fileDate }.toMutableList()
                // The adapter and the views are updated on the main thread.
                withContext(Dispatchers.Main) {
                    Log.e("files______", "In Coroutine $moduleType:==>${response.size} ")
                    setUpFiles(list)
                }
            }

        }
    }


    private fun setUpObserver() {
        fileViewModel.sortFiles.observe(viewLifecycleOwner) {
            allFilesAdapter?.performSorting(it)
        }

        fileViewModel.searchQuery.observe(viewLifecycleOwner) {
            allFilesAdapter?.filter?.filter(it)
        }

        // A list or grid change must update both the adapter's item layout and the RecyclerView's
        // layout manager.
        fileViewModel.isListEnable.observe(viewLifecycleOwner){
            updateListMode(it)
        }

        fileViewModel.isLoading.observe(viewLifecycleOwner){
            // The view model controls the spinner, not getFiles.
            if (it) beVisible(binding.progressBar) else beGone(binding.progressBar)
        }
    }

    private fun updateListMode(listEnable: Boolean){
        allFilesAdapter?.updateListMode(listEnable)
        setLayoutManager(listEnable)
    }

    private fun setUpFiles(list: MutableList<FileModel>) {
        list.forEach {
            Log.d("filesFound",it.filePath.toString())
        }
        Log.d("filesFound","1 ${list.size}")
        // The empty view is checked after the adapter has the new list, so its item count is
        // current.
        allFilesAdapter?.updateList(list)
        checkFiles()
    }

    private fun setUpAdapter(){
        Log.e("TAG_saveFile","setUpAdapter: recyclar visibiilty ${binding.recyclerAllFiles.visibility}")
        activity?.let {
            // List mode is the default when the view model holds no value yet.
            val isListEnable = fileViewModel.isListEnable.value ?: true
            allFilesAdapter  = AllFilesAdapter(it, isListEnable,this)
            setLayoutManager(isListEnable)
            binding.recyclerAllFiles.adapter = allFilesAdapter
        }
    }

    private fun setLayoutManager(listEnable: Boolean) {
        binding.apply {
            if (listEnable) {
                Log.d("TAG____", "setLayoutManager: $listEnable ")
                recyclerAllFiles.layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            } else {
                Log.d("TAG____", "setLayoutManager: $listEnable ")
                // In grid mode, items that are not type 0 take one of the three spans, so regular
                // items fill rows of three.
                recyclerAllFiles.layoutManager = GridLayoutManager(context, 3).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Items of view type 0 take the whole row of the grid
                        override fun getSpanSize(position: Int): Int {
                            return if (allFilesAdapter?.getItemViewType(position) == 0) 3
                            else 1
                        }
                    }
                }
            }
        }
    }

    private fun handleListAds() {
        // A nativeSavedFiles value of 1 turns list ads off and hides the ad container. Otherwise
        // an ad goes into the list only when the adapter holds more than three items: three items
        // get no ad, four do.
        if (getRemoteConfig().nativeSavedFiles.value == 1){
            beGone(binding.adIncluded.root)
        }else{
            if ((allFilesAdapter?.itemCount ?: 0) > 3){
                // The cached ad is reused. A new one is loaded only when none is held.
                nativeAd?.let {
                    allFilesAdapter?.setNativeAd(it)
                } ?: run {
                    activity?.let {
                        loadNativeAd(it, getString(R.string.admob_native_all_files))
                        { myNativeAd ->
                            // An ad loaded earlier is released before its field is overwritten.
                            nativeAd?.destroy()
                            nativeAd = myNativeAd
                            allFilesAdapter?.setNativeAd(myNativeAd)
                        }
                    }
                }
            }
        }
    }

    private fun showBottomNativeAd() {
        // requireContext throws when the fragment is detached. It is called from onViewCreated,
        // where a context exists.
        val context = requireContext()
        val isInternetAvailable = isInternetAvailable(context)
        if (!isInternetAvailable) {
            binding.topbar?.visibility = View.GONE
        }

        // Choose which ad containers to hide based on the native and banner remote config values
        if (getRemoteConfig().nativeSavedFiles.value == 1 && getRemoteConfig().collapsableBanneAllDocsSaveFragment.value == 0) {
            // Hide native ad container, top bar and frame
            beGone(binding.adIncluded.root)
            binding.topbar.visibility = View.GONE
            // All three branches hide the top bar and the native ad container. layoutFrame is
            // hidden only when one config value is 1 and the other 0. For example, native 1 with
            // banner 1 reaches the last branch and keeps the frame.
            binding.layoutFrame.visibility = View.GONE
        } else if (getRemoteConfig().nativeSavedFiles.value == 0 && getRemoteConfig().collapsableBanneAllDocsSaveFragment.value == 1) {
            // Hide native ad container, top bar and frame
            beGone(binding.adIncluded.root)
            binding.topbar.visibility = View.GONE
            binding.layoutFrame.visibility = View.GONE
        } else {
            // Otherwise, hide top bar and native ad container
            binding.topbar.visibility = View.GONE
            binding.adIncluded.root.visibility = View.GONE
        }
    }


    private fun checkFiles() {
        // The no-file text shows exactly when the adapter reports zero items.
        if (allFilesAdapter!!.itemCount == 0) beVisible(binding.txtNoFile) else beGone(binding.txtNoFile)
    }

    override fun onFileClick(model: FileModel) {
        activity?.let { context ->

            val  uri = context.getUriPath(model.filePath)
            // A file whose type equals the PDF mime type opens in the in-app PDF viewer. Every
            // other type opens in AppActivity.
            if (model.fileType == getPdfMimeType()) {

                val intent = Intent(context, ViewPdfActivity::class.java)
                intent.putExtra("FileName", model.fileName)
                intent.putExtra("FilePath", model.filePath)
                // The URI from getUriPath is preferred, and the model's stored fileUri is the
                // fallback when it is null.
                intent.putExtra("FileUri",uri?.toString() ?: model.fileUri.toString())
                context.startActivity(intent)

            } else {
                // The purchase check matters only when nativeViewDocs is 1. Any other value passes
                // true, so a value of 0 marks the user as subscribed whatever they bought.
                val isSubscribe: Boolean =
                    if (getRemoteConfig().nativeViewDocs.value == 1) isAlreadyPurchased(context) else {
                        true
                    }
                val intent = Intent(context, AppActivity::class.java)
                // The extra keys differ from the PDF branch ("filePath" here, "FilePath" there)
                // and must match what each target activity reads.
                intent.putExtra("filePath", model.filePath)
                intent.putExtra("FileName", model.fileName)
                intent.putExtra("FileType", model.fileType)
                intent.putExtra("FileUri", uri?.toString() ?: model.fileUri.toString())
                intent.putExtra("FromApp", true)
                intent.putExtra("isSubscribe", isSubscribe)
                context.startActivity(intent)
            }
        }

    }

    override fun onOptionClick(
        view: View,
        model: FileModel,
        position: Int
    ) {
        // The menu is handled by the shared overload with the recent-files menu off. Its listener
        // removes the item from the adapter, rescans the path so MediaStore reflects the change,
        // refreshes the empty view and re-checks list ads, since the item count has dropped.
        onOptionClick(view, model, position, showRecentMenu = false, listener = {
            // Update List
            allFilesAdapter?.deleteModel(model)
            // Update MediaStore
            context?.scanMediaFile(File(model.filePath))
            // Update Empty View
            checkFiles()
            // Update Native Ads
            handleListAds()
        })
    }

    override fun onFileRenamed(
        index: Int,
        newModel: FileModel,
        oldPath: String
    ) {
        // The stored record is updated through the view model using the old path, then the adapter
        // item at the same index is replaced so the list shows the new name without reloading.
        fileViewModel.updateFileInDatabase(newModel, oldPath)
        allFilesAdapter?.updateModel(newModel, index)
    }

    /**
     * The adapter calls this when its contents change, and the fragment re-checks the empty view
     * and the ads threshold.
     */
    override fun checkItems() {
        checkFiles()
        handleListAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loaded native ad is released with the fragment.
        nativeAd?.destroy()
    }
}
