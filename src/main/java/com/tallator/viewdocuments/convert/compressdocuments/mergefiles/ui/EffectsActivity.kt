/*
 * Shows an image passed in by uri, lets the user apply photo filters from a horizontal thumbnail
 * strip, toggle a tiled text watermark and hand the image to crop or signature screens, then
 * returns the shown image as a CropModel result. Three bitmaps hold the state: originalBitmap,
 * watermarkBitmap and filterBitmap. The isWatermarkAdded and isFilterAdded flags decide which
 * bitmap a filter starts from (getFilterBitmap) and which one a new result replaces (setBitmap).
 * Crop and signature screens exchange bitmaps through GlobalConstants rather than intent extras.
 * Each change of base calls bindDataToAdapter so the thumbnails are rebuilt from that base.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.FilterEffectsAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityEffectsBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.WaterMarkDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.Coroutines
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getBitmapFromUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getImageUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.CropModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FilterEffectModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.ThumbnailManager
import com.watermark.androidwm_light.WatermarkBuilder
import com.watermark.androidwm_light.bean.WatermarkText
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.imageprocessors.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class EffectsActivity : BaseActivity(), FilterEffectsAdapter.FilterListener {

    /**
     * Set in onCreate before anything else reads it; later code uses safe calls.
     */
    var binding: ActivityEffectsBinding? = null
    lateinit var adapter: FilterEffectsAdapter
    /**
     * Filter work for the latest thumbnail click; each click cancels the previous job. ioJob is
     * the background copy of the shown bitmap made before opening the crop or signature screen.
     */
    private var job: Job? = null
    private var ioJob: Job? = null
    /**
     * Replaced, not appended to, on every bindDataToAdapter call.
     */
    private var filterList: MutableList<FilterEffectModel> = mutableListOf()

    private var imageUri: Uri? = null
    private var originalBitmap: Bitmap? = null
    private var filterBitmap: Bitmap? = null

    private var isDefaultBitmap = true
    private var isSignatureAdded = false
    /**
     * These flags must change before setBitmap or getFilterBitmap runs, since both branch on them.
     */
    private var isFilterAdded = false
    private var isWatermarkAdded = false
    private var watermarkBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEffectsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        try {
            // The native library must load before any FilterPack filter is built or run. Any
            // exception during setup, such as a failed load or a bad uri, shows a toast and closes
            // the screen.
            System.loadLibrary("NativeImageProcessor")
            getValueFromIntent()
            initViews()
            bindDataToAdapter(originalBitmap)
        } catch (_: Exception) {
            showToast("Something went wrong, Please try again!")
            finish()
        }
    }

    private fun getValueFromIntent() {
        // With no "FilterImageUri" extra, originalBitmap stays null and bindDataToAdapter(null)
        // leaves the thumbnail list empty.
        imageUri = intent.getParcelableExtra("FilterImageUri")
        imageUri?.let {
            setImage(it)
        }
    }

    private fun setImage(uri: Uri) {
        // If decoding returns null, the view keeps whatever image it already showed.
        originalBitmap = getBitmapFromUri(uri)
        originalBitmap?.let {
            binding?.imgFilter?.setImageBitmap(it)
        }
    }

    // Draws the bitmap into a new bitmap of the given size, centred vertically.
    private fun getScaledBitmap(bitmap: Bitmap, bitmapWidth: Int, bitmapHeight: Int): Bitmap {
        val originalWidth: Float = bitmap.width.toFloat()
        val originalHeight: Float = bitmap.height.toFloat()
        val scaledBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(scaledBitmap)
        val scaleMatrix = Matrix()
        // Since ratioY is bitmapHeight / originalHeight, originalHeight * ratioY equals
        // bitmapHeight, so the offset works out to 0. For example, 800 source rows drawn into 400
        // gives ratioY 0.5 and (400 - 400) / 2 = 0.
        val ratioY: Float = bitmapHeight / originalHeight
        scaleMatrix.postTranslate(0.0f, (bitmapHeight - originalHeight * ratioY) / 2.0f)
        scaleMatrix.preScale(bitmapWidth / originalWidth, ratioY)

        val paint = Paint()
        // Bilinear filtering smooths the result whenever the target size differs from the source.
        paint.isFilterBitmap = true
        canvas.drawBitmap(bitmap, scaleMatrix, paint)

        return scaledBitmap
    }

    private fun enableAllViews() {
        binding?.apply {
            btnDone.isEnabled = true
            txtEdit.isEnabled = true
            txtSignature.isEnabled = true
            txtWatermark.isEnabled = true
        }
    }

    private fun disableAllViews() {
        binding?.apply {
            btnDone.isEnabled = false
            txtEdit.isEnabled = false
            txtSignature.isEnabled = false
            txtWatermark.isEnabled = false
        }

        // Buttons come back after 1.5 s whether or not the started work has finished, which blocks
        // quick repeated taps.
        afterDelay(1500L) {
            enableAllViews()
        }
    }

    private fun initViews() {

        binding?.apply {
            imgBack.setOnClickListener {
                onBackPressed()
            }

            btnDone.setOnClickListener {
                disableAllViews()

                showProgressDialog()
                // Reads the bitmap currently shown, so the result includes any filter, watermark
                // or signature on screen.
                val bitmap = getBitmap()

                bitmap?.let {
                    val uri = getImageUri(it)

                    uri?.path?.let { path ->
                        val resultIntent = Intent()
                        resultIntent.putExtra("CropperModel", CropModel(uri, path))
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    } ?: run {
                        showToast("Something went wrong, Please try again!")
                    }

                    // Runs after finish() on success; on failure the dialog closes and the screen
                    // stays open.
                    dismissProgressDialog()

                }
            }

            txtEdit.setOnClickListener {
                showProgressDialog()

                // Copies the shown bitmap into GlobalConstants.original off the main thread, where
                // the crop screen reads it.
                ioJob = Coroutines.io {
                    getBitmap()?.let {
                        GlobalConstants.original = it
                    }
                }
                // Runs on completion, including cancellation, so the dialog is closed even if the
                // copy did not finish; the next screen opens only while this one is not destroyed.
                ioJob?.invokeOnCompletion {
                    runOnUiThread {
                        dismissProgressDialog()

                        val cropIntent = Intent(this@EffectsActivity, CropDocumentActivity::class.java)
                        if (!isDestroyed) requestCropImage.launch(cropIntent)
                    }
                }
            }

            txtSignature.setOnClickListener {
                disableAllViews()

                showProgressDialog()

                // Same hand-off as the edit button, but it also disables the buttons for 1.5 s.
                ioJob = Coroutines.io {
                    getBitmap()?.let {
                        GlobalConstants.original = it
                    }
                }
                ioJob?.invokeOnCompletion {
                    runOnUiThread {
                        dismissProgressDialog()

                        val signIntent = Intent(this@EffectsActivity, SaveSignatureImageActivity::class.java)
                        if (!isDestroyed) resultLauncher.launch(signIntent)
                    }
                }
            }

            txtWatermark.setOnClickListener {
                disableAllViews()

                // Removing the watermark resets both flags and rebuilds from originalBitmap, so a
                // filter applied over the watermark is dropped.
                if (isWatermarkAdded) {
                    isFilterAdded = false
                    isWatermarkAdded = false

                    binding?.txtWatermark?.text = getString(R.string.watermark)
                    binding?.txtWatermark?.setTopDrawable(R.drawable.ic_watermark)

                    bindDataToAdapter(originalBitmap)
                } else {
                    // The callback receives the entered text as it. The watermark is drawn on
                    // originalBitmap, not on the filtered view, so an earlier filter is lost.
                    val waterMarkDialog = WaterMarkDialog(this@EffectsActivity) {
                        isWatermarkAdded = true
                        binding?.txtWatermark?.text = getString(R.string.remove_watermark)
                        binding?.txtWatermark?.setTopDrawable(R.drawable.ic_remove_watermark)

                        originalBitmap?.let { bitmap ->
                            isFilterAdded = false

                            val waterMarkedBitmap = getWatermarkBitmap(it, bitmap)

                            // Only a non-null watermark result is stored and shown.
                            waterMarkedBitmap?.let { bitmapWaterMark ->
                                watermarkBitmap = bitmapWaterMark
                                bindDataToAdapter(watermarkBitmap)
                            }
                        }
                    }
                    waterMarkDialog.show()
                }
            }
        }
    }

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result != null) {
            // The signature screen returns its bitmap through GlobalConstants.resultedBitmap; the
            // intent data only has to be non-null.
            if (result.resultCode == RESULT_OK && result.data != null) {
                GlobalConstants.resultedBitmap?.let { bitmap ->
                    isSignatureAdded = true
                    // Passing true makes the signed image the new base: the watermarked slot while
                    // a watermark is on, otherwise originalBitmap.
                    setBitmap(bitmap, true)
                    bindDataToAdapter(bitmap)
                }
            }
        }
    }

    private val requestCropImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data

            // Only the uri of the returned CropModel is used; the bitmap is decoded again from it.
            val cropperModel: CropModel? = data?.getParcelableExtra("CropperModel")
            cropperModel?.uri?.let { imageUri ->
                val bitmap = getBitmapFromUri(imageUri)
                bitmap?.let {
                    // The crop replaces the base that the next filter starts from: the watermarked
                    // bitmap while a watermark is on, else originalBitmap, which setImage then
                    // reloads from the same uri. The crop holds the watermark, so it never becomes
                    // originalBitmap while one is on.
                    setBitmap(bitmap, true)
                    if (!isWatermarkAdded) setImage(imageUri)
                    bindDataToAdapter(it)
                }
            }
        }
    }

    private fun getWatermarkBitmap(watermarkString: String, originalBitmap: Bitmap): Bitmap? {
        return try {
            // Tile mode repeats this text across the whole image, so the position values only set
            // where the pattern starts. It is drawn semi-transparent and rotated 30 degrees.
            val watermarkText = WatermarkText(watermarkString)
                    .setPositionX(0.3)
                    .setPositionY(0.3)
                    .setTextColor(Color.WHITE)
                    .setTextFont(R.font.poppins)
                    .setTextShadow(0.1f, 5f, 5f, Color.GRAY)
                    .setTextAlpha(90)
                    .setRotation(30.0)
                    .setTextSize(80f)

            WatermarkBuilder
                    .create(this, originalBitmap)
                    .loadWatermarkText(watermarkText)
                    .setTileMode(true)
                    .watermark
                    .outputImage

        } catch (e: Exception) {
            // Any failure in building the watermark yields null, which the caller skips.
            null
        }
    }

    /**
     * Shows the image at once, then posts the thumbnail work to the main looper so it runs after
     * the current message, for example after onCreate returns. A null image clears the thumbnails
     * and leaves the strip empty.
     */
    private fun bindDataToAdapter(thumbImage: Bitmap?) {

        thumbImage?.let {
            binding?.imgFilter?.setImageBitmap(it)
        }

        Handler(Looper.getMainLooper()).post {
            ThumbnailManager.clearThumbs()
            thumbImage?.let { image ->
                FilterPack.getFilterPack(this@EffectsActivity).forEach { filter ->
                    ThumbnailManager.addThumb(FilterEffectModel(filter.name, image, filter, false))
                }
            }
            // Each call builds a new adapter and layout manager instead of updating the old
            // adapter in place.
            filterList = ThumbnailManager.processThumbs(this@EffectsActivity).toMutableList()

            adapter = FilterEffectsAdapter(this@EffectsActivity, filterList, this@EffectsActivity)
            binding?.recyclerEffects?.layoutManager = LinearLayoutManager(this@EffectsActivity, RecyclerView.HORIZONTAL, false)
            binding?.recyclerEffects?.setHasFixedSize(true)
            binding?.recyclerEffects?.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Any drawable that is not a BitmapDrawable, or any exception while reading it, gives null.
     */
    private fun getBitmap(): Bitmap? {
        return kotlin.runCatching {
            val bitmap = binding?.imgFilter?.drawable

            if (bitmap is BitmapDrawable) {
                bitmap.bitmap
            } else {
                null
            }
        }.getOrNull()
    }

    /**
     * Filters never stack: with a watermark each one starts from watermarkBitmap, otherwise from
     * originalBitmap. The filterBitmap assignment here is overwritten once the new filter result
     * arrives.
     */
    private fun getFilterBitmap(): Bitmap? {
        return when {
            isWatermarkAdded -> {
                if (isFilterAdded) {
                    filterBitmap = watermarkBitmap
                }
                watermarkBitmap
            }
            else -> {
                originalBitmap
            }
        }
    }

    /**
     * Picks which of the three bitmaps to replace from the current watermark and filter flags, so
     * the flags must be set before this is called. A new base (isDefaultOriginal, e.g. a crop or a
     * signature) replaces the watermarked bitmap while a watermark is on, even over a filter.
     */
    private fun setBitmap(newBitmap: Bitmap?, isDefaultOriginal: Boolean) {
        when {
            isWatermarkAdded -> if (isFilterAdded && !isDefaultOriginal) {
                filterBitmap = newBitmap
            } else watermarkBitmap = newBitmap
            else -> if (isDefaultOriginal) {
                originalBitmap = newBitmap
            } else {
                filterBitmap = newBitmap
            }
        }
    }

    /**
     * Cancels the previous filter job first so that an older, slower result cannot replace a newer
     * choice.
     */
    override fun onFilterClick(filter: Filter?, position: Int) {
        job?.cancel()

        // Position 0 is the first thumbnail in the strip.
        isDefaultBitmap = (position == 0)

        val filterBitmap = getFilterBitmap()

        filterBitmap?.let { bitmap ->
            job = CoroutineScope(Dispatchers.IO).launch {
                // The source and target sizes are equal, so this yields a new ARGB_8888 bitmap of
                // the same size. The filter then works on that bitmap rather than on the stored
                // base.
                val scaledBitmap = getScaledBitmap(bitmap, bitmap.width, bitmap.height)
                val resultBitmap = filter?.processFilter(scaledBitmap)

                // withContext checks for cancellation on entry, so a job cancelled by a newer
                // click does not reach this UI update.
                withContext(Dispatchers.Main) {
                    resultBitmap?.let {
                        isFilterAdded = true
                        // With isFilterAdded already true, the result goes to filterBitmap and the
                        // base bitmaps stay untouched for the next filter.
                        setBitmap(it, false)
                        binding?.imgFilter?.setImageBitmap(it)
                    }
                    // The tapped item is marked even when the filter returned null.
                    adapter.changeItemStatus(position, true)
                }
            }
        } ?: run {
            showToast("Could not get Result image!")
        }
    }

    override fun onDestroy() {
        // The filter scope is not tied to the activity lifecycle, so its work has to be cancelled
        // here. Cancelling ioJob still runs its completion handler, which the isDestroyed check
        // guards.
        job?.cancel()
        ioJob?.cancel()
        super.onDestroy()
    }
}
