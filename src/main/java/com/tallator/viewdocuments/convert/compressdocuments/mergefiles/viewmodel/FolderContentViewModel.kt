package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileGroupModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel

/**
 * The scanned group being edited and its page list, kept across configuration changes; the list
 * starts empty and is never null.
 */
class FolderContentViewModel : ViewModel() {
    /**
     * Starts with an empty list, so observers get a non-null value at once.
     */
    val fileList = MutableLiveData<MutableList<FileModel>>(mutableListOf())
    private var fileGroupModel: FileGroupModel? = null

    /**
     * Null until setFileGroupModel is called.
     */
    fun getFileGroupModel(): FileGroupModel? = fileGroupModel

    fun setFileGroupModel(model: FileGroupModel) {
        fileGroupModel = model
    }
}
