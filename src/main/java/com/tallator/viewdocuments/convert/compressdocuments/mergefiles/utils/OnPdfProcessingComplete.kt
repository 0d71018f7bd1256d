/*
 * Callbacks through which ConvertApi reports a conversion's start, upload percentage, errors and
 * final download URL with its file extension.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

interface OnPdfProcessingComplete{
    fun pdfProcessingComplete(downloadUrl:String,fileExtension: String)
    fun onError(errorReason: String)
    fun onProgressSent(value: Int)
    fun pdfProcessingStart(filename: String, fileExtension: String)
}
