/*
 * Streams a file as an OkHttp request body in 8192-byte chunks, posting each change in the written
 * percentage, then an end or error signal, to the main looper.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * The file as a request body that reports how much of it has been written, as a percentage.
 * The callbacks run on the main thread.
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val callbacks: UploadCallbacks
) : RequestBody() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun contentType(): MediaType? = MediaType.parse(contentType)

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        // -1 is below any real percentage, so the first chunk is always reported.
        var lastPercentage = -1
        try {
            FileInputStream(file).use { input ->
                var read = input.read(buffer)
                while (read != -1) {
                    sink.write(buffer, 0, read)
                    uploaded += read
                    // Example: a 20,000-byte file gives 40, 81 and 100 after its three chunks. An
                    // empty file never enters the loop, so only onFinish comes.
                    val percentage = if (fileLength > 0) (uploaded * 100 / fileLength).toInt() else 100
                    if (percentage != lastPercentage) {
                        lastPercentage = percentage
                        mainHandler.post { callbacks.onProgressUpdate(percentage) }
                    }
                    read = input.read(buffer)
                }
            }
        } catch (e: IOException) {
            mainHandler.post { callbacks.onError() }
            // Rethrown so OkHttp fails the call as well.
            throw e
        }
        // Posted once every byte is written to the sink, before any server reply.
        mainHandler.post { callbacks.onFinish() }
    }

    interface UploadCallbacks {
        fun onProgressUpdate(percentage: Int)
        fun onError()
        fun onFinish()
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 8192
    }
}
