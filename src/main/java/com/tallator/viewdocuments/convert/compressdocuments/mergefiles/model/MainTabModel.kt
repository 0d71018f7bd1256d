/*
 * Holds a tab's label and an optional icon; equality comes from the data class.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

import android.graphics.drawable.Drawable

data class MainTabModel(val name: String, val image: Drawable? = null)
