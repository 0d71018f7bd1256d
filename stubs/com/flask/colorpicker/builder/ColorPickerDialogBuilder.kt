// Stand-in for the colour picker library's ColorPickerDialogBuilder (com.flask.colorpicker, not served). Not the
// library: only the members this app calls. Builds an AlertDialog around a ColorPickerView; the positive button
// hands the picked colour to its listener.
package com.flask.colorpicker.builder

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener

class ColorPickerDialogBuilder private constructor(private val context: Context) {
    private val picker = ColorPickerView(context)
    private var title: CharSequence? = null
    private var positive: Pair<CharSequence, ColorPickerClickListener>? = null
    private var negative: Pair<CharSequence, DialogInterface.OnClickListener>? = null

    fun setTitle(title: String) = apply { this.title = title }

    fun initialColor(initialColor: Int) = apply { picker.selectedColor = initialColor }

    fun wheelType(wheelType: ColorPickerView.WHEEL_TYPE) = apply { picker.wheelType = wheelType }

    fun density(density: Int) = apply { picker.density = density }

    /** Called each time a colour is touched, before any button. */
    fun setOnColorSelectedListener(listener: OnColorSelectedListener) = apply { picker.listener = listener }

    fun setPositiveButton(text: CharSequence, onClickListener: ColorPickerClickListener) =
        apply { positive = text to onClickListener }

    fun setNegativeButton(text: CharSequence, onClickListener: DialogInterface.OnClickListener) =
        apply { negative = text to onClickListener }

    fun build(): AlertDialog = AlertDialog.Builder(context).apply {
        title?.let { setTitle(it) }
        setView(picker)
        positive?.let { (text, listener) ->
            setPositiveButton(text) { d, _ -> listener.onClick(d, picker.selectedColor, arrayOf(picker.selectedColor)) }
        }
        negative?.let { (text, listener) -> setNegativeButton(text, listener) }
    }.create()

    companion object {
        @JvmStatic
        fun with(context: Context) = ColorPickerDialogBuilder(context)
    }
}
