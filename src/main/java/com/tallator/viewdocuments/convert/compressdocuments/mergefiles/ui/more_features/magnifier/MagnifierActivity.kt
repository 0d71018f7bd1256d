/*
 * Shows a PDF one page at a time inside a LouperView and lets the seek bars tune that view's
 * loupe. onCreate reads the path from the intent, wires the buttons and seek bars, subscribes to
 * PdfViewModel.currentPdf, then asks the view model to extract pages. Each PdfPageBitmap state
 * puts its page into the view and sets currentPage, from which Next and Previous request the
 * neighbouring page. The seek bars write straight into the view's factor and radius setters and
 * refresh the labels. A missing path or a Failure state shows a toast and closes the screen.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier

import android.os.Bundle
import android.widget.SeekBar
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityMagnifierBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.PdfReadState
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.PdfViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.Sharing
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the pages of the PDF in extras "FileName" / "FilePath" one at a time; touching the page
 * shows a loupe over it. The seek bars set the loupe's enlargement (1x to 5x) and radius (50 to
 * 200 dp), whose current values are shown beside them.
 */
class MagnifierActivity : BaseActivity() {

    private var binding: ActivityMagnifierBinding? = null
    private val pdfViewModel: PdfViewModel by viewModel()
    private var fileName = ""
    private var filePath = ""
    /**
     * Index of the page on screen, taken from the last PdfPageBitmap state; Next and Previous
     * request one past or one before it.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMagnifierBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        getValuesFromIntent()
        initViews()
        initSeekBars()
        setUpObserver()
        // A missing extra becomes "" through orEmpty, so a screen with no path closes before any
        // page is requested; the views and the observer are already set up by this point.
        if (filePath.isEmpty()) {
            showToast("File not found")
            finish()
            return
        }
        pdfViewModel.extractPagesFromPdf(this, filePath)
    }

    private fun getValuesFromIntent() {
        fileName = intent.getStringExtra("FileName").orEmpty()
        filePath = intent.getStringExtra("FilePath").orEmpty()
    }

    private fun initViews() {
        binding?.apply {
            txtTitle.text = fileName
            imgBack.setOnClickListener { onBackPressed() }
            imgShare.setOnClickListener {
                // getUriPath may return null, in which case the tap shares nothing.
                getUriPath(this@MagnifierActivity, filePath)?.let {
                    Sharing.onShareClick(this@MagnifierActivity, it)
                }
            }
            ivNext.setOnClickListener { pdfViewModel.showPdfPage(currentPage + 1) }
            ivPrevious.setOnClickListener { pdfViewModel.showPdfPage(currentPage - 1) }
        }
    }

    private fun initSeekBars() {
        binding?.apply {
            val density = resources.displayMetrics.density
            // factor = 1 + progress / 10, so 0..40 gives 1.0x..5.0x
            sbFactor.max = 40
            // The progress is set before the listeners are attached, so these lines don't feed
            // back into the view; with the default factor 2, (2 - 1) * 10 gives progress 10.
            sbFactor.progress = ((ivMagnifier.factor - 1f) * 10f).toInt()
            // radius = 50 + progress dp, so 0..150 gives 50..200 dp
            sbRadius.max = 150
            // For the default radius of 100 dp, 100 - 50 gives progress 50; coerceIn keeps a
            // radius set outside 50..200 dp within the bar's range.
            sbRadius.progress = (ivMagnifier.radius / density - 50f).toInt().coerceIn(0, 150)
            showLoupeValues()
            sbFactor.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress 15 gives 1 + 1.5 = 2.5x, and the view's setter redraws the loupe.
                    ivMagnifier.factor = 1f + progress / 10f
                    showLoupeValues()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            sbRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The view holds pixels, so the dp value is multiplied back by density;
                    // progress 0 gives 50 dp.
                    ivMagnifier.radius = (50f + progress) * density
                    showLoupeValues()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
    }

    /**
     * The current enlargement and lens radius, beside their seek bars.
     */
    private fun showLoupeValues() {
        binding?.apply {
            // Locale.ENGLISH keeps a dot as the decimal mark whatever the device language; the
            // radius label truncates to whole dp.
            tvFactorDot.text = String.format(Locale.ENGLISH, "%.1fx", ivMagnifier.factor)
            tvRadiusDot.text = "${(ivMagnifier.radius / resources.displayMetrics.density).toInt()} dp"
        }
    }

    private fun setUpObserver() {
        pdfViewModel.currentPdf.observe(this) { state ->
            when (state) {
                is PdfReadState.Loading -> binding?.progressBar?.beVisible()
                is PdfReadState.PdfPageBitmap -> {
                    binding?.apply {
                        progressBar.beGone()
                        // The page index comes from the delivered state, not from the request, and
                        // is shown 1-based, so index 0 reads "1".
                        currentPage = state.model.pageIndex
                        ivMagnifier.setImageBitmap(state.model.pageBitmap)
                        tvPageNo.text = (currentPage + 1).toString()
                    }
                }
                is PdfReadState.Failure -> {
                    binding?.progressBar?.beGone()
                    // Without an error message the fixed text is shown; either way the screen
                    // closes.
                    showToast(state.error?.message ?: "Problem with the file")
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        // Dropped before super, so callbacks that arrive during teardown find null and are skipped
        // through binding?.
        binding = null
        super.onDestroy()
    }
}
