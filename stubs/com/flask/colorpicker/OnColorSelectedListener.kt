// Stand-in for the colour picker library's OnColorSelectedListener (com.flask.colorpicker, not served). Not the
// library: only the members this app calls.
package com.flask.colorpicker

fun interface OnColorSelectedListener {
    fun onColorSelected(selectedColor: Int)
}
