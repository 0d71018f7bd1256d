package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Scales each axis independently, so aspect ratio is not kept; a 950x540 bitmap gets factors 2.0
 * and 2.0, giving 1900x1080.
 */
fun Bitmap.getResizedBitmap(
    newWidth: Int = 1900,
    newHeight: Int = 1080
): Bitmap {
    val width = width
    val height = height
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    // CREATE A MATRIX FOR THE MANIPULATION
    val matrix = Matrix()
    // RESIZE THE BIT MAP
    matrix.postScale(scaleWidth, scaleHeight)

    // "RECREATE" THE NEW BITMAP
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}

fun getProgressPercentage(currentCount: Int, maxValue: Int): Int {
    // Guards division by zero; a single-entry xref passes maxValue 0.
    if (maxValue <= 0) {
        return 0 // or any default value you prefer for invalid input
    }
    // Dividing as floats avoids integer division, which would give 0 for any count below max. A
    // count above maxValue gives more than 100; nothing clamps it.
    val progressPercentage = (currentCount.toFloat() / maxValue.toFloat()) * 100
    // Truncates toward zero; 1 of 3 gives 33.
    return progressPercentage.toInt()
}
