/*
 * Lets the user draw a signature on a pad or import one from an image, then hands it back to the
 * caller and closes. Both sources end in returnSignature, which stores the bitmap in the shared
 * GlobalConstants.signatureDrawable and finishes with RESULT_OK and an empty Intent. The caller
 * must therefore read that global rather than the result data. Clicks on all five controls go
 * through one onClick, chosen by view id, and a color picked in the dialog becomes the pad's pen
 * color.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityAddSignatureBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getBitmapFromUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.evtavo.office.ads.BannerAdsManager

class AddSignatureActivity : BaseActivity(), View.OnClickListener {
    private var binding: ActivityAddSignatureBinding? = null
    /**
     * This is registered as a field so that it exists before the activity starts, as the result
     * API requires. A cancelled pick, a missing Uri or a failed decode leaves the screen open and
     * returns nothing.
     */
    private val requestSingleImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val selectedUri = data.data
                if (selectedUri != null) {
                    val bitmap = this@AddSignatureActivity.getBitmapFromUri(selectedUri)
                    bitmap?.let { returnSignature(it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSignatureBinding.inflate(layoutInflater)
        // From here on binding is non-null, and handleAd and initViews both rely on that.
        setContentView(binding?.root)
        handleAd()
        initViews()
    }

    private fun handleAd() {
        // Both branches of this first check hide the native ad layout. The second check then
        // either loads a collapsible banner, anchored at the bottom, into layoutFrame when
        // nativeTool is 1, or hides the top bar.
        if (remoteConfig.nativeTool.value == 1) {
            binding!!.nativeAdLayout.root.visibility = View.GONE
        } else {
            binding!!.nativeAdLayout.root.visibility = View.GONE
        }
        if (remoteConfig.nativeTool.value == 1) {
            binding!!.nativeAdLayout.root.visibility = View.GONE
            BannerAdsManager.loadBanner(this, binding!!.layoutFrame,"collapsible_banner","bottom",
                getString(R.string.collapseable_banner_pdf_tools),null)
        } else {
            binding?.topbar?.visibility = View.GONE
        }
    }

    private fun initViews() {
        binding?.apply {
            imgBack.setOnClickListener(this@AddSignatureActivity)
            imgSignatureDone.setOnClickListener(this@AddSignatureActivity)
            txtImportSignature.setOnClickListener(this@AddSignatureActivity)
            txtReset.setOnClickListener(this@AddSignatureActivity)
            colorPick.setOnClickListener(this@AddSignatureActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack -> onBackPressed()
            R.id.imgSignatureDone -> binding?.apply {
                // The isEmpty check stops a blank bitmap from being returned. The transparent
                // variant keeps only the strokes, with no background fill.
                if (!signaturePad.isEmpty) {
                    returnSignature(signaturePad.getTransparentSignatureBitmap())
                } else {
                    showToast("Please Draw Signature!")
                }
            }
            R.id.txtImportSignature -> selectSingleImage()
            R.id.txtReset -> binding?.signaturePad?.clear()
            R.id.color_pick -> {
                // The dialog starts at primaryColor. Only the positive button applies the chosen
                // color; live selection and cancel do nothing.
                val colorPicker = ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .initialColor(ContextCompat.getColor(this, R.color.primaryColor))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener {}
                    .setPositiveButton("ok") { _, selectedColor, _ ->
                        binding?.signaturePad?.setPenColor(selectedColor)
                    }
                    .setNegativeButton("cancel") { _, _ ->

                    }
                    .build()
                colorPicker.show()
            }
        }

    }

    private fun selectSingleImage() {
        val intent = Intent()
        intent.action = Intent.ACTION_GET_CONTENT
        intent.type = "image/*"
        requestSingleImage.launch(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super drops everything the framework just saved, so a
        // recreated screen starts with no saved view state.
        outState.clear()
    }

    private fun returnSignature(bitmap: Bitmap) {
        // Wrapping the bitmap with this activity's resources sets the drawable's density from the
        // device display.
        GlobalConstants.signatureDrawable = BitmapDrawable(this.resources, bitmap)
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
