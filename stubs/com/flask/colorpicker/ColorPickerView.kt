// Stand-in for the colour picker library's ColorPickerView (com.flask.colorpicker, not served). Not the library:
// only the members this app calls. A wheel of colour dots: hue round the wheel, saturation from the centre (white)
// out, `density` rings; a touch picks the nearest dot.
package com.flask.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

class ColorPickerView(context: Context) : View(context) {

    enum class WHEEL_TYPE { FLOWER, CIRCLE }

    /** A dot on the unit wheel: centre (x, y), radius, colour. */
    private class Dot(val x: Float, val y: Float, val r: Float, val color: Int)

    internal var wheelType = WHEEL_TYPE.FLOWER
        set(value) { field = value; dots = null; invalidate() }
    internal var density = 10
        set(value) { field = max(2, value); dots = null; invalidate() }
    internal var selectedColor = Color.WHITE
        set(value) { field = value; invalidate() }
    internal var listener: OnColorSelectedListener? = null

    private var dots: List<Dot>? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun dots(): List<Dot> = dots ?: buildList {
        val step = 1f / (density - 1)
        for (ring in 0 until density) {
            val radius = ring * step
            val count = if (ring == 0) 1 else (2 * PI * ring).roundToInt()
            // FLOWER: dots grow towards the rim; CIRCLE: all the same size.
            val size = if (wheelType == WHEEL_TYPE.FLOWER) step * (0.25f + 0.3f * radius) else step * 0.4f
            for (i in 0 until count) {
                val angle = 2 * PI * i / count
                val hsv = floatArrayOf((angle * 180 / PI).toFloat(), radius, 1f)
                add(Dot(radius * cos(angle).toFloat(), radius * sin(angle).toFloat(), size, Color.HSVToColor(hsv)))
            }
        }
    }.also { dots = it }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
    }

    private val scale get() = min(width, height) / 2f * 0.9f

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        for (d in dots()) {
            paint.style = Paint.Style.FILL
            paint.color = d.color
            canvas.drawCircle(cx + d.x * scale, cy + d.y * scale, d.r * scale, paint)
            if (d.color == selectedColor) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = d.r * scale * 0.3f
                paint.color = Color.BLACK
                canvas.drawCircle(cx + d.x * scale, cy + d.y * scale, d.r * scale, paint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scale <= 0f) return false
        val x = (event.x - width / 2f) / scale
        val y = (event.y - height / 2f) / scale
        selectedColor = dots().minBy { (it.x - x) * (it.x - x) + (it.y - y) * (it.y - y) }.color
        if (event.action == MotionEvent.ACTION_UP) listener?.onColorSelected(selectedColor)
        return true
    }
}
