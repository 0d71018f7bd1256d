/*
 * Shows scanned text in a centered dialog that cannot be cancelled, and reports the user's choice
 * back through a Boolean callback. Text that passes URLUtil.isValidUrl is drawn underlined; in
 * either case the text view can scroll. Each button invokes the listener once and then dismisses
 * the dialog. The caller decides what true (open) or false (cancel) means.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.URLUtil
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.QrDialogLayoutBinding

class QrDialog(
    context: Context, private val scannedText: String
    , private val listener: (result: Boolean) -> Unit
) : Dialog(context) {
    private var binding: QrDialogLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrDialogLayoutBinding.inflate(layoutInflater)
        binding?.let { binding ->
            setContentView(binding.root)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Back presses and outside taps are disabled, so the dialog closes only through one of
            // the two buttons, and each of those calls the listener.
            setCancelable(false)
            // Lets long scanned text scroll inside the wrap-content dialog.
            binding.txtText.movementMethod = ScrollingMovementMethod()
            if (URLUtil.isValidUrl(scannedText)) {
                val content = SpannableString(scannedText)
                content.setSpan(UnderlineSpan(), 0, scannedText.length, 0)
                // The underline comes from a paint flag on the whole view rather than from a span,
                // because plain scannedText is what gets assigned as the text.
                binding.txtText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                binding.txtText.text = scannedText
            } else {
                binding.txtText.text = scannedText
            }
            binding.txtOpenUrl.setOnClickListener {
                listener.invoke(true)
                dismiss()
            }
            binding.txtCancel.setOnClickListener {
                listener.invoke(false)
                dismiss()
            }
        }
    }

}
