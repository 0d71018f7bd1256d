/*
 * Lets the user sign pages of a PDF and then share the signed file or save it to the signature
 * folder. The page count is read on an IO coroutine, and one PageModel per page is handed to a
 * two-column grid adapter. Tapping a page starts two activities in turn, cropping and then
 * signature capture. The tapped position and page number, plus bitmaps in GlobalConstants, carry
 * state between these steps. Each captured signature becomes a one-page PDF that
 * SignatureFileHandler inserts into the current file, reporting through onPageInsertComplete or
 * onError, and saving returns a FileModel as this activity's result.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.showInterstitial
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.SignatureFilesAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivitySignatureBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.Coroutines
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beDisable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beEnable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.createBitmapToPdf
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getFileNameByUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getPdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getSignatureFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getTempFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.CropModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.PageModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.SignatureFileHandler
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.Sharing
import com.evtavo.office.ads.BannerAdsManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job

class SignatureActivity : BaseActivity(), View.OnClickListener,
    SignatureFilesAdapter.FileListener,
    SignatureFileHandler.OnSignaturePageInsert {
    /**
     * Filled on the IO thread by extractPagesFromPdf and passed to the adapter only afterwards, on
     * the main thread.
     */
    private val listOfPages = arrayListOf<PageModel>()
    private var fileName = ""
    private var filePath = ""
    private var binding: ActivitySignatureBinding? = null
    private var signatureFilesAdaptor: SignatureFilesAdapter? = null
    /**
     * Adapter position of the last tapped page, used when the signed image replaces its thumbnail;
     * stays -1 until a page is tapped.
     */
    private var lastPositionClick = -1
    /**
     * Stays empty until SignatureFileHandler reports a finished insert; after that, getFilePath
     * returns it instead of the original path.
     */
    private var signatureFilePath = ""
    /**
     * 1-based, copied from the tapped PageModel and passed as the page number for the signature
     * insert.
     */
    var pageNumber = 0
    var ioThenMainJob: Job? = null
    var mainJob: Job? = null
    /**
     * Save is refused until an insert has left a signed file path.
     */
    var signatureAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignatureBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
        // Ad layout is decided before the rest of the screen is set up.
        handleAd()

        // The dialog stays up until page extraction succeeds or its error path finishes the
        // activity.
        showProgressDialog()
        // Must run before initViews and initAdapter, which read fileName and filePath.
        getValuesFromIntent()
        initViews()
        initAdapter()
        extractPages()
    }

    override fun onBackPressed() {
        // The value -1 is set on every exit through back.
        callToAction = -1
        super.onBackPressed()
    }

    private fun handleAd() {
        // A value of 1 hides both the native ad and the top bar; any other value shows the native
        // ad.
        when (remoteConfig.nativeTool.value) {
            1 -> {
                binding!!.nativeAdLayout.root.visibility = View.GONE
                binding?.topbar?.visibility = View.GONE
            }
            else -> {
                binding!!.nativeAdLayout.root.visibility = View.VISIBLE
            }
        }
        // Runs after the branch above, so a flag of 1 overrides it: the native ad is hidden and
        // the top bar holds the banner. This is the only path that leaves the top bar visible.
        if (remoteConfig.collapsableBannePdfToolFragment.value == 1){
            binding!!.nativeAdLayout.root.visibility = View.GONE
            binding?.topbar?.visibility = View.VISIBLE
            BannerAdsManager.loadBanner(
                this,
                binding!!.layoutFrame,
                "collapsible_banner",
                "bottom",
                getString(R.string.collapseable_banner_pdf_tools),
                null
            )
        }else{
            binding?.topbar?.visibility = View.GONE
        }
    }

    private fun extractPages() {
        // The PDF is read off the main thread; the second block dismisses the dialog and fills the
        // grid.
        ioThenMainJob = Coroutines.ioThenMain({
            extractPagesFromPdf()
        }, {
            dismissProgressDialog()
            signatureFilesAdaptor?.setList(listOfPages)
        })
    }

    private fun initViews() {
        binding?.apply {
            txtTitle.text = fileName
            imgBack.setOnClickListener(this@SignatureActivity)
            imgShare.setOnClickListener(this@SignatureActivity)
            imgSavePdf.setOnClickListener(this@SignatureActivity)
        }
    }

    private fun enableViews() {
        binding?.apply {
            imgShare.beEnable()
            imgSavePdf.beEnable()
        }
    }

    private fun disableViews() {
        binding?.apply {
            imgShare.beDisable()
            imgSavePdf.beDisable()
        }
        // Share and save are re-enabled after 1500 ms, so rapid repeat taps cannot start
        // overlapping copies or shares.
        afterDelay(1500) {
            enableViews()
        }
    }


    private fun getValuesFromIntent() {
        // A missing extra becomes an empty string; with an empty filePath, initAdapter creates no
        // adapter.
        fileName = intent.getStringExtra("FileName").orEmpty()
        filePath = intent.getStringExtra("FilePath").orEmpty()
    }

    private fun extractPagesFromPdf() {
        // Clearing first keeps a repeated call from duplicating pages.
        listOfPages.clear()
        try {
            // Only the page count is read here; each PageModel holds just the path and its page
            // number.
            val reader = PdfReader(filePath)
            val pageCount = reader.numberOfPages
            // For a 3-page file this yields page numbers 1, 2 and 3.
            for (pageIndex in 0 until pageCount) {
                // page numbers are 1-based
                val pageModel = PageModel(filePath, pageIndex + 1)
                listOfPages.add(pageModel)
            }
            reader.close()
        } catch (e: IOException) {
            // This runs on the IO thread, so the toast and finish are posted to the main thread.
            mainJob = Coroutines.main {
                // BadPasswordException is an IOException subtype, so password-protected files get
                // their own message.
                if (e is BadPasswordException) {
                    showToast(
                        this,
                        getString(R.string.file_password_protected)
                    )
                } else
                    showToast(
                        this@SignatureActivity,
                        "Problem with page format ${e.message}"
                    )

                dismissProgressDialog()
                finish()
            }
        }
    }

    private fun initAdapter() {
        // No adapter is created for an empty path, so the grid stays empty.
        if (filePath.isNotEmpty()) {
            signatureFilesAdaptor =
                SignatureFilesAdapter(File(filePath), this)
            binding?.apply {
                recyclerSignatureFiles.layoutManager = GridLayoutManager(this@SignatureActivity, 2)
                recyclerSignatureFiles.adapter = signatureFilesAdaptor
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack -> {
                callToAction = -1
                onBackPressed()
            }
            R.id.imgShare -> {
                disableViews()
                // Shares the signed file if one exists, otherwise the original; a null URI does
                // nothing.
                getUriPath(this, getFilePath())?.let {
                    Sharing.onShareClick(this, it)
                }
            }
            R.id.imgSavePdf -> {
                if (!signatureAdded) {
                    showToast(this, "Please add signature first!")
                    return
                }
                disableViews()
                val file = File(getFilePath())
                val signatureFolder = File(getSignatureFolderPath(this@SignatureActivity))
                // Makes the extension appear once: "report.pdf" and "report" both give
                // "report.pdf".
                val savedFileName = "${fileName.removeSuffix(".pdf")}.pdf"
                var savedFile = File(signatureFolder, savedFileName)
                // A file already saved under that name is overwritten; otherwise copyTo creates
                // it.
                if (savedFile.exists()) {
                    file.copyTo(savedFile, overwrite = true)
                } else {
                    savedFile = file.copyTo(savedFile)
                }
                showToast(this@SignatureActivity, "File Saved Successfully")
                // The result is returned only when a URI can be made for the saved copy.
                getUriPath(this@SignatureActivity, savedFile.absolutePath)?.let {
                    finishAndGoToSavedFiles(
                        FileModel(
                            getFileNameByUri(this@SignatureActivity, it),
                            filePath = savedFile.absolutePath,
                            fileDate = savedFile.lastModified(),
                            fileSize = savedFile.length(),
                            fileType = getPdfMimeType()
                        ).apply {
                            type = EnumType.PDF
                            isSelected = false
                        })
                }
            }
        }
    }

    /**
     * Each new signature is inserted into the newest signed file, so several signatures build up
     * in one document.
     */
    fun getFilePath(): String {
        return signatureFilePath.ifEmpty {
            filePath
        }
    }

    override fun onImageClick(pageModel: PageModel, position: Int) {
        lastPositionClick = position
        pageNumber = pageModel.pageNo
        Log.d("TESTING", "onImageClick: ${pageModel.uri}")
        pageModel.uri?.let { uri ->
            var cropResult = CropModel(uri = File(uri.path.toString()).toUri(), absolutePath = "")
            // The full page bitmap is put in GlobalConstants.original before the crop screen
            // starts.
            GlobalConstants.original = uri.path?.let {
                getBitmapFromPath(it)
            }
            val intent = Intent(this, CropDocumentActivity::class.java)
            intent.putExtra("CropperModel", cropResult)
            requestCropImage.launch(intent)
        }

    }


    /**
     * Decodes with default options and returns a scaled bitmap of the same width and height.
     */
    private fun getBitmapFromPath(path: String): Bitmap {
        val file = File(path)
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
        return Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
    }

    /**
     * Called from an IO coroutine; the handler writes into the temp folder and reports back
     * through onPageInsertComplete or onError.
     */
    fun createNewSignaturePdf(pdfFile: File, pageNo: Int, oldFile: File) {
        SignatureFileHandler.insertSignaturePageInMultiplePagesPdf(
            pageNo, File(oldFile.path),
            pdfFile, getTempFolderPath(this), this
        )
    }

    /**
     * Later saves and shares use this path, and the next signature is inserted into this file.
     */
    override fun onPageInsertComplete(newFilePath: String) {
        signatureFilePath = newFilePath
    }

    /**
     * This may be called off the main thread, so the toast is posted through a main coroutine.
     */
    override fun onError(mergeFile: File, message: String) {
        Log.e("onError", message)
        mainJob = Coroutines.main {
            showToast(this@SignatureActivity, "Error -> $message")
        }
    }

    /**
     * First step of the chain: a crop result with a non-null URI opens signature capture; a
     * cancelled crop or a null URI ends the chain.
     */
    private val requestCropImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val cropperModel =
                    result.data?.getParcelableExtra<CropModel?>("CropperModel")
                Log.d("TESTING", "CropperModel - ${cropperModel}")
                if (cropperModel?.uri != null) {
                    Log.d("TESTING", "CropResult true")
                    val intent = Intent(this, SaveSignatureImageActivity::class.java)
                    resultLauncher.launch(intent)
                } else
                    Log.d("TESTING", "CropResult false")
            }
        }

    /**
     * Second step: it turns the captured signature into a PDF page and inserts it at pageNumber.
     */
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result?.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                // The returned path only updates the tapped page's thumbnail.
                val uriSignaturePath = data.getStringExtra("UriSignaturePath").orEmpty()
                Log.d("TESTING", "UriSignaturePath $uriSignaturePath")
                // The signature image itself comes from GlobalConstants.resultedBitmap, so without
                // it nothing changes.
                if (GlobalConstants.resultedBitmap != null) {
                    signatureFilesAdaptor?.replacePageModel(
                        lastPositionClick,
                        uriSignaturePath.toUri()
                    )
                    showProgressDialog()
                    // The bitmap is written as a one-page PDF in the temp folder before the insert
                    // begins.
                    val file = createBitmapToPdf(
                        this,
                        getTempFolderPath(this),
                        GlobalConstants.resultedBitmap!!
                    )
                    // The insert runs on IO; the main block sets signatureAdded from
                    // signatureFilePath, which the insert callback may have set.
                    ioThenMainJob = Coroutines.ioThenMain({
                        createNewSignaturePdf(
                            file,
                            pageNumber,
                            oldFile = File(getFilePath())
                        )
                    }) {
                        // A failed insert reports through onError and leaves no signed file.
                        signatureAdded = signatureFilePath.isNotEmpty()
                        dismissProgressDialog()
                        // The interstitial is shown only after the dialog is dismissed.
                        this.showInterstitial(this)
                    }
                }
            }
        }
    }

    /**
     * The caller gets the saved file's FileModel with isFile false unless stated otherwise.
     */
    private fun finishAndGoToSavedFiles(model: FileModel, isFile: Boolean = false) {
        val intent = Intent().apply {
            putExtra("FileModel", model)
            putExtra("isFile", isFile)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The adapter's work and both jobs are cancelled before super, so pending coroutine blocks
     * stop with the activity.
     */
    override fun onDestroy() {
        signatureFilesAdaptor?.cancelProcessesIfAny()
        mainJob?.cancel()
        ioThenMainJob?.cancel()
        super.onDestroy()
    }


}
