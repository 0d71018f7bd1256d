/*
 * Hosts one screen for several PDF tools: merging, compressing, the magnifier, signing, reading
 * aloud, and converting to Word, Excel or PowerPoint. The "ModuleType" argument picks the mode,
 * and every branch in the view setup, the result launchers and the click handlers switches on that
 * string. A picked or tapped file leads to one of three things: local compression through
 * CompressPdfUtil, a hand-off to a tool activity through toolLauncher, or a copy to a temp file
 * followed by a foreground upload service whose progress comes back through the static
 * convertFileListener. A single ProgressDialog field is shared by compression and conversion, and
 * it is cleared in onDestroyView along with the binding, the picked file and the listener.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.itextpdf.text.exceptions.BadPasswordException
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.AllFilesAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadBanner
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseFragment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.getRemoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FragmentPdfToolBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.ProgressDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getPdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.isFileSizeOk
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.renameFile
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.scanMediaFile
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.copyFiles
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getCompressedFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getFileNameByUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.service.UploadingFileService
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SavedFilesActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SelectPdfActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SignatureActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.MagnifierActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.ApplicationPreference
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.CompressPdfUtil
import com.evtavo.office.ads.isNetworkAvailable
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the click listener for the convert panel and as the file-list callback for
 * AllFilesAdapter, so taps on list rows and on the panel both end up in the mode switches below.
 */
class PdfToolFragment : BaseFragment(), View.OnClickListener, AllFilesAdapter.FileListener {
    /**
     * Holds the PDF picked for conversion. It is set only by the "Convertor" branch of requestPdf,
     * and the Word, Excel and PowerPoint buttons refuse to run while it is null.
     */
    private var fileModel: FileModel? = null
    private var binding: FragmentPdfToolBinding? = null
    private var allFilesAdapter: AllFilesAdapter? = null
    /**
     * Falls back to "Compressor" whenever no mode argument is supplied.
     */
    private var moduleType = "Compressor"
    /**
     * Shared by compressPDF and the convert flow, and replaced on each new operation. The merge
     * flow uses its own local dialog instead.
     */
    private var dialog: ProgressDialog? = null

    /**
     * Receives the file chosen in SelectPdfActivity. Except in "Merger" mode, the result must
     * carry a FileModel under "FileModel".
     */
    private val requestPdf =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // In merge mode the picker result carries no file to act on, so an OK result just
                // leaves this screen.
                if (moduleType.equals("Merger")){
                    findNavController().navigateUp()
                    return@registerForActivityResult
                }
                val model =
                    result.data?.getParcelableExtra<FileModel>("FileModel") as FileModel
                when (moduleType) {
                    "Magnifier" -> {
                        gotoMagnifierActivity(model)
                        findNavController().navigateUp()
                        return@registerForActivityResult
                    }
                    "AddSignature" -> {
                        gotoSignatureActivity(model)
                        return@registerForActivityResult
                    }
                    "Compressor" -> {
                        // Runs at quality 50, which compressPDF turns into 100 - 50 = 50 for
                        // CompressPdfUtil.
                        activity?.let { compressPDF(it,50,model.filePath,model.fileName) }
                        return@registerForActivityResult
                    }
                    "VoiceLoud" -> {
                        gotoVoiceLoudActivity(model)
                        findNavController().navigateUp()
                        return@registerForActivityResult
                    }
                    "Convertor" -> {
                        // Stays on this screen with the file remembered, so that a format button
                        // tapped next has something to convert.
                        if (isFileSizeOk(model.filePath)) {
                            binding?.selectPdfConvert?.txtPdfFile?.text = model.fileName
                            fileModel = model
                            context?.showToast("Now Select the Format, you want to Convert!")
                        } else context?.showToast("File size should not be more then 30MB.")
                        return@registerForActivityResult
                    }
                }
                // Only reached when moduleType matches none of the branches above.
                findNavController().navigateUp()
            }
        }


    /**
     * Receives results from the signature, magnifier and read-aloud screens. Any OK result pops
     * this screen, and a signing result also opens the saved-files list in "Saved" mode.
     */
    private val toolLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                findNavController().navigateUp()
                if (moduleType == "AddSignature") {
                    val intent =
                        Intent(context, SavedFilesActivity::class.java).putExtra("ModuleType", "Saved")
                    startActivity(intent)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the mode once, when the fragment is created. Everything later assumes it does not
        // change.
        moduleType = arguments?.getString("ModuleType")?: "Compressor"
        if (moduleType == "VoiceLoud"){
            binding?.clMergerLayout?.beGone()
            setToolbarTitle("VoiceLoud")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // Inflates without the container, and the root is returned as-is for the framework to
        // attach.
        binding = FragmentPdfToolBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observer starts, because each emission is pushed
        // through allFilesAdapter, and a null adapter would silently drop the first list.
        initViews()
        setUpAdapter()
        setUpObserver()
        binding?.apply {
            activity?.getString(R.string.admob_banner_selectpdf)?.let { adId ->
                context?.loadBanner(
                    adId,
                    bannerContainer, getRemoteConfig().admob_banner_selectpdf.value
                )
            }
        }
    }

    /**
     * Only the convert mode calls this. When nativeTool is 1 both native ad slots are hidden;
     * otherwise the top bar is hidden.
     */
    private fun handleAd() {
        binding?.apply {
            if (getRemoteConfig().nativeTool.value == 1) {
                includeNativeSmall.root.beGone()
                includeNativeLarge.root.beGone()
            } else{
                topbar.visibility = View.GONE
            }
        }
    }

    private fun initViews() {
        binding?.apply {
            // Disables the button for 1.5 s after each tap so that a quick second tap cannot start
            // a second merge. mergePdfFiles still rejects fewer than two selected files.
            txtMerge.setOnClickListener {
                txtMerge.isEnabled = false
                afterDelay(1500){
                    txtMerge.isEnabled = true
                }
                allFilesAdapter?.getSelectedItems()?.let { selected -> mergePdfFiles(selected) }
            }
            // Resets the title, labels and panel visibility for the current mode. resetAllView
            // calls it again after a conversion starts, which also puts the convert label back to
            // its default text.
            when (moduleType) {
                "Merger" -> {
                    setToolbarTitle(resources.getString(R.string.merge))
                    selectPdfConvert.root.beGone()
                    selectPdf.txtPdfFile.text = getString(R.string.file_for_merger)
                    selectPdf.root.beGone()
                    topbar.visibility = View.GONE
                    clMergerLayout.beVisible()
                }
                "Magnifier" -> {
                    setToolbarTitle(resources.getString(R.string.magnifier))
                    selectPdfConvert.root.beGone()
                    selectPdf.txtPdfFile.text = getString(R.string.file_for_magnifier)
                    selectPdf.root.beGone()
                    topbar.visibility = View.GONE
                }
                "VoiceLoud" -> {
                    setToolbarTitle(resources.getString(R.string.voice_loud))
                    selectPdfConvert.root.beGone()
                    selectPdf.txtPdfFile.text = getString(R.string.file_for_voice_loud)
                    selectPdf.root.beGone()
                    topbar.visibility = View.GONE
                }
                "AddSignature" -> {
                    setToolbarTitle(resources.getString(R.string.add_signature))
                    selectPdfConvert.root.beGone()
                    selectPdf.txtPdfFile.text = getString(R.string.file_for_signature)
                    selectPdf.root.beGone()
                    topbar.visibility = View.GONE
                    clMergerLayout.beGone()
                }
                "Compressor" -> {
                    setToolbarTitle(resources.getString(R.string.compress))
                    selectPdfConvert.root.beGone()
                    selectPdf.txtPdfFile.text = getString(R.string.file_for_compress)
                    selectPdf.root.beGone()
                    topbar.visibility = View.GONE
                    clMergerLayout.beGone()
                }
                "Convertor" -> {
                    setToolbarTitle(resources.getString(R.string.convert))
                    pdfRecyclarView?.beGone()
                    clMergerLayout?.beGone()
                    handleAd()
                    selectPdf.root.beGone()
                    selectPdfConvert.txtPdfFile.text = getString(R.string.file_for_convertor)
                    selectPdfConvert.root.beVisible()
                }
            }

            // Opens the picker with the mode so the picker can tailor its list. The result comes
            // back through requestPdf.
            selectPdf.clSelectFile.setOnClickListener {
                val intent =
                    Intent(context, SelectPdfActivity::class.java).putExtra("ModuleType", moduleType)
                requestPdf.launch(intent)
            }

            selectPdfConvert.apply {
                // Routes the convert panel's picker and its three format buttons to onClick below.
                this.clSelectFileToCompress.setOnClickListener(this@PdfToolFragment)
                imgWord.setOnClickListener(this@PdfToolFragment)
                imgPpt.setOnClickListener(this@PdfToolFragment)
                imgExcel.setOnClickListener(this@PdfToolFragment)

            }
        }
    }

    /**
     * Does nothing when the host is not MainActivity.
     */
    private fun setToolbarTitle(text: String) {
        (activity as? MainActivity)?.setToolbarTitle(text)
    }


    private fun gotoSignatureActivity(model: FileModel) {
        context?.let {
            val intent = Intent(it, SignatureActivity::class.java)
            // The display name comes from resolving filePath as a Uri, rather than from
            // model.fileName as in the read-aloud path.
            val name = it.getFileNameByUri(model.filePath.toUri())
            intent.putExtra("FileName", name)
            intent.putExtra("FilePath", model.filePath)
            toolLauncher.launch(intent)
        }
    }

    private fun gotoMagnifierActivity(model: FileModel) {
        context?.let {
            val intent = Intent(it, MagnifierActivity::class.java)
            val name = it.getFileNameByUri(model.filePath.toUri())
            intent.putExtra("FileName", name)
            intent.putExtra("FilePath", model.filePath)
            // Shares toolLauncher with the signature and read-aloud screens, so an OK result from
            // the magnifier also pops this screen.
            toolLauncher.launch(intent)
        }
    }


    /**
     * Read-aloud reuses the PDF viewer with the readOutLoud flag set, passing the file's name,
     * path and Uri as strings.
     */
    private fun gotoVoiceLoudActivity(model: FileModel) {
        context?.let {
            val intent = Intent(it, ViewPdfActivity::class.java)
            intent.putExtra("FileName", model.fileName)
            intent.putExtra("FilePath", model.filePath)
            intent.putExtra("FileUri", "${model.fileUri}")
            intent.putExtra("readOutLoud", true)
            toolLauncher.launch(intent)
        }
    }


    /**
     * Builds a path in the compressed folder that no existing file uses. For "report.pdf", if
     * report.pdf and report_1.pdf already exist, the loop returns report_2.pdf. removeSuffix is
     * case-sensitive, so "report.PDF" becomes "report.PDF.pdf".
     */
    private fun generateOutputFileName(context: Activity, fileName: String): String {
        // Remove .pdf from the original name
        val baseName = fileName.removeSuffix(".pdf")
        var outputFilePath = "${context.getCompressedFolderPath()}/$baseName.pdf"

        // If the file already exists, append a unique number (like _1, _2, etc.)
        var file = File(outputFilePath)
        var counter = 0
        while (file.exists()) {
            counter++
            outputFilePath = "${context.getCompressedFolderPath()}/${baseName}_$counter.pdf"
            file = File(outputFilePath)
        }
        return outputFilePath
    }

    /** Compresses the PDF at the given path, reporting progress
     * and the output file path with the result. */
    private fun compressPDF(context: Activity, quality: Int,filePath: String,fileName: String) {
        // Non-cancelable, so the dialog stays up until the completion callback dismisses it.
        dialog = ProgressDialog(context, EnumType.Compressor).apply { setCancelable(false) }
        showDialog()
        CompressPdfUtil.compressPDF(filePath,
            generateOutputFileName(context,fileName),
            100 - quality, { progress ->
                dialog?.onProgressChange(progress)
            }, { outputFilePath, isSuccess ->
                afterDelay(1500){
                    // Waits 1.5 s after the util reports completion before closing the dialog and
                    // moving on.
                    dismissDialog()
                    if (isSuccess) {
                        val originalFile = File(filePath)
                        // The compressed output is renamed using the source file name, and the
                        // renamed file is the one scanned and logged.
                        val compressedFile = File(outputFilePath).renameFile(fileName)
                        context.scanMediaFile(compressedFile)
                        Log.e("status*","${originalFile.getFormattedSize()}${compressedFile.getFormattedSize()}")
                        context.startActivity(Intent(context, SavedFilesActivity::class.java)
                            .putExtra("ModuleType", "Compressor"))
                        // launchWhenResumed holds this block until the fragment is resumed again,
                        // which happens after the user returns from SavedFilesActivity, so the pop
                        // happens then and not while the new activity is starting.
                        lifecycleScope.launchWhenResumed {
                            findNavController().navigateUp()
                        }
                    } else {
                        // Any failure reported by the util is shown with the encrypted-PDF
                        // message.
                        context.showToast(context.getString(R.string.encrypted_pdf))
                    }
                }
            })
    }

    /**
     * Formats a file size as megabytes with two decimals, so 1,572,864 bytes gives "1.50 MB".
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    private fun File.getFormattedSize(): String {
        val sizeInBytes = this.length().toDouble()
        return String.format("%.2f MB", sizeInBytes / (1024 * 1024))
    }

    override fun onClick(v: View?) {
        activity?.let {
            // Each format button builds a dialog tagged with its target type before convertFile
            // runs, because convertFile and handleConversionStatus both read the dialog field.
            when (v?.id) {
                R.id.clSelectFileToCompress -> {
                    val intent =
                        Intent(it, SelectPdfActivity::class.java).putExtra("ModuleType", moduleType)
                    requestPdf.launch(intent)
                }
                R.id.imgWord -> {
                    if (fileModel != null) {
                        dialog = ProgressDialog(it, EnumType.Convertor, EnumType.PdfToWord)
                            .apply { setCancelable(false) }
                        convertFile("docx")
                    } else it.showToast("Select Pdf File!")
                }
                R.id.imgExcel -> {
                    if (fileModel != null) {
                        dialog = ProgressDialog(it, EnumType.Convertor, EnumType.PdfToExcel)
                            .apply { setCancelable(false) }
                        convertFile("xlsx")
                    } else it.showToast("Select Pdf File!")
                }
                R.id.imgPpt -> {
                    if (fileModel != null) {
                        dialog = ProgressDialog(it, EnumType.Convertor, EnumType.PdfToPpt)
                            .apply { setCancelable(false) }
                        convertFile("pptx")
                    } else it.showToast("Select Pdf File!")
                }
            }
        }
    }

    /**
     * Callbacks for the upload, convert and download stages of a conversion.
     * handleConversionStatus stores an implementation in the static convertFileListener, where
     * code outside this fragment can reach it.
     */
    interface ConvertFileStatusListener {
        fun onDownloadCompleted()
        fun uploadProgressUpdate(progress: Int)
        fun downloadProgressUpdate(progress: Int)
        fun onConversionFailed(errorMsg: String)
    }

    /**
     * convertTo is the target extension passed to the service: "docx", "xlsx" or "pptx". The flow
     * needs no conversion already in progress, a network connection and a picked file, checked in
     * that order.
     */
    private fun convertFile(convertTo: String) {
        activity?.let { context ->
            if (!UploadingFileService.isInProgress) {
                if (context.isNetworkAvailable()) {
                    fileModel?.let { model ->
                        dialog?.show()
                        // The IO block runs within this coroutine, so an exception thrown inside it
                        // reaches the catch below.
                        lifecycleScope.launch {
                            try {
                                withContext(Dispatchers.IO) {
                                    // The picked PDF is copied into a temp file, and that copy,
                                    // not the original, is what the service receives.
                                    val outputFile = fileViewModel.getTempFile(context,"pdf")
                                    Log.e("test", "convertFilevvvv it .:${model.filePath} ")
                                    Log.e("files______","before download path it .:${model.filePath} ")
                                    val uriPath = context.getUriPath(model.filePath)
                                    // A path that cannot be resolved or opened ends in the catch below,
                                    // which closes the dialog shown above.
                                    val inputStream: InputStream? = uriPath?.let(context.contentResolver::openInputStream)
                                        ?: throw FileNotFoundException(model.filePath)
                                    inputStream?.let {
                                        // This launch is a new job in lifecycleScope, so the IO
                                        // block returns without waiting for the copy, and the
                                        // service starts only in copyFiles' completion callback.
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            copyFiles(inputStream, outputFile) {
                                                val foregroundService =
                                                    Intent(context, UploadingFileService::class.java).apply {
                                                        putExtra("FileName", outputFile.name)
                                                        putExtra("FilePath", outputFile.absolutePath)
                                                        putExtra("ConvertTo", convertTo)
                                                    }
                                                ContextCompat.startForegroundService(context, foregroundService)
                                                // Clears the picked file and redraws the panel
                                                // before the listener is registered. The dialog
                                                // stays up, because it has already been shown.
                                                resetAllView()
                                                handleConversionStatus()
                                            }
                                        }
                                    }

                                }
                            } catch (e: Exception) {
                                dialog?.dismiss()
                                Log.e("test", "convertFilevvvv: exception  ")
                                // The exception's toString text, class name included, is shown to
                                // the user.
                                context.showToast(e.toString())
                            }
                        }
                    }
                } else context.showToast("No Internet Connection!")
            } else {
                AlertDialog.Builder(context)
                    .setMessage("Already File Conversion is in Progress!")
                    .setPositiveButton(R.string.ok, null)
                    .create().show()
            }
        }

    }

    /**
     * Registers the listener only while the dialog is showing, and each callback works on the
     * dialog captured here. A conversion started after the dialog closed gets no progress updates.
     */
    private fun handleConversionStatus() {
        dialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.notifyUploadingStarted()
                // Overwrites any earlier listener, since the companion holds only one at a time.
                convertFileListener = object : ConvertFileStatusListener {
                    override fun onDownloadCompleted() {
                        dialog.onProgressChange(100)
                        Log.e("test", "convert comp ")
                        context?.showToast("Download Complete!")
                        // Leaves 100 ms for the full bar to show before closing the dialog,
                        // opening saved files in "Convertor" mode and popping this screen.
                        binding?.root?.postDelayed({
                            dismissDialog()
                            context?.apply {
                                startActivity(Intent(this, SavedFilesActivity::class.java).apply {
                                    putExtra("ModuleType", "Convertor")
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                })
                            }
                            findNavController().navigateUp()
                        }, 100)
                    }

                    // Upload values below 99 move the bar. At 99 or more, the dialog switches to
                    // its converting state, so a value of 98 shows 98 while 99 triggers
                    // notifyConverting.
                    override fun uploadProgressUpdate(progress: Int) {
                        if (progress < 99) {
                            dialog.onProgressChange(progress)
                        } else {
                            dialog.notifyConverting()
                        }
                    }

                    override fun downloadProgressUpdate(progress: Int) {
                        // Any value of 0 or less first switches the dialog to its download state,
                        // and the value is still passed on to the bar afterwards.
                        if (progress <= 0) {
                            dialog.notifyDownloadStarted()
                        }
                        dialog.onProgressChange(progress)
                    }

                    override fun onConversionFailed(errorMsg: String) {
                        context?.showToast(errorMsg)
                        dismissDialog()
                    }
                }
            }
        }
    }

    /**
     * Forgets the picked file so the format buttons ask for a new one.
     */
    private fun resetAllView() {
        fileModel = null
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Both helpers do nothing when the dialog is null or already in the wanted state, so repeated
     * calls are harmless.
     */
    private fun showDialog() {
        dialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun setUpObserver() {
        // Starts loading the documents. The flow collected below then delivers every list,
        // including any that arrive later.
        fileViewModel.getAllDocFiles(requireContext())
        // Tied to the view, so each new view has one collector and an old view's stops with it.
        viewLifecycleOwner.lifecycleScope.launch {
            fileViewModel.allDocFiles.collect { list ->
                val pdfList: ArrayList<FileModel> = arrayListOf()
                // In merge mode only files with the PDF MIME type are kept, each marked as a merge
                // item and unselected, so earlier selections are not carried over.
                if (moduleType == "Merger") {
                    for (file in list) if (file.fileType == getPdfMimeType()) {
                        file.type = EnumType.Merger
                        file.isSelected = false
                        pdfList.add(file)
                    }
                } else pdfList.addAll(filterPdfList(list))
                allFilesAdapter?.updateList(pdfList)
                // Refreshes the empty-state label. setUpList repeats this check when
                // nativeSelectPdf is anything but 1.
                checkFiles()
                setUpList()

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is static, so it is cleared here to stop it outliving the view and its
        // dialog.
        convertFileListener = null
        dialog = null
        fileModel = null
        binding = null
    }

    /**
     * Updates the database record kept under the old path, then swaps the row at the same index in
     * the adapter.
     */
    override fun onFileRenamed(index: Int, newModel: FileModel, oldPath: String) {
        fileViewModel.updateFileInDatabase(newModel, oldPath)
        allFilesAdapter?.updateModel(newModel, index)
    }


    private fun setUpAdapter() {
        // Defaults to list layout when the view model has no preference yet.
        val isList: Boolean = fileViewModel.isListEnable.value ?: true

        allFilesAdapter =
            AllFilesAdapter(requireActivity(), isListEnable = isList, listener = this)
        binding!!.apply {
            if (isList) {
                // A one-column staggered grid is used here as a plain vertical list.
                pdfRecyclarView?.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            } else {
                val layoutManager = GridLayoutManager(requireContext(), 3)
                // In grid mode, items of view type 0 span all three columns and every other item
                // takes one. Files therefore sit three to a row below any full-width item.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemViewType = allFilesAdapter?.getItemViewType(position)
                        if (itemViewType == 0) return 3
                        return 1
                    }
                }
                binding!!.pdfRecyclarView.layoutManager = layoutManager
            }
            pdfRecyclarView.adapter = allFilesAdapter
        }
    }

    private fun setUpList() {
        getRemoteConfig().nativeSelectPdf.value.apply {
            if (this != 1) {
                checkFiles()
            }
        }
    }

    private fun checkFiles() {
        // Shows the "no files" text only when the adapter holds zero items, including when the
        // adapter itself is null.
        if (allFilesAdapter?.itemCount == 0) {
            binding?.txtNoFile?.beVisible()
        } else binding?.txtNoFile?.beGone()
    }

    override fun onFileClick(model: FileModel) {
        // A row tap acts immediately in every mode except "Merger", where it does nothing here,
        // and "Convertor", which has no branch here. Compression uses the same quality 50 as the
        // picker path.
        when (moduleType) {
            "Merger" -> {}
            "Magnifier" -> gotoMagnifierActivity(model)
            "VoiceLoud" -> gotoVoiceLoudActivity(model)
            "AddSignature" -> gotoSignatureActivity(model)
            "Compressor" -> {
                activity?.let {
                    compressPDF(it,50,model.filePath,model.fileName)
                }
            }
        }
    }

    override fun onOptionClick(view: View, model: FileModel, position: Int) {
        // Delegates to the four-argument onOptionClick. The block passed in removes the model from
        // the adapter, rescans its path so the media store catches up, and refreshes the
        // empty-state label.
        onOptionClick(view, model, position) {
            allFilesAdapter?.deleteModel(model)
            context?.scanMediaFile(File(model.filePath))
            checkFiles()
        }
    }

    override fun checkItems() {
        val selectedItems = allFilesAdapter?.getSelectedItems()?.size ?: 0
        // Only changes how the merge button looks. With one file selected it is half transparent
        // and the counter reads "1", but the button can still be tapped.
        binding?.txtMerge?.alpha = if (selectedItems > 1) 1.0f else 0.5f
        binding?.tvSelectedFiles?.text = selectedItems.toString()
    }

    /**
     * Needs at least two files. On success it waits 2 s, opens saved files in "Merger" mode and
     * finishes the host activity with RESULT_OK, rather than popping only this fragment.
     */
    private fun mergePdfFiles(mergerList: ArrayList<FileModel>) {
        if (mergerList.size < 2) {
            requireContext().showToast(getString(R.string.select_2_files))
            return
        }
        val dialog = ProgressDialog(requireActivity(), EnumType.Merger)
        dialog.setCancelable(false)
        dialog.show()
        fileViewModel.mergePdfFiles(requireContext(), mergerList, {
            afterDelay(2000) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val activity = requireActivity()
                activity.startActivity(Intent(activity, SavedFilesActivity::class.java)
                    .putExtra("ModuleType", "Merger"))
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }, {
            if (dialog.isShowing) dialog.dismiss()
            // A password-protected input gets its own message; every other error shows its raw
            // message text.
            if (it is BadPasswordException) requireContext().showToast(getString(R.string.file_password_protected))
            else requireContext().showToast("tester -> ${it.message}")
        }) { progress ->
            dialog.onProgressChange(progress)
        }

    }


    override fun onResume() {
        super.onResume()
        Log.d("sortValue", "onResume:SortValue==> ${ApplicationPreference.getSortValue(requireContext())} ")
    }

    companion object {
        /**
         * Static, so one listener is shared across all instances. It stays set until onDestroyView
         * clears it or a later conversion replaces it.
         */
        var convertFileListener: ConvertFileStatusListener? = null
    }

}
