/*
 * Asks for a page number and passes it to the listener as an Int, dismissing only after the
 * listener returns. Blank or unparsable input shows a toast and keeps the dialog open for another
 * try.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.PageJumpDialogBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast

class PageJumpDialog(private val context: Activity, private val listener: (pageNo: Int) -> Unit) :
    Dialog(context) {
    private lateinit var binding: PageJumpDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PageJumpDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.round)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.txtOK.setOnClickListener {
            // Trimmed so surrounding spaces still parse: "  12 " gives 12.
            val pageNo = binding.edtPageNo.text.toString().trim()
            if (pageNo.isNotEmpty()) {
                // No range check here: 0, negatives or a page past the end reach the listener as
                // typed. Input too large for Int, such as 99999999999, fails toInt and shows the
                // invalid toast. A NumberFormatException thrown inside the listener lands in the
                // same catch.
                try {
                    listener.invoke(pageNo.toInt())
                    dismiss()
                } catch (e: NumberFormatException) {
                    showToast(context,"Invalid Number")
                }
            } else {
                showToast(context,"Enter Any Number!")
            }
        }


    }
}
