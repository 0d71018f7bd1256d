/*
 * Shows a PDF picked from the launching intent in a scrolling PDF view, with a banner ad on screen
 * and an interstitial on leaving. In reader mode, each time the viewer reports a new page, that
 * page's text is extracted on an IO coroutine with iText and handed to SpeakHelper. The helper's
 * callback then flips the play/pause icon. onCreate must resolve the file before building views
 * and loading the PDF. The extraction job and speaker are stopped on every page change, on pause
 * and on destroy.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.PreloadInterstitialAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadBanner
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityViewPdfBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.PageJumpDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getFileNameByUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.Sharing
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.SpeakHelper
import com.shockwave.pdfium.PdfPasswordException
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity registers itself as the viewer's load, error and page-scroll listener in
 * initPdfView, so the three overrides below are called by the PDF view.
 */
class ViewPdfActivity : BaseActivity(), OnLoadCompleteListener, OnErrorListener, OnPageScrollListener {
    private lateinit var binding: ActivityViewPdfBinding
    private var fileUri: Uri? = null
    var firstClickTime: Long = 0

    /**
     * Created only in reader mode; otherwise it stays null, and every speaker?. call below does
     * nothing.
     */
    internal var speaker: SpeakHelper? = null
    /**
     * Keeps the latest extraction so that the next page change or onDestroy can cancel it.
     */
    private var textExtractorJob: Job? = null
    private var isReaderMode = false

    private var fileName = ""
    private var filePath = ""
    private var fileUriString = ""
    /**
     * Despite its name, this is set only by the delayed post in onCreate and gates
     * showInterstitialPdf.
     */
    private var backPressed = false
    /**
     * Stays empty, so an encrypted file fails to load and ends up in onError with
     * PdfPasswordException.
     */
    private var password = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1 so the first scroll report for page 0 counts as a change and triggers
     * extraction.
     */
    private var currentPage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The interstitial on leaving is only allowed after 30 seconds on this screen
        handler.postDelayed({
            backPressed = true
        }, 30000)
        // A null intent falls back to false, leaving reader mode off.
        isReaderMode = intent?.getBooleanExtra("readOutLoud", false) ?: false
        Log.d("test___",isReaderMode.toString())

        if (isReaderMode) {
            speaker = SpeakHelper(this)
            // The callback goes through invalidateSpeakerUi, which posts to the UI thread itself,
            // so the helper may call it from any thread.
            speaker?.speakerCallback = { isSpeakerVisible ->
                Log.d("test___"," callback "+isSpeakerVisible)
                invalidateSpeakerUi(isSpeakerVisible)
            }
        }

        showNativeAd()
        // Must run before initViews, which shows fileName, and before initPdfView, which needs
        // fileUri.
        getValuesFromIntent()
        initViews()
        initPdfView()
    }

     private fun showNativeAd() {
        Log.d("issues", "native docs" + remoteConfig.nativeViewDocs.value + " ")
        Log.d("issues", "collaspeable banner " + remoteConfig.nativeViewDocs.value + " ")
         getString(R.string.admob_banner_selectpdf)?.let {
             loadBanner(
                 it,
                 binding.bannerContainer,
                 remoteConfig.admob_banner_selectpdf.value,
                 false)
         }
     }

    /**
     * Resolution order: the intent data string wins and fills both filePath and fileUri; otherwise
     * the FileUri extra is used, then the FilePath extra.
     */
    private fun getValuesFromIntent() {
        intent.dataString?.let { dataString ->
            filePath = dataString
            fileUri = (Uri.parse(dataString) ?: getUriPath(this, dataString))
        } ?: run {
            filePath = intent.getStringExtra("FilePath") ?: ""
            fileUriString = intent.getStringExtra("FileUri") ?: ""
            if (fileUriString.isNotEmpty()) {
                fileUri = Uri.parse(fileUriString)
            } else if (filePath.isNotEmpty()) {
                fileUri = getUriPath(this, filePath) ?: Uri.parse(filePath)
            }
        }
        // The name comes from the FileName extra, else from the URI, else from the path; for
        // example, "/sdcard/Docs/report.pdf" gives "report.pdf", and with no path it is empty.
        fileName = intent.getStringExtra("FileName") ?: fileUri?.let { getFileNameByUri(this, it) } ?: if (filePath.isNotEmpty()) {
            File(filePath).name
        } else ""
    }

    private fun initViews() {
        // Limits zoom to 1x minimum, 3x middle and 5x maximum.
        binding.pdfView.apply {
            useBestQuality(true)
            setMinZoom(1f)
            setMidZoom(3f)
            setMaxZoom(5f)
        }
        binding.txtTitle.text = fileName

        binding.imgPageJump.setOnClickListener {
            disableClick()
            // The dialog takes 1-based numbers while jumpTo is 0-based, so entering 3 jumps to
            // index 2. Zero is kept at index 0 instead of becoming -1, and numbers above pageCount
            // only show a toast.
            PageJumpDialog(this) { page ->
                if (page > binding.pdfView.pageCount) {
                    showToast(this, "Enter Number in Range!")
                } else if (page == 0) {
                    binding.pdfView.jumpTo(page, true)
                } else {
                    binding.pdfView.jumpTo(page - 1, true)
                }
            }.show()
        }
        binding.imgBack.setOnClickListener {
            // This is the same reset that onBackPressed does, so it runs twice on this path.
            if (callToAction == 1) {
                callToAction = -1
            }
            onBackPressed()
        }
        binding.imgShare.setOnClickListener {
            disableClick()
            fileUri?.let { uri ->
                Sharing.onShareClick(
                    this,
                    uri
                )
            }
        }
    }

    /**
     * Disables share and page jump for 1500 ms so repeated taps don't open several dialogs or
     * share sheets; enableClick turns them back on.
     */
    private fun disableClick() {
        binding.apply {
            imgShare.isEnabled = false
            imgPageJump.isEnabled = false
            afterDelay(1500) {
                enableClick()
            }
        }
    }

    private fun enableClick() {
        binding.apply {
            imgShare.isEnabled = true
            imgPageJump.isEnabled = true
        }
    }

    /**
     * Pages are stacked vertically with 15 spacing, each fitted to the view. A null fileUri only
     * shows a toast and leaves the screen open and empty.
     */
    private fun initPdfView() {
        fileUri?.let { uri ->
            binding.pdfView.fromUri(uri)
                .password(password)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(DefaultScrollHandle(this))
                .fitEachPage(true)
                .spacing(15)
                .onLoad(this)
                .onError(this)
                .swipeHorizontal(false)
                .enableSwipe(true)
                .enableDoubletap(true)
                .onPageScroll(this)
                .load()
        } ?: showToast(this, "Fail to Load")
    }

    /**
     * The reader tools appear only once the document has loaded, and only in reader mode.
     */
    override fun loadComplete(nbPages: Int) {
        Log.d("error_____",nbPages.toString())
        if (isReaderMode) binding.clReaderTools.visibility = View.VISIBLE else binding.clReaderTools.visibility = View.GONE
    }


    /**
     * A password failure closes the screen. For other errors the message is shown, and a null
     * message shows the text "null".
     */
    override fun onError(t: Throwable?) {

        Log.e("PdfViewer_Error", t?.message.toString())
        if (t is PdfPasswordException) {
            showToast(this, "File is Password Protected!")
            finish()
        } else showToast(this, t?.message.toString())
    }

    /**
     * The viewer reports scrolling continuously, so comparing against currentPage limits
     * extraction to actual page changes.
     */
    override fun onPageScrolled(page: Int, positionOffset: Float) {
        if (isReaderMode && currentPage != page) {
            currentPage = page
            Log.d("error_____",page.toString())
            extractTextFromCurrentPage()
        }
    }

    /**
     * Cancelling the old job and stopping speech first means only the newest page is spoken. iText
     * counts pages from 1, so viewer index 4 becomes page 5.
     */
    private fun extractTextFromCurrentPage() {
        textExtractorJob?.cancel()
        speaker?.stopSpeaker()
        val realPageNumber = currentPage + 1
        if (filePath.isEmpty() || realPageNumber < 0) {
            invalidateSpeakerUi(false)
            return
        }

        // This scope is not tied to the activity lifecycle, so stopping it depends on cancelling
        // textExtractorJob here and in onDestroy.
        textExtractorJob = CoroutineScope(Dispatchers.IO).launch {
            val text = run {
                val pdfFile = File(filePath)
                // The file is turned into a content URI through the app's FileProvider and read
                // through the content resolver, so filePath must be a real file path for this
                // step.
                val uri = FileProvider.getUriForFile(applicationContext, "com.tallator.viewdocuments.convert.compressdocuments.mergefiles.provider", pdfFile)
                val inputStream: InputStream? = application.contentResolver.openInputStream(uri)
                // A parse failure yields a null reader, which leads to null text and a reset of
                // the speaker UI below.
                val pdfReader = try {
                    PdfReader(inputStream).also {
                        Log.d("pdfFile_____", "extractTextFromCurrentPage: ${it.fileLength} ")
                        Log.d("pdfFile_____", "inside try: ${it.fileLength} ")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("pdfFile_____", "extractTextFromCurrentPage: error ${e.message} ")
                    null
                } finally {
                    // The reader has read the whole stream into memory, so it is done with here.
                    inputStream?.close()
                }

                pdfReader?.let {
                    // Trimming makes a whitespace-only page count as empty.
                    PdfTextExtractor.getTextFromPage(it, realPageNumber).trim()
                }.also {
                    pdfReader?.close()
                }
            }

            // Views and the speaker are touched only after switching back to the main thread.
            withContext(Dispatchers.Main) {

                Log.d("this_______", text.toString())
                if (text.isNullOrEmpty()) {
                    runOnUiThread { }
                    invalidateSpeakerUi(false)
                    Log.d("this_______","this hit_____")
                } else {
                    // The buttons are wired only once there is text to speak, before speech
                    // starts.
                    setSpeakerButtons()
                    speaker?.resetAndSpeak(text)
                    Log.d("this_______","this hit_____Not)))))))))")
                }
            }
        }
    }


    /**
     * Each call replaces the earlier listeners; all three forward to the current speaker.
     */
    internal fun setSpeakerButtons() {
        binding.apply {
            ivPlayPause.setOnClickListener {
                speaker?.togglePauseResume()
            }
            ivNext.setOnClickListener {
                speaker?.nextLine()
            }
            ivPrevious.setOnClickListener {
                speaker?.previousLine()
            }
        }
    }

    /**
     * The progress indicator is hidden and play/pause is always shown; the pause icon appears
     * while speaking and the play icon otherwise.
     */
    internal fun invalidateSpeakerUi(speaking: Boolean) {
        runOnUiThread {
            binding.apply {
                Log.d("test___","Inside binding.apply")
                speakProgress.beGone()
                ivPlayPause.beVisible()
                if (speaking) {
                    Log.d("test___","Inside binding.apply if condition")
                    ivPlayPause.setImageResource(R.drawable.ic_pause_pdf)
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_play_pdf)
                }
            }
        }
    }

    override fun onBackPressed() {
        // super runs first, so the interstitial is requested while this activity is already
        // finishing.
        super.onBackPressed()
        if (callToAction == 1) {
            callToAction = -1
        }
        showInterstitialPdf(this)
    }

    fun showInterstitialPdf(context: Context) {
        // No interstitial for buyers, or before the 30-second flag in onCreate has been set.
        if (!isAlreadyPurchased(this) && backPressed) {
            PreloadInterstitialAd.showPreloadedInterstitial(context as Activity) {}
        }
    }

    override fun onPause() {
        // Leaving the foreground stops speech and shows the play icon; the code here does not
        // resume speech automatically.
        speaker?.stopSpeaker()
        invalidateSpeakerUi(false)
        super.onPause()
    }

    override fun onDestroy() {
        // Unlike onPause and page changes, this passes true to stopSpeaker, and it cancels any
        // running extraction.
        speaker?.stopSpeaker(true)
        textExtractorJob?.cancel()
        super.onDestroy()
    }

}
