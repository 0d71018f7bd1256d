package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view with a loupe: while a finger is on it, a circle shows the content under the
 * finger enlarged by factor. The circle sits just above the finger so the finger doesn't hide it,
 * or below it near the top edge.
 */
class LouperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Enlargement inside the loupe, 1 = none. */
    var factor = 2f
        set(value) {
            // A factor below 1 would shrink the content instead of enlarging it.
            field = value.coerceAtLeast(1f)
            invalidate()
        }

    /** Loupe radius in pixels. */
    var radius = 100f * resources.displayMetrics.density
        set(value) {
            // At least 1 px, so the clip circle never collapses.
            field = value.coerceAtLeast(1f)
            invalidate()
        }

    private var isTouching = false
    private var touchX = 0f
    private var touchY = 0f
    private val loupePath = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.DKGRAY
        strokeWidth = 3f * resources.displayMetrics.density
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                isTouching = true
                touchX = event.x
                touchY = event.y
                // This keeps a scrolling parent from taking over the gesture while the finger
                // drags the loupe.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        invalidate()
        // Returning true for every action claims the gesture, so MOVE and UP keep arriving here.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a drawable there is nothing to enlarge, so only the plain view is drawn.
        if (!isTouching || drawable == null) return
        val centerX = touchX
        // The loupe's centre sits 1.2 radii above the finger, and stays above only while its top
        // edge (touchY - 2.2 radii) is inside the view; otherwise it moves 1.2 radii below. With
        // radius 100 and touchY 150, 150 - 220 < 0, so the centre is at 270.
        val centerY = if (touchY - 2.2f * radius >= 0f) touchY - 1.2f * radius else touchY + 1.2f * radius
        loupePath.reset()
        loupePath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(loupePath)
        canvas.drawColor(Color.WHITE)
        // The point under the finger lands on the loupe's centre, enlarged around it.
        canvas.translate(centerX, centerY)
        canvas.scale(factor, factor)
        canvas.translate(-touchX, -touchY)
        // The second pass draws the image again, now clipped to the circle and scaled about the
        // touch point.
        super.onDraw(canvas)
        canvas.restore()
        canvas.drawCircle(centerX, centerY, radius, borderPaint)
    }
}
