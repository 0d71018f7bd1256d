// Stand-in for the document-scan library's ScanActivity (com.scanlibrary, never published; its filters are native
// OpenCV code). Not the library: only the three filters this app calls, done on the pixels in Kotlin. Each returns
// a new bitmap (null for null).
package com.scanlibrary

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min

object ScanActivity {

    /** Black text on white: each pixel against the mean brightness of the square around it. */
    @JvmStatic
    fun getBWBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.let { src ->
        val (w, h, px) = pixelsOf(src)
        val lum = IntArray(px.size) { luminance(px[it]) }
        val mean = localMean(lum, w, h)
        for (i in px.indices) px[i] = if (lum[i] * 100 < mean[i] * 88) BLACK else WHITE
        bitmapOf(px, w, h)
    }

    /**
     * Paper made white and ink kept in colour: each channel is scaled so that the local background brightness
     * (mean of the square around the pixel) becomes white, then contrast is raised a little.
     */
    @JvmStatic
    fun getMagicColorBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.let { src ->
        val (w, h, px) = pixelsOf(src)
        val mean = localMean(IntArray(px.size) { luminance(px[it]) }, w, h)
        for (i in px.indices) {
            val gain = 255f / max(mean[i], 16)
            fun channel(c: Int) = clamp(((c * gain) - 128f) * 1.2f + 128f)
            val p = px[i]
            px[i] = (p and 0xFF000000.toInt()) or (channel(p shr 16 and 0xFF) shl 16) or
                (channel(p shr 8 and 0xFF) shl 8) or channel(p and 0xFF)
        }
        bitmapOf(px, w, h)
    }

    @JvmStatic
    fun getGrayBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.let { src ->
        val (w, h, px) = pixelsOf(src)
        for (i in px.indices) {
            val l = luminance(px[i])
            px[i] = (px[i] and 0xFF000000.toInt()) or (l shl 16) or (l shl 8) or l
        }
        bitmapOf(px, w, h)
    }

    private const val BLACK = 0xFF000000.toInt()
    private const val WHITE = 0xFFFFFFFF.toInt()

    private fun pixelsOf(bitmap: Bitmap): Triple<Int, Int, IntArray> {
        val px = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return Triple(bitmap.width, bitmap.height, px)
    }

    private fun bitmapOf(px: IntArray, w: Int, h: Int): Bitmap =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, w, 0, 0, w, h) }

    private fun luminance(p: Int) = (299 * (p shr 16 and 0xFF) + 587 * (p shr 8 and 0xFF) + 114 * (p and 0xFF)) / 1000

    private fun clamp(v: Float) = min(255, max(0, v.toInt()))

    /** Mean of each pixel's square neighbourhood (side about 1/16 of the shorter edge), by a summed-area table. */
    private fun localMean(values: IntArray, w: Int, h: Int): IntArray {
        val r = max(4, min(w, h) / 32)
        val sum = LongArray((w + 1) * (h + 1))
        for (y in 0 until h) {
            var row = 0L
            for (x in 0 until w) {
                row += values[y * w + x]
                sum[(y + 1) * (w + 1) + x + 1] = sum[y * (w + 1) + x + 1] + row
            }
        }
        return IntArray(w * h) { i ->
            val x = i % w
            val y = i / w
            val x0 = max(0, x - r)
            val y0 = max(0, y - r)
            val x1 = min(w, x + r + 1)
            val y1 = min(h, y + r + 1)
            val s = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0]
            (s / ((x1 - x0) * (y1 - y0))).toInt()
        }
    }
}
