// Stand-in for the photo filter library's FilterPack (com.zomato.photofilters, not served; its filters are native).
// Not the library's pack: a few named filters of this stand-in's own, each a colour matrix run on the pixels.
package com.zomato.photofilters

import android.content.Context
import android.graphics.Bitmap
import com.zomato.photofilters.imageprocessors.Filter
import kotlin.math.max
import kotlin.math.min

object FilterPack {

    @JvmStatic
    fun getFilterPack(context: Context): List<Filter> = listOf(
        filter("Bright", 1.0f, 1.0f, 1.0f, 40f),
        filter("Contrast", 1.4f, 1.4f, 1.4f, -51f),
        filter("Warm", 1.15f, 1.0f, 0.8f, 10f),
        filter("Cool", 0.85f, 1.0f, 1.2f, 0f),
        Filter("Grey").apply {
            // Each channel becomes the pixel's luminance.
            addSubFilter { matrix(it, floatArrayOf(0.299f, 0.587f, 0.114f, 0.299f, 0.587f, 0.114f, 0.299f, 0.587f, 0.114f), 0f) }
        }
    )

    /** Scales red, green and blue by their own gains, then adds [offset] to each. */
    private fun filter(name: String, red: Float, green: Float, blue: Float, offset: Float) = Filter(name).apply {
        addSubFilter { matrix(it, floatArrayOf(red, 0f, 0f, 0f, green, 0f, 0f, 0f, blue), offset) }
    }

    /** A new bitmap whose (r, g, b) is the 3x3 [m] (row by row) times the old one, plus [offset]; alpha kept. */
    private fun matrix(bitmap: Bitmap, m: FloatArray, offset: Float): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val px = IntArray(w * h)
        bitmap.getPixels(px, 0, w, 0, 0, w, h)
        for (i in px.indices) {
            val p = px[i]
            val r = p shr 16 and 0xFF
            val g = p shr 8 and 0xFF
            val b = p and 0xFF
            fun row(k: Int) = min(255, max(0, (m[k] * r + m[k + 1] * g + m[k + 2] * b + offset).toInt()))
            px[i] = (p and 0xFF000000.toInt()) or (row(0) shl 16) or (row(3) shl 8) or row(6)
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, w, 0, 0, w, h) }
    }
}
