/*
 * Progress dialog for long file jobs, whose title, status text and icon are picked from the
 * operation type when it is created. The caller then drives it through onProgressChange and the
 * notify methods. Each notify method replaces the status text and resets the bar.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ProgressDialogBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType

@SuppressLint("MissingInflatedId")
class ProgressDialog(
    private val context: Activity,
    private val type: EnumType = EnumType.NONE,
    private val convertorType: EnumType = EnumType.NONE
) : Dialog(context) {

    /**
     * Set in onCreate. Calling onProgressChange or a notify method before the dialog is first
     * shown throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProgressDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.round)
        window?.setGravity(Gravity.CENTER)
        // Width is 90% of the screen, e.g. 972 px on a 1080 px-wide display; height follows the
        // content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.9f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Starts at 0% for the determinate cases. The Image and fallback branches below switch to
        // indeterminate, which hides this label.
        binding.txtProgress.text = "0%"

        when (type) {
            EnumType.Compressor -> {
                binding.txtTitle.text = context.getString(R.string.file_compressor)
                binding.txtStatus.text = context.getString(R.string.compressing)
            }

            EnumType.Merger -> {
                binding.txtTitle.text = context.getString(R.string.file_merger)
                binding.txtStatus.text = context.getString(R.string.merging)
            }

            EnumType.Convertor -> {
                binding.txtTitle.text = context.getString(R.string.file_convertor)
                binding.txtStatus.text = context.getString(R.string.please_wait)
                // Only PdfToPpt and PdfToExcel get their own icon. Any other convertorType,
                // including the NONE default, shows the PDF-to-Word icon.
                when (convertorType) {
                    EnumType.PdfToPpt -> {
                        binding.imgSelectPdf.setImageResource(R.drawable.ic_pdf_to_ppt)
                    }

                    EnumType.PdfToExcel -> {
                        binding.imgSelectPdf.setImageResource(R.drawable.ic_pdf_to_excel)
                    }

                    else -> {
                        binding.imgSelectPdf.setImageResource(R.drawable.ic_pdf_to_word)
                    }
                }
            }

            EnumType.Image -> {
                binding.txtTitle.text = context.getString(R.string.image_to_text)
                binding.txtStatus.text = context.getString(R.string.extracting_text)
                // Text extraction reports no percentage, so the bar starts indeterminate.
                onProgressChange(0, true)
            }

            else -> {
                binding.txtTitle.visibility = View.GONE
                binding.txtStatus.visibility = View.GONE
                binding.txtProgress.visibility = View.GONE
                onProgressChange(0, true)
            }
        }

    }

    /**
     * Updates the bar and the label together. For example, onProgressChange(40) shows "40%" on a
     * determinate bar. Indeterminate mode hides the label, since it has no meaning then. progress
     * is not clamped here, so the ProgressBar's own range limits it.
     */
    fun onProgressChange(progress: Int, isIndeterminate: Boolean = false) {
        val value = "$progress%"
        binding.progressBar2.isIndeterminate = isIndeterminate
        binding.progressBar2.progress = progress
        binding.txtProgress.text = value
        binding.txtProgress.visibility = if (isIndeterminate) View.GONE else View.VISIBLE
    }

    /**
     * Returns to determinate mode at 0%, so upload progress can follow through onProgressChange.
     */
    fun notifyUploadingStarted(){
        binding.txtStatus.text = "Uploading file to Convert..."
        onProgressChange(0)
    }

    fun notifyConverting(){
        binding.txtStatus.text = "Converting..."
        // With isIndeterminate true, the label is hidden and the 99 is only stored as the bar's
        // value.
        onProgressChange(99,true)
    }

    /**
     * Resets the bar to determinate 0% for download progress reported by later onProgressChange
     * calls.
     */
    fun notifyDownloadStarted(){
        binding.txtStatus.text = "Downloading..."
        onProgressChange(0)
    }
}
