// Stand-in for the sticker library's DrawableSticker (com.stickers, not published). Not the library: only the
// members this app calls. A drawable placed by a matrix (StickerView sets and moves it).
package com.stickers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable

class DrawableSticker(internal val drawable: Drawable) {
    internal val matrix = Matrix()
    internal var placed = false

    internal val width get() = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 200
    internal val height get() = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 200

    internal fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** Whether the view point (x, y) falls on the sticker. */
    internal fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val p = floatArrayOf(x, y)
        inverse.mapPoints(p)
        return RectF(0f, 0f, width.toFloat(), height.toFloat()).contains(p[0], p[1])
    }
}
