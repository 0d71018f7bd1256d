/*
 * Lists PDF documents from fileViewModel and routes a tap according to the process-wide
 * callToAction mode: -1 opens a viewer and records a recent entry, 0 magnifier, 1 read aloud, 2
 * compress, 3 signature, and 4 is multi-select for merging. allDocFiles emissions are filtered to
 * PDFs into filesList and pushed to AllFilesAdapter, while sort, search, list/grid and loading
 * state arrive through LiveData observers tied to the view lifecycle. onResume reapplies the
 * stored sort and, in merge mode, resets the selection and shows the merge bar. Merge and compress
 * each show a non-cancelable ProgressDialog and open SavedFilesActivity on success.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.itextpdf.text.exceptions.BadPasswordException
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.AllFilesAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isInternetAvailable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadNativeAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseFragment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FragmentAllDocsBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.RecentEntity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.ProgressDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getCompressedFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getFileNameByUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.isComeFromOperation
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.pdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.renameFile
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.scanMediaFile
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumSortType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ActivityToFragmentNotifier
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SavedFilesActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SignatureActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.MagnifierActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.ApplicationPreference
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.CompressPdfUtil
import com.evtavo.office.officereader.AppActivity
import java.io.File

/**
 * Top-level constant, so any file in this package can use it as a log tag.
 */
const val TAG = "PDFfragment"


class PdfFragment : BaseFragment(), AllFilesAdapter.FileListener {
    private var binding: FragmentAllDocsBinding? = null
    /**
     * Holds only the PDF entries of the latest allDocFiles emission; it stays null until the first
     * emission arrives.
     */
    var filesList: MutableList<FileModel>? = null
    private var dialog: ProgressDialog? = null
    private var nativeAd: NativeAd? = null
    var allFilesAdapter: AllFilesAdapter? = null
    private var viewModel: ActivityToFragmentNotifier? = null
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. On RESULT_OK the fragment pops itself, and if signature mode
     * (3) is still set it also opens SavedFilesActivity with ModuleType "Saved".
     */
    private val signatureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                findNavController().navigateUp()
                if (callToAction == 3) {
                    val intent = Intent(context, SavedFilesActivity::class.java)
                    intent.putExtra("ModuleType", "Saved")
                    startActivity(intent)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAllDocsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onResume() {
        if (isComeFromOperation > 0) {
            isComeFromOperation = 0
        } else {
            isComeFromOperation = 0
        }
        Log.d("callTOAction", "onResume: $callToAction ")
        // In merge mode the selection is reset before the merge bar is shown; the count falls back
        // to "0" when there is no adapter.
        if (callToAction == 4) {
            allFilesAdapter?.resetSelectedItems()
            with(binding!!) {
                clMergerLayout.beVisible()
                tvSelectedFiles.text = allFilesAdapter?.getSelectedItems()?.size?.toString() ?: "0"
            }


        }
        Log.d("calledPDFFragment", "value get $callToAction")

        // Setting sortFiles triggers the observer that re-sorts the adapter, and sortQuery is also
        // called with the same type; an empty or unrecognised stored value leaves the current sort
        // untouched.
        val sortValue = ApplicationPreference.getSortValue(requireContext())

        Log.d("sortValue", "onResume:SortValue==> $sortValue ")
        if (sortValue!!.isNotEmpty()) {
            when (sortValue) {
                "ByName" -> {
                    fileViewModel.sortFiles.value = EnumSortType.ByName
                    fileViewModel.sortQuery(EnumSortType.ByName)
                }
                "ByDate" -> {
                    fileViewModel.sortFiles.value = EnumSortType.ByDate
                    fileViewModel.sortQuery(EnumSortType.ByDate)
                }
                "BySize" -> {

                    fileViewModel.sortFiles.value = EnumSortType.BySize
                    fileViewModel.sortQuery(EnumSortType.BySize)
                }
            }
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAdapter()
        setUpObserver()


        // Replaces MainActivity's static back callback each time the view is created. The callback
        // hides the merge bar and rebinds every row; before the first emission filesList is null,
        // and the catch absorbs the resulting exception.
        MainActivity.onBackClicked = {
            Log.d("acndsdsf", "onViewCreated: Triggered")
            if (binding?.clMergerLayout != null) {
                binding?.clMergerLayout?.beGone()
            }
            try {
                if (filesList!!.size > 0) {
                    for (i in 0 until filesList!!.size) {
                        allFilesAdapter?.notifyItemChanged(i)
                    }
                }
            } catch (e: Exception) {

                e.printStackTrace()
            }

        }

        // The button is disabled for 1.5 s so that a double tap cannot start two merges.
        binding!!.txtMerge.setOnClickListener {
            binding?.apply {
                txtMerge.isEnabled = false
                afterDelay(1500L) {
                    txtMerge.isEnabled = true
                }
                allFilesAdapter?.let { mergePdfFiles(mergerList = it.getSelectedItems()) }
            }
        }

    }

    /**
     * At least two files are required: with one selected, only a toast is shown and no dialog
     * appears. callToAction is reset to -1 before the merge starts. On success, after 2 s, the
     * dialog is dismissed, SavedFilesActivity opens with "Merger", and the host activity finishes
     * with RESULT_OK. A BadPasswordException gets its own message, and the dialog's
     * onProgressChange receives progress updates.
     */
    private fun mergePdfFiles(mergerList: ArrayList<FileModel>) {
        if (mergerList.size < 2) {
            showToast(requireContext(), getString(R.string.select_2_files))
            return
        }
        val progressDialog = ProgressDialog(requireActivity(), EnumType.Merger)
        progressDialog.setCancelable(false)
        progressDialog.show()
        callToAction = -1
        fileViewModel.mergePdfFiles(
            requireContext(),
            mergerList,
            listener = { _ ->
                afterDelay(2000L) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }


                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            SavedFilesActivity::class.java
                        ).apply {
                            putExtra("ModuleType", "Merger")
                        })
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            },
            error = {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                if (it is BadPasswordException) {
                    showToast(requireContext(), getString(R.string.file_password_protected))
                } else {
                    showToast(requireContext(), "dana -> ${it.message}")
                }
            }, progressDialog::onProgressChange
        )
    }

    /**
     * When offline the top bar is hidden first. Then nativeAllFiles == 1 shows the top bar and
     * hides adIncluded, while any other value hides adIncluded, layoutFrame and the top bar.
     */
    private fun showBottomNativeAd() {
            if (!isInternetAvailable(requireContext())) {
                binding?.topbar?.visibility = View.GONE
            }
            binding?.apply {
                Log.d("pdfFragmentFile", "nativeAllFiles native = ${remoteConfig.nativeAllFiles.value}")
                Log.d("pdfFragmentFile", "nativeAllFiles collapsable ${remoteConfig.collapsableBannePdfFragment.value}")
                if (remoteConfig.nativeAllFiles.value != 1) {
                    binding?.adIncluded?.root?.beGone()
                }


                if (remoteConfig.nativeAllFiles.value == 1) {
                    binding?.topbar?.visibility = View.VISIBLE
                    adIncluded.root.visibility = View.GONE
                } else {
                    binding?.adIncluded?.root?.beGone()
                    binding?.layoutFrame?.beGone()
                    binding?.topbar?.beGone()
                    Log.d("PDFfragment","nativeAllFiles value at else condition = ${remoteConfig.nativeAllFiles.value}")
                }
            }
    }

    private fun setUpObserver() {
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is attached again on the next onViewCreated.
        fileViewModel.isListEnable.observe(viewLifecycleOwner) {
            changeListMode(it)
        }
        fileViewModel.sortFiles.observe(viewLifecycleOwner) {
            Log.d("sortValue", "observer call $it")
            allFilesAdapter?.sortList(it)
        }

        fileViewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            allFilesAdapter?.filter?.filter(query)
        }

        fileViewModel.isLoading.observe(viewLifecycleOwner) {
            binding?.apply {
                if (it) {
                    progressBar.beVisible()
                    // Clearing the flag at each loading start lets the next list emission run
                    // handleListAds again, so ads are handled at most once per load.
                    hasAdsBeenHandled = false
                } else {
                    progressBar.beGone()
                }
            }
        }

        // Each emission rebuilds filesList from scratch with only PDF entries, so the list never
        // holds items from an earlier emission. It runs in the view's scope, so it ends with the
        // view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fileViewModel.allDocFiles.collect {
                filesList = arrayListOf()
                filesList?.addAll(filterPdfList(it))
                allFilesAdapter?.updateList(filesList!!)


                if (!hasAdsBeenHandled) {
                    hasAdsBeenHandled = true
                    handleListAds()
                }
                // Runs after updateList so the empty-state text matches the new item count.
                checkFiles()
            }
        }

        // The load is requested only after the observers and the collector are set up.
        fileViewModel.getAllDocFiles(requireContext())
    }

    /**
     * Guards handleListAds so that repeated emissions within one load do not insert ads again.
     */
    var hasAdsBeenHandled = false
    private fun changeListMode(list: Boolean) {
        // Observer emissions can arrive after the view is gone, and then there is nothing to lay
        // out.
        if (binding == null) return
        allFilesAdapter?.updateListMode(list)
        setLayoutManager(list)
    }

    /**
     * A remote-config value of 0 disables list ads entirely. Ads are inserted only with more than
     * three items: 3 items add nothing, 4 items add an ad. The fragment-held ad is reused when
     * present; otherwise a new one is loaded and cached.
     */
    fun handleListAds() {
        if (remoteConfig.nativeSelectPdfnew.value == 0) {
            binding?.adIncluded?.root?.beGone()
            return
        }
        Log.d("adapters", "calling fragment")

        val itemsCount = allFilesAdapter?.itemCount ?: 0
        Log.d("adapters", "itemsCount ${allFilesAdapter?.itemCount}")
        if (itemsCount > 3) {
            // Reuse a loaded ad if there is one, otherwise load a new one
            nativeAd?.let {
                allFilesAdapter?.setNativeAd(it)
                Log.d("adapters", "calling fragment")
                allFilesAdapter?.insertAds()
            } ?: activity?.loadNativeAd(getString(R.string.admob_native_all_files)) { nativeAd ->
                this.nativeAd = nativeAd
                Log.d("adapters", "calling fragment")
                allFilesAdapter?.setNativeAd(nativeAd)
                allFilesAdapter?.insertAds()
            }
        }
    }

    /**
     * List mode is a one-column staggered grid. Grid mode has 3 columns, where an item of view
     * type 0 at any position after 0 spans all 3 columns and every other item takes one cell.
     */
    private fun setLayoutManager(isListEnable: Boolean) {
        binding?.apply {
            if (isListEnable) {
                recyclerAllFiles.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            } else {
                val gridLayoutManager = GridLayoutManager(context, 3)
                gridLayoutManager.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val isBanner =
                                position > 0 && allFilesAdapter?.getItemViewType(position) == 0

                            return if (isBanner) 3 else 1
                        }
                    }

                recyclerAllFiles.layoutManager = gridLayoutManager
            }
        }
    }

    private fun handleNativeAds() {
        // More than three items are needed, matching the threshold in handleListAds; the
        // empty-state check runs either way.
        if (allFilesAdapter?.itemCount ?: 0 > 3) {
            binding?.topbar?.visibility = View.GONE
            setUpListAd()
        }
        checkFiles()
    }

    private fun setUpAdapter() {
        activity?.let {
            // When list mode has no value yet it defaults to true, which is list layout.
            val isListEnable = fileViewModel.isListEnable.value ?: true
            allFilesAdapter = AllFilesAdapter(it, isListEnable, this)
            binding?.apply {
                setLayoutManager(isListEnable)
                recyclerAllFiles.adapter = allFilesAdapter
            }
        }
    }

    fun checkFiles() {
        binding?.apply {
            // A missing adapter yields null, which is not 0, so the "no file" text is hidden
            // rather than shown.
            if (allFilesAdapter?.itemCount == 0)
                txtNoFile.beVisible()
            else txtNoFile.beGone()
        }
    }

    override fun onFileClick(model: FileModel) {
        Log.d("onFileClick", "onFileClick: $callToAction")
        when (callToAction) {
            -1 -> {
                // Only plain opening (-1) records a recent entry; the tool modes do not.
                fileViewModel.insertRecent(RecentEntity(model.filePath))
                activity?.let { ctx ->
                    val pathUri = ctx.getUriPath(model.filePath)
                    // PDFs open in ViewPdfActivity and other types in AppActivity. FileUri prefers
                    // the URI resolved from the path and falls back to the model's stored URI.
                    if (model.fileType == pdfMimeType) {
                        ctx.startActivity(
                            Intent(ctx, ViewPdfActivity::class.java)
                                .apply {
                                    putExtra("FileName", model.fileName)
                                    putExtra("FilePath", model.filePath)
                                    putExtra(
                                        "FileUri", pathUri?.toString() ?: model.fileUri.toString()
                                    )
                                })
                    } else {
                        // The subscription flag reflects the real purchase state only when
                        // nativeViewDocs is 1; otherwise it is always true.
                        val isSubscribe =
                            if (remoteConfig.nativeViewDocs.value == 1) ctx.isAlreadyPurchased()
                            else true

                        ctx.startActivity(
                            Intent(ctx, AppActivity::class.java).apply {
                                putExtra("filePath", model.filePath)
                                putExtra("FileName", model.fileName)
                                putExtra("FileType", model.fileType)
                                putExtra(
                                    "FileUri", pathUri?.toString() ?: model.fileUri.toString()
                                )
                                putExtra("FromApp", true)
                                putExtra("isSubscribe", isSubscribe)
                            })
                    }
                }
            }
            0 -> {
                gotoMagnifierActivity(model)
            }
            1 -> {
                Log.d("callTOAction", "onResume: On File Clicked=$callToAction ")
                gotoVoiceLoudActivity(model)
            }
            2 -> {
                // Quality 50 becomes 100 - 50 = 50 inside compressPDF.
                activity?.let { compressPDF(it, 50, model.filePath, model.fileName) }
            }
            3 -> {
                gotoSignatureActivity(model)
            }
            // Merge mode does nothing on tap here; checkItems keeps the merge bar in step with the
            // selection.
            4 -> {
                Log.d("thiscalled____", "onFileClick: this is called")


            }
        }
    }


    override fun onOptionClick(view: View, model: FileModel, position: Int) {
        // Calls the overload that takes a delete callback; that callback removes the row, rescans
        // the deleted path and refreshes the empty state.
        onOptionClick(view, model, position) {
            allFilesAdapter?.deleteModel(model)
            context?.scanMediaFile(File(model.filePath))
            checkFiles()
        }
    }

    override fun onFileRenamed(index: Int, newModel: FileModel, oldPath: String) {
        // The old path is passed so the stored entry can be found before the adapter row at index
        // is replaced.
        fileViewModel.updateFileInDatabase(newModel, oldPath)
        allFilesAdapter?.updateModel(newModel, index)
    }

    /**
     * In merge mode the merge button is fully opaque only with two or more selected (1 selected
     * gives 0.5 alpha), matching the minimum in mergePdfFiles. Other tool modes change nothing,
     * and plain mode refreshes the empty state.
     */
    override fun checkItems() {
        if (callToAction != -1) {
            if (callToAction == 4) {
                val count = allFilesAdapter?.getSelectedItems()?.size ?: 0
                binding?.txtMerge?.alpha = if (count > 1) 1.0f else 0.5f
                binding?.tvSelectedFiles?.text = "$count"
            }
        } else {
            checkFiles()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setToolbarTitle(title: String?) {
        if (activity is MainActivity) {
            (activity as MainActivity).setToolbarTitle(title)
        }
    }


    private fun setUpListAd() {
    }


    private fun gotoMagnifierActivity(model: FileModel) {
        context?.let { ctx ->
            startActivity(Intent(ctx, MagnifierActivity::class.java).apply {
                // The name is taken from the parsed file path, whereas read-aloud uses
                // model.fileName.
                putExtra("FileName", ctx.getFileNameByUri(Uri.parse(model.filePath)))
                putExtra("FilePath", model.filePath)
            })
        }
    }

    private fun gotoVoiceLoudActivity(model: FileModel) {
        context?.let { ctx ->
            startActivity(Intent(ctx, ViewPdfActivity::class.java).apply {
                putExtra("FileName", model.fileName)
                putExtra("FilePath", model.filePath)
                putExtra("FileUri", model.fileUri.toString())
                // Uses the same viewer as plain opening; this extra flag is what turns on
                // read-aloud.
                putExtra("readOutLoud", true)
            })
        }
    }

    /**
     * Quality is inverted before the call, so quality 50 passes 50 and quality 80 would pass 20.
     * The output path is made unique first. On success, after 1.5 s, the output is renamed to the
     * source file name, media-scanned and shown in SavedFilesActivity; on failure the
     * encrypted-PDF message is shown.
     */
    private fun compressPDF(activity: Activity, quality: Int, filePath: String, fileName: String) {
        dialog = ProgressDialog(activity, EnumType.Compressor).apply {
            setCancelable(false)
        }
        showDialog()
        CompressPdfUtil.compressPDF(
            filePath,
            generateOutputFileName(activity, fileName),
            100 - quality,
            onProgressUpdate = { progress ->
                dialog?.onProgressChange(progress)
            },
            onPDFCompressionEnded = { path, success ->
                afterDelay(1500L) {
                    dismissDialog()
                    if (success) {
                        val inputFile = File(filePath)
                        // The renamed File is what gets scanned and logged, not the temporary
                        // output path.
                        val outFile = File(path).renameFile(fileName)

                        activity.scanMediaFile(outFile)

                        Log.e("status*", inputFile.formattedSize + outFile.formattedSize)

                        activity.startActivity(Intent(
                            activity, SavedFilesActivity::class.java
                        ).apply {
                            putExtra("ModuleType", "Compressor")
                        })

                        // SavedFilesActivity has just been started and this fragment is paused, so
                        // the pop waits until the fragment resumes.
                        lifecycleScope.launchWhenResumed {
                            findNavController().navigateUp()
                        }
                    } else {
                        showToast(activity, activity.getString(R.string.encrypted_pdf))
                    }
                }
            }
        )
    }

    val File.formattedSize: String
        get() {
            // Bytes are divided by 1048576 (1024 × 1024); for example, 3145728 bytes gives "3.00
            // MB".
            return String.format("%.2f MB", length().toDouble() / 1048576)
        }

    /**
     * removeSuffix is case-sensitive, so "a.PDF" becomes "a.PDF.pdf". If report.pdf and
     * report_1.pdf already exist in the compressed folder, "report.pdf" yields report_2.pdf.
     */
    private fun generateOutputFileName(activity: Activity, fileName: String): String {
        val baseName = fileName.removeSuffix(".pdf")
        var outputFilePath = "${activity.getCompressedFolderPath()}/$baseName.pdf"
        var outputFile = File(outputFilePath)

        // Append an increasing suffix until the name is free
        var increment = 0
        while (outputFile.exists()) {
            increment++
            outputFilePath = "${activity.getCompressedFolderPath()}/${baseName}_$increment.pdf"
            outputFile = File(outputFilePath)
        }
        return outputFilePath
    }

    /**
     * Safe to call repeatedly: it shows the dialog only when it is not already visible.
     */
    private fun showDialog() {
        dialog?.let { if (!it.isShowing) it.show() }
    }

    /**
     * Public and idempotent: it dismisses only a dialog that is currently showing.
     */
    fun dismissDialog() {
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    /**
     * Launched through signatureLauncher so the result returns to its callback, which pops this
     * fragment on success.
     */
    private fun gotoSignatureActivity(model: FileModel) {
        context?.let { ctx ->
            signatureLauncher.launch(Intent(ctx, SignatureActivity::class.java).apply {
                putExtra("FileName", ctx.getFileNameByUri(Uri.parse(model.filePath)))
                putExtra("FilePath", model.filePath)
            })
        }
    }
}
