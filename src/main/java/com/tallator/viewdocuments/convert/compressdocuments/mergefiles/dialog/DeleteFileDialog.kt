/*
 * Confirmation dialog that runs the given callback only when the delete button is tapped; cancel
 * just closes it. The layout is inflated and the listeners are attached in onCreate, the first
 * time the dialog is shown.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.DeleteDialogBinding

class DeleteFileDialog(
    context: Activity,
    private val listener: () -> Unit
) : Dialog(context) {
    private lateinit var binding: DeleteDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A rounded background and a wrap-content size make the window fit the inflated layout.
        window?.setBackgroundDrawableResource(R.drawable.round)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.txtCancel.setOnClickListener {
            dismiss()
        }
        // Dismisses first, so the dialog is already closing when the listener starts its delete
        // work.
        binding.txtDelete.setOnClickListener {
            dismiss()
            listener.invoke()
        }
    }
}
