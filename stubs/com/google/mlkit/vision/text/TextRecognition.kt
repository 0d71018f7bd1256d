// Stand-in for ML Kit Latin text recognition (com.google.mlkit:text-recognition), whose on-device model is native.
// Not the library: only the members this app calls. The image is written to a temporary PNG and read by Debian's
// `tesseract` command (package tesseract-ocr, language eng).
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/** The recognised text: one line per line read, blank lines dropped. */
class Text internal constructor(val text: String)

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions) = TextRecognizer()
}

class TextRecognizer internal constructor() {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "stand-in-ocr").apply { isDaemon = true } }

    /** Completes on a background thread with the text, or the error (IOException when tesseract fails). */
    fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        worker.execute {
            try {
                source.setResult(Text(recognize(image)))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private fun recognize(image: InputImage): String {
        val png = File.createTempFile("ocr", ".png")
        val log = File.createTempFile("ocr", ".log")
        try {
            png.outputStream().use {
                if (!image.upright().compress(Bitmap.CompressFormat.PNG, 100, it)) throw IOException("PNG encoding failed")
            }
            val process = ProcessBuilder("tesseract", png.path, "stdout", "-l", "eng")
                .redirectError(log)
                .start()
            val out = process.inputStream.bufferedReader().use { it.readText() }
            if (process.waitFor() != 0) throw IOException("tesseract failed: " + log.readText().trim())
            return out.lines().map { it.trim('\u000C', ' ', '\t', '\r') }.filter { it.isNotEmpty() }.joinToString("\n")
        } finally {
            png.delete()
            log.delete()
        }
    }
}
