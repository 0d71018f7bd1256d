// Stand-in for SmartCropper's CropImageView (a crop view whose edge detection is native and which is
// not served): an ImageView with four draggable corners over the picture; crop() cuts the quad out
// and straightens it with a perspective transform.
package me.pqpo.smartcropperlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot

/**
 * Keeps one shared corner array in bitmap pixels: loading a picture resets it to the whole bitmap,
 * a touch picks the corner nearest the finger in view space and dragging moves it back through the
 * inverted image matrix, clamped to the bitmap. Drawing maps the corners forward to view space.
 * crop() straightens the quad with a four-point matrix, but returns the uncut source when the quad
 * is not convex.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Corners in bitmap pixels: top-left, top-right, bottom-right, bottom-left. */
    private var corners: Array<PointF> = emptyArray()
    private var dragged = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 150, 136)
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    private val bitmap: Bitmap? get() = (drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap

    fun setImageToCrop(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
        // In this stub the corners always start at the bitmap's full edges, whereas SmartCropper's
        // setImageToCrop places them with its native border detection.
        setFullImgCrop()
    }

    fun setFullImgCrop() {
        val b = bitmap ?: return
        val w = b.width.toFloat()
        val h = b.height.toFloat()
        corners = arrayOf(PointF(0f, 0f), PointF(w, 0f), PointF(w, h), PointF(0f, h))
        invalidate()
    }

    /** True when the corners make a convex quad with some area. */
    fun canRightCrop(): Boolean {
        if (corners.size != 4 || bitmap == null) return false
        var sign = 0
        for (i in 0 until 4) {
            val a = corners[i]
            val b = corners[(i + 1) % 4]
            val c = corners[(i + 2) % 4]
            val cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x)
            if (cross == 0f) return false
            val s = if (cross > 0) 1 else -1
            if (sign == 0) sign = s else if (s != sign) return false
        }
        return true
    }

    fun crop(): Bitmap? {
        val source = bitmap ?: return null
        if (!canRightCrop()) return source
        val width = maxOf(dist(corners[0], corners[1]), dist(corners[3], corners[2])).toInt().coerceAtLeast(1)
        val height = maxOf(dist(corners[0], corners[3]), dist(corners[1], corners[2])).toInt().coerceAtLeast(1)
        val src = floatArrayOf(corners[0].x, corners[0].y, corners[1].x, corners[1].y, corners[2].x, corners[2].y, corners[3].x, corners[3].y)
        val dst = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix().apply { setPolyToPoly(src, 0, dst, 0, 4) }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private fun dist(a: PointF, b: PointF) = hypot(a.x - b.x, a.y - b.y)

    private fun toView(p: PointF): PointF {
        val pts = floatArrayOf(p.x, p.y)
        imageMatrix.mapPoints(pts)
        return PointF(pts[0] + paddingLeft, pts[1] + paddingTop)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (corners.size != 4) return
        val v = corners.map { toView(it) }
        for (i in 0 until 4) {
            val a = v[i]
            val b = v[(i + 1) % 4]
            canvas.drawLine(a.x, a.y, b.x, b.y, paint)
            canvas.drawCircle(a.x, a.y, 16f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (corners.size != 4) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = corners.indices.minByOrNull { dist(toView(corners[it]), PointF(event.x, event.y)) } ?: -1
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                val inverse = Matrix()
                imageMatrix.invert(inverse)
                val pts = floatArrayOf(event.x - paddingLeft, event.y - paddingTop)
                inverse.mapPoints(pts)
                val b = bitmap ?: return true
                corners[dragged] = PointF(pts[0].coerceIn(0f, b.width.toFloat()), pts[1].coerceIn(0f, b.height.toFloat()))
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return true
    }
}
