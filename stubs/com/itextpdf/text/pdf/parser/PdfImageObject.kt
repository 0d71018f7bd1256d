// Stand-in for iText 5's com.itextpdf.text.pdf.parser.PdfImageObject (served only under AGPL, not used
// here); OpenPDF has no such class. Built on OpenPDF: it hands out an image XObject's data in a file format
// that an image decoder (BitmapFactory) reads.
package com.itextpdf.text.pdf.parser

import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfArray
import com.lowagie.text.pdf.PdfDictionary
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfObject
import com.lowagie.text.pdf.PdfReader
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class PdfImageObject(private val stream: PRStream) {

    /**
     * JPEG (DCTDecode) and JPEG 2000 (JPXDecode) data as stored; gray or RGB samples under the filters
     * OpenPDF decodes (Flate, LZW, ASCII, or none) wrapped as a PNG; anything else (CCITT, JBIG2, indexed or
     * CMYK samples, stencil masks) as the raw stream bytes, which a decoder will refuse.
     */
    val imageAsBytes: ByteArray
        @Throws(IOException::class)
        get() {
            val raw = PdfReader.getStreamBytesRaw(stream)
            val filter = PdfReader.getPdfObject(stream.get(PdfName.FILTER))
            val only = if (filter is PdfArray) filter.takeIf { it.size() == 1 }?.getDirectObject(0) else filter
            if (only == PdfName.DCTDECODE || only == PdfName.JPXDECODE) return raw
            val samples = try {
                PdfReader.getStreamBytes(stream)
            } catch (e: IOException) {
                return raw
            }
            // iText 5 writes CCITT data as TIFF, JBIG2 data as a JBIG2 file and indexed samples as
            // a paletted PNG; this stub hands those back as raw stream bytes instead.
            return toPng(samples) ?: raw
        }

    private fun toPng(samples: ByteArray): ByteArray? {
        if (stream.getAsBoolean(PdfName.IMAGEMASK)?.booleanValue() == true) return null
        val width = stream.getAsNumber(PdfName.WIDTH)?.intValue() ?: return null
        val height = stream.getAsNumber(PdfName.HEIGHT)?.intValue() ?: return null
        val bits = stream.getAsNumber(PdfName.BITSPERCOMPONENT)?.intValue() ?: return null
        val colors = components(stream.getDirectObject(PdfName.COLORSPACE))
        val colorType = when {
            colors == 1 && bits in intArrayOf(1, 2, 4, 8, 16) -> 0
            colors == 3 && (bits == 8 || bits == 16) -> 2
            else -> return null
        }
        // PDF and PNG both pack each row to whole bytes, most significant bit first.
        val rowBytes = (width * colors * bits + 7) / 8
        if (width <= 0 || height <= 0 || samples.size < rowBytes * height) return null

        val rows = ByteArrayOutputStream()
        DeflaterOutputStream(rows).use { out ->
            for (y in 0 until height) {
                out.write(0)
                out.write(samples, y * rowBytes, rowBytes)
            }
        }
        val header = ByteBuffer.allocate(13).putInt(width).putInt(height)
            .put(bits.toByte()).put(colorType.toByte()).put(0).put(0).put(0).array()
        val png = ByteArrayOutputStream()
        png.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(png, "IHDR", header)
        chunk(png, "IDAT", rows.toByteArray())
        chunk(png, "IEND", ByteArray(0))
        return png.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val name = type.toByteArray(Charsets.US_ASCII)
        val crc = CRC32().apply { update(name); update(data) }
        DataOutputStream(out).apply {
            writeInt(data.size)
            write(name)
            write(data)
            writeInt(crc.value.toInt())
        }
    }

    /** Components per sample of a gray or RGB colour space, 0 for any other. */
    private fun components(space: PdfObject?): Int = when {
        space == PdfName.DEVICEGRAY -> 1
        space == PdfName.DEVICERGB -> 3
        space is PdfArray && space.size() > 1 -> when (space.getAsName(0)) {
            PdfName.CALGRAY -> 1
            PdfName.CALRGB -> 3
            PdfName.ICCBASED -> (space.getDirectObject(1) as? PdfDictionary)?.getAsNumber(PdfName.N)?.intValue()
                ?.takeIf { it == 1 || it == 3 } ?: 0
            else -> 0
        }
        else -> 0
    }
}
