// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common). Not the library: only the members this app
// calls. The image is held as a Bitmap, turned upright by rotationDegrees (clockwise) when a detector reads it.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.media.Image
import android.net.Uri
import java.io.IOException

class InputImage private constructor(private val bitmap: Bitmap, private val rotationDegrees: Int) {
    /** The picture as it should be seen, for the detectors. */
    internal fun upright(): Bitmap {
        // This stub accepts and rotates by any angle; ML Kit's InputImage rejects all but 0, 90,
        // 180 and 270 with IllegalArgumentException.
        if (rotationDegrees % 360 == 0) return bitmap
        val m = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)

        /** Reads the image through the ContentResolver; IOException when it can't be read or decoded. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, imageUri: Uri): InputImage {
            val bitmap = context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Can't decode image: $imageUri")
            return InputImage(bitmap, 0)
        }

        /** RGBA_8888 (one plane) or YUV_420_888 (its Y plane, as grey). */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val w = image.width
            val h = image.height
            val plane = image.planes[0]
            val buf = plane.buffer
            val pixels = IntArray(w * h)
            when (image.format) {
                PixelFormat.RGBA_8888 -> for (y in 0 until h) for (x in 0 until w) {
                    val i = y * plane.rowStride + x * plane.pixelStride
                    pixels[y * w + x] = Color.argb(
                        buf.get(i + 3).toInt() and 0xFF, buf.get(i).toInt() and 0xFF,
                        buf.get(i + 1).toInt() and 0xFF, buf.get(i + 2).toInt() and 0xFF
                    )
                }
                ImageFormat.YUV_420_888 -> for (y in 0 until h) for (x in 0 until w) {
                    val l = buf.get(y * plane.rowStride + x * plane.pixelStride).toInt() and 0xFF
                    pixels[y * w + x] = Color.rgb(l, l, l)
                }
                else -> throw IllegalArgumentException("Unsupported image format ${image.format}")
            }
            return InputImage(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), rotationDegrees)
        }
    }
}
