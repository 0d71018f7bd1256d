/*
 * Lets the user crop, filter and rotate a bitmap handed over through GlobalConstants.original,
 * then returns the saved result to the caller. onCreate calls init, which downsizes the shared
 * bitmap and passes it to setBitmap, which stores it in original. Filter buttons work on original
 * off the main thread, show the output as tempBitmap, and then call cropImageAndSet, which crops
 * ivPreviewCrop into GlobalConstants.original and shows that in ivCroped. Rotation and the Next
 * button also read and replace GlobalConstants.original, so that shared field always holds the
 * latest cropped output. The GlobalConstants.comesFromMultipleImages flag hides Retake and is
 * cleared on every back path.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityCropDocumentBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getImageUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getMyColor
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.CropModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.getResizedBitmap
import com.scanlibrary.ScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropDocumentActivity : BaseActivity() {

    lateinit var binding: ActivityCropDocumentBinding
    /**
     * The uncropped working image that every filter reads from; rotation replaces it with the
     * rotated crop.
     */
    var original: Bitmap? = null
    /**
     * Output of the last filter, or original after the Original button or a failed filter; it is
     * what the preview shows.
     */
    var tempBitmap: Bitmap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        onClickListeners()
        // In the multiple-image flow there is nothing to retake, so the button is hidden.
        if(GlobalConstants.comesFromMultipleImages){
            binding.ivRetake.visibility = View.GONE
        }
    }

    private fun init() {
        try {
            // If no shared bitmap was handed over, nothing is shown, and any exception thrown
            // while resizing is swallowed, leaving the preview empty.
            GlobalConstants.original?.let { bitmap ->
                val originalWidth = bitmap.width
                val originalHeight = bitmap.height

                val maxWidth = 1900
                val maxHeight = 1900

                // The long side is capped at 1900 and the short side at 1080
                val bitmapWidth = if (originalWidth >= originalHeight) maxWidth else 1080
                // A square image falls into the first branch above and the second branch here, so
                // both bounds become 1900.
                val bitmapHeight = if (originalHeight < originalWidth) 1080 else maxHeight
                val resizedBitmap =
                    if (bitmap.width > bitmapWidth || bitmap.height > bitmapHeight) {
                        // Scaled to fit the bounds keeping its aspect. For example, 4000x3000
                        // becomes 1440x1080 and 1000x3000 becomes 633x1900.
                        val scale = minOf(bitmapWidth.toFloat() / bitmap.width, bitmapHeight.toFloat() / bitmap.height)
                        // For example, a square 3000x3000 image gives scale min(1900/3000,
                        // 1900/3000), about 0.633, and becomes 1900x1900.
                        bitmap.getResizedBitmap((bitmap.width * scale).toInt(), (bitmap.height * scale).toInt())
                    } else {
                        bitmap
                    }
                setBitmap(resizedBitmap)
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Sets the image on the preview and keeps it in original so filters use the resized copy, then
     * calls setFullImgCrop once the image is in place.
     */
    private fun setBitmap(bitmap: Bitmap?) {
        binding.ivPreviewCrop.setImageBitmap(bitmap)
        original = bitmap
        binding.ivPreviewCrop.setFullImgCrop()
    }

    private fun onClickListeners() {

        // Restores the unfiltered image in the preview and hides the cropped view, but leaves
        // GlobalConstants.original unchanged; the Next button crops again before saving.
        binding.ivOriginal.setOnClickListener {
            try {
                binding.animLayout.visibility = View.VISIBLE
                tempBitmap = original
                binding.ivPreviewCrop.setImageBitmap(tempBitmap)
                binding.ivPreviewCrop.visibility = View.VISIBLE
                binding.ivCroped.visibility = View.GONE
                binding.animLayout.visibility = View.GONE
            } catch (e: OutOfMemoryError) {
                binding.animLayout.visibility = View.GONE
            }
            binding.ivOriginal.setBackgroundResource(R.drawable.filter_selection_bg)
            binding.ivOriginal.setTextColor(getMyColor(this, R.color.white))
            binding.ivColor.setBackgroundResource(R.drawable.filter_bg)
            binding.ivColor.setTextColor(getMyColor(this, R.color.black))
            binding.ivSharpBlack.setBackgroundResource(R.drawable.filter_bg)
            binding.ivSharpBlack.setTextColor(getMyColor(this, R.color.black))
            binding.ivOcvBlack.setBackgroundResource(R.drawable.filter_bg)
            binding.ivOcvBlack.setTextColor(getMyColor(this, R.color.black))

        }


        // The filter runs on the IO dispatcher to keep the main thread free. The Main block below
        // also runs after an OutOfMemoryError, so the preview ends on original and the crop is
        // still applied.
        binding.ivOcvBlack.setOnClickListener {
            binding.animLayout.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    tempBitmap = ScanActivity.getBWBitmap(original)
                } catch (e: OutOfMemoryError) {
                    withContext(Dispatchers.Main) {
                        tempBitmap = original
                        binding.ivPreviewCrop.setImageBitmap(tempBitmap)
                        e.printStackTrace()
                        binding.animLayout.visibility = View.GONE
                    }
                }
                withContext(Dispatchers.Main) {
                    binding.ivPreviewCrop.setImageBitmap(tempBitmap)
                    binding.animLayout.visibility = View.GONE
                    // Crops the filtered preview into GlobalConstants.original and swaps the
                    // preview for ivCroped.
                    cropImageAndSet()
                }
            }
            // These highlight updates run right away, before the filter finishes. Exactly one of
            // the four buttons gets filter_selection_bg with white text.
            binding.ivOriginal.setBackgroundResource(R.drawable.filter_bg)
            binding.ivOriginal.setTextColor(getMyColor(this, R.color.black))
            binding.ivColor.setBackgroundResource(R.drawable.filter_bg)
            binding.ivColor.setTextColor(getMyColor(this, R.color.black))
            binding.ivSharpBlack.setBackgroundResource(R.drawable.filter_bg)
            binding.ivSharpBlack.setTextColor(getMyColor(this, R.color.black))
            binding.ivOcvBlack.setBackgroundResource(R.drawable.filter_selection_bg)
            binding.ivOcvBlack.setTextColor(getMyColor(this, R.color.white))
        }


        // Same flow as the black-and-white filter, using getMagicColorBitmap.
        binding.ivColor.setOnClickListener {
            binding.animLayout.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    tempBitmap = ScanActivity.getMagicColorBitmap(original)
                } catch (e: OutOfMemoryError) {
                    withContext(Dispatchers.Main) {
                        tempBitmap = original
                        binding.ivPreviewCrop.setImageBitmap(tempBitmap)
                        e.printStackTrace()
                        binding.animLayout.visibility = View.GONE
                    }
                }
                withContext(Dispatchers.Main) {
                    binding.ivPreviewCrop.setImageBitmap(tempBitmap)
                    binding.animLayout.visibility = View.GONE
                    cropImageAndSet()
                }
            }
            binding.ivOriginal.setBackgroundResource(R.drawable.filter_bg)
            binding.ivOriginal.setTextColor(getMyColor(this, R.color.black))
            binding.ivColor.setBackgroundResource(R.drawable.filter_selection_bg)
            binding.ivColor.setTextColor(getMyColor(this, R.color.white))
            binding.ivSharpBlack.setBackgroundResource(R.drawable.filter_bg)
            binding.ivSharpBlack.setTextColor(getMyColor(this, R.color.black))
            binding.ivOcvBlack.setBackgroundResource(R.drawable.filter_bg)
            binding.ivOcvBlack.setTextColor(getMyColor(this, R.color.black))
        }

        // Same flow again, using getGrayBitmap; on OutOfMemoryError the stack trace is not
        // printed.
        binding.ivSharpBlack.setOnClickListener {
            binding.animLayout.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    tempBitmap = ScanActivity.getGrayBitmap(original)
                } catch (e: OutOfMemoryError) {
                    withContext(Dispatchers.Main) {
                        tempBitmap = original
                        binding.ivPreviewCrop.setImageBitmap(tempBitmap)
                        binding.animLayout.visibility = View.GONE
                    }
                }
                withContext(Dispatchers.Main) {
                    binding.ivPreviewCrop.setImageBitmap(tempBitmap)
                    binding.animLayout.visibility = View.GONE
                    cropImageAndSet()
                }
            }
            binding.ivOriginal.setBackgroundResource(R.drawable.filter_bg)
            binding.ivOriginal.setTextColor(getMyColor(this, R.color.black))
            binding.ivColor.setBackgroundResource(R.drawable.filter_bg)
            binding.ivColor.setTextColor(getMyColor(this, R.color.black))
            binding.ivSharpBlack.setBackgroundResource(R.drawable.filter_selection_bg)
            binding.ivSharpBlack.setTextColor(getMyColor(this, R.color.white))
            binding.ivOcvBlack.setBackgroundResource(R.drawable.filter_bg)
            binding.ivOcvBlack.setTextColor(getMyColor(this, R.color.black))

        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
            // onBackPressed below also clears this flag, so it is reset whichever way the screen
            // is left.
            GlobalConstants.comesFromMultipleImages = false
        }


        binding.ivRotateDoc.setOnClickListener {
            // Crops first, so only the selected region is rotated. If crop returns null, the
            // handler does nothing else.
            GlobalConstants.original = binding.ivPreviewCrop.crop()
            GlobalConstants.original?.let { cropped ->
                binding.ivPreviewCrop.visibility = View.VISIBLE
                binding.ivCroped.visibility = View.GONE
                showProgressDialog()
                // Stays disabled until the completion handler runs, so a second tap cannot start
                // another rotation while the shared bitmap is being replaced.
                binding.ivRotateDoc.isEnabled = false
                lifecycleScope.launch(Dispatchers.IO){
                    val matrix = Matrix()
                    // A 90 degree turn swaps the sides, for example an 800x600 crop becomes
                    // 600x800.
                    matrix.postRotate(90f)
                    val rotateBitmap = Bitmap.createBitmap(
                        cropped,
                        0,
                        0,
                        cropped.width,
                        cropped.height,
                        matrix,
                        true
                    )
                    // This recycles cropped, which is the same object. It must come after createBitmap
                    // has read it.
                    GlobalConstants.original?.recycle()
                    System.gc()
                    GlobalConstants.original = rotateBitmap
                    // Later filters then read the rotated crop instead of the earlier uncropped
                    // image.
                    original = GlobalConstants.original
                }.invokeOnCompletion {
                    // The completion handler is not guaranteed to run on the main thread, so view
                    // updates are posted to it.
                    runOnUiThread {
                        dismissProgressDialog()
                        // The rotated bitmap becomes the new image to crop, with the crop reset to
                        // the full image.
                        binding.ivPreviewCrop.setImageToCrop(GlobalConstants.original)
                        binding.ivPreviewCrop.setFullImgCrop()
                        binding.ivRotateDoc.isEnabled = true
                    }
                }

                Log.e(TAG, "onClick: Rotate",)
            }
        }

        binding.ivNextButton.setOnClickListener {
            showProgressDialog()
            // The callback runs whether or not cropping was allowed and ignores the Boolean. When
            // cropping is not allowed, the bitmap already in GlobalConstants.original is saved.
            cropImageAndSet {
                var uri: Uri? = null
                lifecycleScope.launch(Dispatchers.IO) {
                    // getImageUri writes the bitmap on the IO dispatcher, and uri is read only
                    // after the job completes.
                    uri = GlobalConstants.original?.let { bitmap -> getImageUri(this@CropDocumentActivity, bitmap) }
                }.invokeOnCompletion {
                    dismissProgressDialog()

                    uri?.let { savedUri ->
                        val intent = Intent()
                        // The caller receives a CropModel under the "CropperModel" key; if the Uri
                        // has no path, the extra is null.
                        intent.putExtra(
                            "CropperModel",
                            savedUri.path?.let { path -> CropModel(savedUri, path) } as Parcelable?
                        )
                        setResult(RESULT_OK, intent)
                    }
                    // A failed save reports RESULT_CANCELED, and finish runs in both cases.
                    uri ?: run {
                        setResult(RESULT_CANCELED)
                    }
                    finish()
                }
            }
        }

        binding.ivFullCrop.setOnClickListener {

            binding.ivPreviewCrop.setFullImgCrop()
        }

        binding.ivRetake.setOnClickListener {
            // The activity finishes without setResult, so the caller receives RESULT_CANCELED.
            finish()
        }

    }

    /**
     * Clears the multiple-image flag on a system back as well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        GlobalConstants.comesFromMultipleImages = false
    }

    /**
     * When the crop view allows a crop, the crop is taken on the IO dispatcher and stored in
     * GlobalConstants.original. Back on the main thread, the callback gets true before the preview
     * is swapped for ivCroped. Otherwise the callback gets false at once and
     * GlobalConstants.original is left unchanged.
     */
    private fun cropImageAndSet(onCropped: ((Boolean) -> Unit)? = null) {
        if (binding.ivPreviewCrop.canRightCrop()) {
            lifecycleScope.launch(Dispatchers.IO) {
                GlobalConstants.original =
                    binding.ivPreviewCrop.crop()
                withContext(Dispatchers.Main) {
                    onCropped?.invoke(true)
                    binding.ivPreviewCrop.visibility = View.GONE
                    binding.ivCroped.setImageBitmap(GlobalConstants.original)
                    binding.ivCroped.visibility = View.VISIBLE
                }

            }
        } else {
            onCropped?.invoke(false)
        }
    }

    companion object {
        /**
         * Tag used by the Log call in the rotate handler.
         */
        private const val TAG = "CropDocumentActivity"
    }

}
