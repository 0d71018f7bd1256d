package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.io.FileOutputStream

/**
 * Joins PDF files page by page, in list order, into a new file in folderPath. Runs on the calling
 * thread and reports through the listener before it returns.
 */
public class MergeFileHandler {

    companion object {

        public fun mergePdfFiles(
            name: String,
            folderPath: String,
            files: ArrayList<File>,
            listener: OnMergeComplete
        ) {
            val folder = File(folderPath)
            if (!folder.exists()) folder.mkdirs()
            // The output gets its own name, never the path of one of the inputs, which are still
            // being read while it is written.
            var outputFile = File(folder, "Merged_${System.currentTimeMillis()}_$name")
            while (outputFile.exists() || files.any { it.absolutePath == outputFile.absolutePath }) {
                outputFile = File(folder, "Merged_${System.nanoTime()}_$name")
            }
            val readers = ArrayList<PdfReader>()
            try {
                val document = Document()
                val pdfCopy = PdfCopy(document, FileOutputStream(outputFile))
                document.open()
                for (file in files) {
                    val pdfReader = PdfReader(file.absolutePath)
                    readers.add(pdfReader)
                    // iText page numbers start at 1.
                    for (page in 1..pdfReader.numberOfPages) {
                        pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, page))
                    }
                }
                document.close()
            } catch (e: Exception) {
                e.printStackTrace()
                outputFile.delete()
                listener.onError(outputFile, e.message.toString())
                return
            } finally {
                readers.forEach { it.close() }
            }
            listener.onMergeComplete(outputFile)
        }
    }

    public interface OnMergeComplete {
        fun onMergeComplete(mergeFile: File)

        fun onError(file: File, message: String)
    }
}
