package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Log

import com.itextpdf.text.DocumentException
import com.itextpdf.text.pdf.PRStream
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfNumber
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.parser.PdfImageObject

import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CompressPdfUtil {

    /**
     * Method to compress PDF.
     *
     * @param inputPath            Path where the PDFReader is located.
     * @param outputPath           Path where the output PDFReader has to be stored. (With file name and extension)
     * @param quality              Quality of output PDFReader(int : 100% - 0%)
     */
    fun compressPDF(
        inputPath: String?,
        outputPath: String?,
        quality: Int,
        onProgressUpdate: ((Int) -> Unit)? = null,
        onPDFCompressionEnded: ((String, Boolean) -> Unit)? = null
    ) {
        // Each call has its own flag, so overlapping compressions do not report each other's result.
        var success = false
        // Runs on Dispatchers.Default; only the progress callback is switched to Main, while
        // onPDFCompressionEnded runs on whatever thread completes the job.
        val job: Job = CoroutineScope(Dispatchers.Default).launch {
            try {
                val reader = PdfReader(inputPath)

                //loop through the pdf objects.
                val n = reader.xrefSize
                for (i in 0 until n) {
                    // Progress is reported for every xref entry, including skipped non-stream
                    // ones; with n = 5 the values are 0, 25, 50, 75, 100.
                    withContext(Dispatchers.Main) { onProgressUpdate?.invoke(getProgressPercentage(i, n - 1)) }
                    val pdfObject = reader.getPdfObject(i)

                    // if the object is not a stream, jump to the next object.
                    if (pdfObject == null || !pdfObject.isStream) {
                        continue
                    }
                    // The cast holds only because isStream was checked just above.
                    val stream = pdfObject as PRStream

                    compressStream(stream, quality)
                }
                // Drops objects no longer referenced before the file is written.
                reader.removeUnusedObjects()
                // save the newly compressed PDFReader document.
                saveReader(reader, outputPath)
                reader.close()
                // Set only after the output file is written; any other exception type is not
                // caught here and leaves success false.
                success = true
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("status*", e.toString())
                success = false
            } catch (e: DocumentException) {
                e.printStackTrace()
                Log.e("status*", e.toString())
                success = false
            }
        }
        // Runs on success, on a caught error and on cancellation; no callback is made when
        // outputPath is null.
        job.invokeOnCompletion {
            if (outputPath != null) {
                onPDFCompressionEnded?.invoke(outputPath, success)
            }
            job.cancel()
        }
    }

    /**
     * Method to compress PDF reader.
     *
     * @param reader               Reader which has to be compressed
     * @param quality              Quality of output PDFReader(int : 100% - 0%)
     */
    @Throws(IOException::class)
    private fun compressReader(
        reader: PdfReader,
        quality: Int,
        onProgressUpdate: ((Int) -> Unit)? = null
    ) {
        //loop though the pdf objects
        val n = reader.xrefSize
        for (i in 0 until n) {
            val pdfObject = reader.getPdfObject(i)

            // if the object is not a stream, jump to the next object
            if (pdfObject == null || !pdfObject.isStream) {
                continue
            }

            val stream = pdfObject as PRStream
            compressStream(stream, quality)
        }

        //Remove the unused Object
        reader.removeUnusedObjects()
    }

    /**
     * Method to compress stream
     *
     * @param stream               Stream which has to be compressed, (can be image or Normal format)
     * @param quality              Quality of output PDFReader(int : 100% - 0%)
     */
    @Throws(IOException::class)
    private fun compressStream(stream: PRStream, quality: Int) {
        var source: Bitmap? = null
        var destination: Bitmap
        val subType = stream.get(PdfName.SUBTYPE)
        val type = stream.type()
        println(type)

        //checks the type of resource is Image or not
        if (subType != null && subType.toString() == PdfName.IMAGE.toString()) {
            //gets image bytes from the stream
            val pdfImage = PdfImageObject(stream)
            val bytes = pdfImage.imageAsBytes

            // Returns null for bytes the platform cannot decode, and such streams are left
            // untouched.
            source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        if (source == null) {
            return
        }

        //new width and height if we want to resize otherwise same
        val newWidth: Int = source.width
        val newHeight: Int = source.height

        //destination Bitmap
        destination = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        //creating the canvas
        val canvas = Canvas(destination)
        // Redraws the image onto an ARGB_8888 bitmap at the same size, so pixel dimensions never
        // change here.
        canvas.drawBitmap(source, 0f, 0f, null)

        //compressing the bitmap
        val baos = ByteArrayOutputStream()
        // Quality is passed straight to the JPEG encoder, which expects 0 to 100.
        destination.compress(Bitmap.CompressFormat.JPEG, quality, baos)

        stream.clear()
        // The JPEG bytes are stored without an extra Flate filter, so the only filter is the
        // DCTDecode set below.
        stream.setData(baos.toByteArray(), false, PRStream.BEST_COMPRESSION)

        // The dictionary is rewritten to match the new JPEG data: 8-bit DeviceRGB of the same
        // width and height.
        stream.put(PdfName.TYPE, PdfName.XOBJECT)
        stream.put(PdfName.SUBTYPE, PdfName.IMAGE)
        stream.put(PdfName.FILTER, PdfName.DCTDECODE)
        stream.put(PdfName.WIDTH, PdfNumber(newWidth))
        stream.put(PdfName.HEIGHT, PdfNumber(newHeight))
        stream.put(PdfName.BITSPERCOMPONENT, PdfNumber(8))
        stream.put(PdfName.COLORSPACE, PdfName.DEVICERGB)
    }

    /**
     * Method to save the PDFReader to the given path
     *
     * @param reader               Reader which has to be saved.
     * @param outputPath           Path where the output PDFReader has to be stored. (With file name and extension)
     */
    @Throws(DocumentException::class, IOException::class)
    private fun saveReader(reader: PdfReader, outputPath: String?) {
        // The output stream is closed through stamper.close, and by use when anything before that throws.
        FileOutputStream(outputPath).use {
            val stamper = PdfStamper(reader, it)
            // Full compression also packs the cross-reference data into compressed object streams.
            stamper.setFullCompression()
            stamper.close()
        }
    }

}
