/*
 * Copies each image of a group into a newly created folder, repoints its model at the copy, then
 * sends the resulting group to the scanner fragment.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getDate
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileGroupModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import java.io.File

internal class FolderCreatedCallback(
	private val imagesList: ArrayList<FileModel>, private val time: Long, private val mFragment: ScannerFragment,
) : (String, String) -> Unit {
	override fun invoke(folderPath: String, folderName: String) {

		for (imageFile in imagesList) {
			val sourceFile = File(imageFile.filePath)
			val destinationFile = File(folderPath + "/" + imageFile.fileName)
			// copyTo does not overwrite, so a same-named file already in the folder throws and
			// stops the loop before the group is sent.
			sourceFile.copyTo(destinationFile)
			imageFile.filePath = folderPath + "/" + imageFile.fileName
		}
		mFragment.sendToContentActivity(FileGroupModel(folderName, "Image", folderPath, getDate(time), imagesList.size, imagesList))
	}
}
