/*
 * Lets the user place signature stickers over a bitmap taken from a shared global, then renders
 * the sticker view to a JPEG in the temp folder and returns the file path as this activity's
 * result. Adding a signature launches AddSignatureActivity, and the drawable to add is read from
 * GlobalConstants.signatureDrawable rather than from the returned intent. Saving locks the sticker
 * view and shows a progress dialog for 1500 ms. It then writes the file in an IO coroutine and
 * returns the path from a main coroutine. Both jobs are cancelled when the activity is destroyed.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivitySaveSignatureImageBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.Coroutines
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.createBitmapFromView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getTempFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.stickers.DrawableSticker
import kotlinx.coroutines.Job
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveSignatureImageActivity : BaseActivity(), View.OnClickListener {
    private var ioJob: Job? = null
    private var mainJob: Job? = null
    private lateinit var binding: ActivitySaveSignatureImageBinding
    /**
     * Registered as a field initializer so it exists before the activity is started, which
     * registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                // Non-null data only gates the step; the drawable itself comes from the shared
                // global, so nothing is added if that global is null.
                if (result.data != null) {
                    val signatureDrawable = GlobalConstants.signatureDrawable
                    if (signatureDrawable != null) {
                        binding.stickerView.addSticker(DrawableSticker(signatureDrawable))
                        binding.stickerView.invalidate()
                    }
                }
            }
        }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Discard everything saved for this activity
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveSignatureImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        // When no bitmap was shared, the image view keeps whatever the layout gives it.
        val original = GlobalConstants.original
        if (original != null)
            binding.image.setImageBitmap(original)
        binding.contentLayout.setOnClickListener(this)
        binding.imgAddSignature.setOnClickListener(this)
        binding.imgSave.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack -> {
                onBackPressed()
            }
            R.id.contentLayout -> {
                // Each tap on the content area flips the lock, so two taps restore the previous
                // state.
                binding.stickerView.isLocked = !binding.stickerView.isLocked
            }
            R.id.imgAddSignature -> {
                val intent = Intent(this, AddSignatureActivity::class.java)
                resultLauncher.launch(intent)
            }
            R.id.imgSave -> {
                // Saving proceeds only when the sticker view reports at least one sticker;
                // otherwise a toast is shown and nothing is written.
                if (!binding.stickerView.isNoneSticker) {
                    binding.stickerView.isLocked = true
                    showProgressDialog()
                    afterDelay(1500) {
                        dismissProgressDialog()
                        saveImage(binding.stickerView)
                    }
                } else {
                    showToast(this, "No Signature to Save!")
                }
            }
        }
    }

    private fun saveImage(view: View) {
        // The name is the current epoch milliseconds plus ".jpg", so two saves in the same
        // millisecond would produce the same name.
        val filename = System.currentTimeMillis().toString() + ".jpg"
        ioJob = Coroutines.io {
            // Runs on the IO dispatcher; the path is then passed to a main-thread coroutine
            // because finishing the activity and setting its result are UI work.
            val filePath = saveViewAsJpeg(view, filename)
            mainJob = Coroutines.main {
                Log.e("filePath_", "filePath - $filePath")
                returnPathResult(filePath)
            }
        }
    }

    /**
     * Cancelling both jobs keeps a pending save from calling returnPathResult after the activity
     * is gone.
     */
    override fun onDestroy() {
        ioJob?.cancel()
        mainJob?.cancel()
        super.onDestroy()
    }

    /**
     * Callers read the saved file path from the "UriSignaturePath" extra; the activity finishes
     * right after setting RESULT_OK.
     */
    fun returnPathResult(filePath: String) {
        val intent = Intent()
        intent.putExtra("UriSignaturePath", filePath)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The returned path is built from the file object alone, so it is the same whether or not the
     * write inside the callback succeeds.
     */
    private fun saveViewAsJpeg(view: View, filename: String): String {
        val file = File(File(getTempFolderPath(this)), filename)
        createBitmapFromView(this, view) {
            GlobalConstants.resultedBitmap = it
            try {
                FileOutputStream(file).use { out ->
                    it.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Clearing the shared bitmap on a failed write means no bitmap is published for a
                // JPEG that may be missing or incomplete.
                GlobalConstants.resultedBitmap = null
            }
        }
        return file.absolutePath
    }

}
