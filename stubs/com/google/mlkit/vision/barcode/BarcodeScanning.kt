// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose on-device model is native. Not
// the library: only the members this app calls. Barcodes are decoded with ZXing (com.google.zxing:core), every
// format it reads, several per image.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.util.concurrent.Executors

object BarcodeScanning {
    @JvmStatic
    fun getClient() = BarcodeScanner()
}

class BarcodeScanner internal constructor() {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "stand-in-barcode").apply { isDaemon = true } }

    /** Completes on a background thread: the barcodes found (an empty list when none), or the error. */
    fun process(image: InputImage): Task<List<Barcode>> {
        val source = TaskCompletionSource<List<Barcode>>()
        worker.execute {
            try {
                source.setResult(decode(image))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private fun decode(image: InputImage): List<Barcode> {
        val bitmap = image.upright()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val binary = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        return try {
            // Codes with the same text merge into one entry here, while ML Kit reports each
            // barcode it finds.
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(binary, hints)
                .map { Barcode(it.text) }
                .distinctBy { it.rawValue }
        } catch (e: NotFoundException) {
            emptyList()
        }
    }
}
