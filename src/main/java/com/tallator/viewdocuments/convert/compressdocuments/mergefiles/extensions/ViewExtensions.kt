package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beEnable() {
    isEnabled = true
    alpha = 1f
}

/**
 * A disabled view is dimmed so it reads as unavailable.
 */
fun View.beDisable() {
    isEnabled = false
    alpha = 0.5f
}

@JvmName("beGoneView")
fun beGone(view: View) = view.beGone()

@JvmName("beVisibleView")
fun beVisible(view: View) = view.beVisible()

@JvmName("beEnableView")
fun beEnable(view: View) = view.beEnable()

@JvmName("beDisableView")
fun beDisable(view: View) = view.beDisable()

/**
 * Shrinks the view a little and springs it back, as feedback for a tap.
 */
fun bounceView(view: View?) {
    view ?: return
    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(125).withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(125)
    }
}

/**
 * Runs block on the main thread after delayMillis, whatever thread calls it.
 */
fun afterDelay(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastIn")
fun showToast(context: Context?, message: String) {
    context?.showToast(message)
}

fun showLog(message: String) {
    Log.d("PdfReader", message)
}

fun log(tag: String = "PdfReader", message: String) {
    Log.d(tag, message)
}

fun getMyColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * The given fraction of the screen width, in pixels.
 */
fun Activity.getWindowWidth(fraction: Float): Int =
    (resources.displayMetrics.widthPixels * fraction).toInt()

fun EditText.showSoftInputKeyboard(dialog: Dialog) {
    requestFocus()
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}
