// Stand-in for the watermark library's WatermarkText (com.watermark.androidwm_light, not served). Not the library:
// only the members this app calls. Positions are fractions of the image size, the size is in pixels of the image,
// alpha is 0..255, rotation is in degrees clockwise, the font is a font resource id.
package com.watermark.androidwm_light.bean

import android.graphics.Color

class WatermarkText(internal val text: String) {
    internal var positionX = 0.0
        private set
    internal var positionY = 0.0
        private set
    internal var textColor = Color.BLACK
        private set
    internal var textFont = 0
        private set
    internal var shadowRadius = 0f
        private set
    internal var shadowDx = 0f
        private set
    internal var shadowDy = 0f
        private set
    internal var shadowColor = Color.TRANSPARENT
        private set
    internal var textAlpha = 255
        private set
    internal var rotation = 0.0
        private set
    internal var textSize = 20f
        private set

    fun setPositionX(x: Double) = apply { positionX = x }
    fun setPositionY(y: Double) = apply { positionY = y }
    fun setTextColor(color: Int) = apply { textColor = color }
    fun setTextFont(fontRes: Int) = apply { textFont = fontRes }
    fun setTextShadow(radius: Float, dx: Float, dy: Float, color: Int) = apply {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor = color
    }
    fun setTextAlpha(alpha: Int) = apply { textAlpha = alpha }
    fun setRotation(degrees: Double) = apply { rotation = degrees }
    fun setTextSize(size: Float) = apply { textSize = size }
}
