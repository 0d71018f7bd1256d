// Stand-in for the colour picker library's ColorPickerClickListener (com.flask.colorpicker, not served). Not the
// library: only the members this app calls.
package com.flask.colorpicker.builder

import android.content.DialogInterface

fun interface ColorPickerClickListener {
    fun onClick(d: DialogInterface, lastSelectedColor: Int, allColors: Array<Int>?)
}
