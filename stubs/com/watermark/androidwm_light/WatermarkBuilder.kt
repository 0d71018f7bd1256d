// Stand-in for the watermark library's WatermarkBuilder and Watermark (com.watermark.androidwm_light, not served).
// Not the library: only the members this app calls. Draws the text onto a copy of the bitmap, once at its position
// or, in tile mode, repeated over the whole image.
package com.watermark.androidwm_light

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.watermark.androidwm_light.bean.WatermarkText
import kotlin.math.ceil
import kotlin.math.hypot

class WatermarkBuilder private constructor(private val context: Context, private val background: Bitmap) {
    private val texts = mutableListOf<WatermarkText>()
    private var tileMode = false

    fun loadWatermarkText(watermarkText: WatermarkText) = apply { texts.add(watermarkText) }

    fun setTileMode(tileMode: Boolean) = apply { this.tileMode = tileMode }

    /** Draws now; the background bitmap is left as it was. */
    val watermark: Watermark
        get() {
            val out = background.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(out)
            texts.forEach { draw(canvas, out.width, out.height, it) }
            return Watermark(out)
        }

    private fun draw(canvas: Canvas, w: Int, h: Int, t: WatermarkText) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = t.textColor
            alpha = t.textAlpha
            textSize = t.textSize
            typeface = font(t.textFont)
            if (t.shadowRadius > 0f) setShadowLayer(t.shadowRadius, t.shadowDx, t.shadowDy, t.shadowColor)
        }
        val x = (t.positionX * w).toFloat()
        val y = (t.positionY * h).toFloat()
        canvas.save()
        if (!tileMode) {
            canvas.rotate(t.rotation.toFloat(), x, y)
            canvas.drawText(t.text, x, y - paint.ascent(), paint)
        } else {
            // The grid is turned about the centre, so it must reach the corners: cover a square of the diagonal.
            canvas.rotate(t.rotation.toFloat(), w / 2f, h / 2f)
            val stepX = paint.measureText(t.text) + t.textSize * 2
            val stepY = t.textSize * 3
            val reach = hypot(w.toFloat(), h.toFloat())
            val left = x - ceil((x - (w / 2f - reach)) / stepX) * stepX
            var row = y - ceil((y - (h / 2f - reach)) / stepY) * stepY
            while (row <= h / 2f + reach) {
                var col = left
                while (col <= w / 2f + reach) {
                    canvas.drawText(t.text, col, row - paint.ascent(), paint)
                    col += stepX
                }
                row += stepY
            }
        }
        canvas.restore()
    }

    private fun font(fontRes: Int): Typeface =
        if (fontRes == 0) Typeface.DEFAULT
        else runCatching { ResourcesCompat.getFont(context, fontRes) }.getOrNull() ?: Typeface.DEFAULT

    companion object {
        @JvmStatic
        fun create(context: Context, backgroundImg: Bitmap) = WatermarkBuilder(context, backgroundImg)
    }
}

class Watermark internal constructor(val outputImage: Bitmap)
