package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.SaveExitDialogBinding

/**
 * The defaults give the no-argument constructor that the framework uses to restore the dialog
 * (after a rotation, say). A restored dialog has lost its callbacks: its save button then does
 * nothing and its cancel button only closes it.
 */
class ExitPdfDialog(
    val callback:(isExit: Boolean)-> Unit = {},
    val callbackCancel:(isExit: Boolean)-> Unit = {},
) : DialogFragment() {
    private val binding by lazy { SaveExitDialogBinding.inflate(layoutInflater) }

    override fun onStart() {
        super.onStart()
        // Width is 90% of the screen width, e.g. 1080 px wide gives 972 px; height wraps its
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // onStart runs after the framework has created the dialog, so dialog is set here; its
        // layout is applied each time the fragment starts.
        dialog!!.window?.setLayout(width, height)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The user can't cancel with back or an outside tap; only the two buttons close this
        // dialog.
        isCancelable = false

        initListeners()
    }

    private fun initListeners() {
        binding.cancel.setOnClickListener {
            callbackCancel.invoke(true)
            dismiss()
        }

        binding.applyTheme.setOnClickListener {
            // This button does not dismiss; the callback must close the dialog itself if needed.
            callback(true)
        }
    }


}
