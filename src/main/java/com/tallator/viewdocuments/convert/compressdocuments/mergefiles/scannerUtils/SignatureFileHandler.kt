/*
 * Inserts a signature page into a PDF at a chosen page number. The companion stores the page
 * number, both files and the callback in static fields. It then hands the files to
 * MergeFileHandler with itself as listener. When the merge finishes, it copies the merged file's
 * last page over the chosen page, drops that last page and reports the merged file's path.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

import android.annotation.SuppressLint
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import java.io.File
import java.io.FileOutputStream

public class SignatureFileHandler {

    /**
     * The companion is the merge listener, so its fields carry each request's state to
     * onMergeComplete, and a new request replaces them.
     */
    companion object : MergeFileHandler.OnMergeComplete {

        @SuppressLint("StaticFieldLeak")
        private var onSignaturePageInsert: OnSignaturePageInsert? = null
        private var selectedPdfFiles = ArrayList<File>()
        /**
         * Stays null until insertSignaturePageInMultiplePagesPdf runs; onMergeComplete asserts it
         * non-null and throws if it has not been set.
         */
        private var pageNo: Int? = null
        public fun insertSignaturePageInMultiplePagesPdf(
            pageNo: Int,
            oldFile: File,
            newFile: File,
            oldFilePath: String,
            onSignaturePageInsert: OnSignaturePageInsert
        ) {
            // A fresh list on each call, so files from an earlier request are not merged again.
            selectedPdfFiles = ArrayList()
            selectedPdfFiles.add(oldFile)
            selectedPdfFiles.add(newFile)
            this.onSignaturePageInsert = onSignaturePageInsert
            this.pageNo = pageNo
            MergeFileHandler.mergePdfFiles(
                newFile.name,
                oldFilePath,
                selectedPdfFiles,
                this
            )
        }

        /**
         * Here oldFilePath is the request's newFile, used as a scratch copy, and newFilePath is
         * the merged file. Example: with 5 merged pages and pageReplaced 2, page 5 replaces page 2
         * in the copy, pages 1-4 of the copy overwrite the merged file, and the copy is deleted.
         */
        private fun insertPageInMultiplePagesPdf(
            oldFilePath: String,
            newFilePath: String,
            pageReplaced: Int,
            onSignaturePageInsert: OnSignaturePageInsert
        ) {
            val reader = PdfReader(newFilePath)
            val numberOfPages = reader.numberOfPages
            println("HellLELLO0: $newFilePath")
            println("HellLELLO2: $oldFilePath")
            println("HellPagePageImported: $numberOfPages")
            println("HellPagePageReplaced: $pageReplaced")

            //
            //Replacing Signature Page to Original Pdf at the selected Page No
            //
            var stamper = PdfStamper(reader, FileOutputStream(oldFilePath), '1', true)
            stamper.replacePage(reader, numberOfPages, pageReplaced)
            stamper.close()

            //
            //Removing Extra Signature Page from Pdf
            //
            val pageReader = PdfReader(oldFilePath)
            // Drops the last page, which is the page that was just copied into pageReplaced.
            pageReader.selectPages("1-" + (numberOfPages - 1))
            stamper = PdfStamper(pageReader, FileOutputStream(newFilePath))
            stamper.close()

            //
            //Deleting old multiPage Pdf File from storage
            //
            File(oldFilePath).delete()

            //
            //Callback of successful PageWise Insert of Signature
            //
            onSignaturePageInsert.onPageInsertComplete(newFilePath)
        }

        public fun insertSignaturePageInSinglePagesPdf(
            newFilePath: String,
            onSignaturePageInsert: OnSignaturePageInsert
        ) {
            // No merge is done here; the path is passed to the callback unchanged.
            onSignaturePageInsert.onPageInsertComplete(newFilePath)
        }

        /**
         * selectedPdfFiles[1] is the newFile of the latest request.
         */
        override fun onMergeComplete(mergeFile: File) {
            insertPageInMultiplePagesPdf(
                selectedPdfFiles[1].path,
                mergeFile.path,
                pageNo!!,
                onSignaturePageInsert!!
            )
        }

        override fun onError(file: File, message: String) {
            // If no callback has been set yet, the error is dropped.
            onSignaturePageInsert?.onError(file, message)
        }

    }

    public interface OnSignaturePageInsert {
        fun onPageInsertComplete(newFilePath: String)

        fun onError(mergeFile: File, message: String)
    }
}
