/*
 * Collects watermark text from an edit field and passes it to the caller's listener. Input is
 * trimmed, and blank input is rejected with a toast while the dialog stays open. Only non-empty
 * text reaches the listener, and the dialog dismisses after that. Cancel dismisses without calling
 * the listener.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.WatermarkDialogLayoutBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast

class WaterMarkDialog(
    private val context: Activity,
    private val listener: (String) -> Unit
) : Dialog(context) {
    private var binding: WatermarkDialogLayoutBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WatermarkDialogLayoutBinding.inflate(layoutInflater)
        binding?.let { binding ->
            setContentView(binding.root )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding.txtOk.setOnClickListener {
                // After trimming, input made only of spaces, such as "   ", becomes empty and is
                // rejected below.
                val watermarkText = binding.edtWatermark.text.toString().trim()
                if (watermarkText.isEmpty()){
                    context.showToast(context.getString(R.string.enter_watermark_content))
                    // This returns from the click lambda only, so the dialog stays shown for
                    // another attempt.
                    return@setOnClickListener
                }
                listener(watermarkText)
                dismiss()
            }

            binding.txtCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}
