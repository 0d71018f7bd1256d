// Stand-in for CameraX's ImageCapture and ImageCaptureException (androidx.camera:camera-core). Not the library:
// only the members this app calls. A picture is the stand-in camera's image file (see ProcessCameraProvider):
// copied when it is a JPEG, encoded as JPEG otherwise.
package androidx.camera.core

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) :
    Exception(message, cause)

class ImageCapture private constructor() : UseCase() {

    class Builder {
        fun build() = ImageCapture()
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults internal constructor(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    /** Writes on a background thread; the callback runs on [executor]. */
    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val cam = camera
        if (cam == null || !cam.isOpen) {
            val error = if (cam == null) ERROR_INVALID_CAMERA else ERROR_CAMERA_CLOSED
            val message = if (cam == null) "Not bound to a valid Camera" else "Camera is closed"
            executor.execute { callback.onError(ImageCaptureException(error, message, null)) }
            return
        }
        Thread({
            try {
                write(cam, options.file)
                val result = OutputFileResults(Uri.fromFile(options.file))
                executor.execute { callback.onImageSaved(result) }
            } catch (e: IOException) {
                executor.execute {
                    callback.onError(ImageCaptureException(ERROR_FILE_IO, "Failed to write ${options.file}", e))
                }
            }
        }, "stand-in-capture").start()
    }

    private fun write(cam: StandInCamera, file: File) {
        // Unlike CameraX, which saves a frame the camera has just captured, this stub decides by
        // the first two bytes (0xFF 0xD8) alone and then copies the source file byte for byte, so
        // its content and metadata pass through unchanged.
        val isJpeg = cam.source.inputStream().use { it.read() == 0xFF && it.read() == 0xD8 }
        if (isJpeg) {
            cam.source.copyTo(file, overwrite = true)
            return
        }
        FileOutputStream(file).use {
            if (!cam.frame.compress(Bitmap.CompressFormat.JPEG, 95, it)) throw IOException("JPEG encoding failed")
        }
    }

    companion object {
        const val ERROR_FILE_IO = 1
        const val ERROR_CAMERA_CLOSED = 3
        const val ERROR_INVALID_CAMERA = 4
    }
}
