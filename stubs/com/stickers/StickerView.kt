// Stand-in for the sticker library's StickerView (com.stickers, not published). Not the library: only the members
// this app calls. A FrameLayout that draws its stickers over its children (the image); an added sticker is centred
// at half the view's width at most, and one finger drags a sticker unless the view is locked.
package com.stickers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.min

class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stickers = mutableListOf<DrawableSticker>()
    private var dragged: DrawableSticker? = null
    private var lastX = 0f
    private var lastY = 0f

    /** A locked view leaves its stickers where they are. */
    var isLocked = false

    val isNoneSticker: Boolean get() = stickers.isEmpty()

    init {
        setWillNotDraw(false)
    }

    fun addSticker(sticker: DrawableSticker) {
        stickers.add(sticker)
        if (width > 0) place(sticker)
        invalidate()
    }

    private fun place(sticker: DrawableSticker) {
        val scale = min(1f, width / 2f / sticker.width)
        sticker.matrix.setScale(scale, scale)
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2f, (height - sticker.height * scale) / 2f)
        sticker.placed = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        stickers.filterNot { it.placed }.forEach { place(it) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        ev.actionMasked == MotionEvent.ACTION_DOWN && !isLocked && stickerAt(ev.x, ev.y) != null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = if (isLocked) null else stickerAt(event.x, event.y)
                lastX = event.x
                lastY = event.y
                if (dragged == null) return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> dragged?.let {
                it.matrix.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            } ?: return super.onTouchEvent(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragged == null) return super.onTouchEvent(event)
                dragged = null
            }
        }
        return true
    }

    private fun stickerAt(x: Float, y: Float) = stickers.lastOrNull { it.placed && it.contains(x, y) }
}
