/*
 * Read-only dialog that shows a FileModel's name, containing folder, formatted size and date, and
 * closes on OK. The values are read once in onCreate, so later changes to the model don't show
 * until the dialog is created again.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FileInfoDialogBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.formatToDMY
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.millisToDate
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.sizeFormatter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel

class FileInfoDialog(
    private val context: Activity,
    private val fileModel: FileModel,
) : Dialog(context) {
    private lateinit var binding: FileInfoDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FileInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.round)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val fileName = fileModel.fileName
        val filePath = fileModel.filePath
        val fileSize = fileModel.fileSize
        val fileDate = fileModel.fileDate
        // Derives the folder by trimming "/" plus the file name from the end. For example,
        // /storage/docs/a.pdf with the name a.pdf gives /storage/docs. A path that doesn't end
        // that way is shown unchanged.
        val folderPath = filePath.removeSuffix("/$fileName")

        // Logs the full path and the derived folder at error level each time the dialog is
        // created.
        Log.e("fileModel*", "${fileModel.filePath}\n${folderPath}")

        binding.txtFileName.text = fileName
        binding.txtFilePath.text = folderPath
        binding.txtFileSize.text = context.sizeFormatter(fileSize)
        // fileDate is converted to a date and then formatted as day, month and year by the
        // imported extension helpers.
        binding.txtFileDate.text = fileDate.millisToDate().formatToDMY()

        binding.txtOK.setOnClickListener {
            dismiss()
        }
    }
}
