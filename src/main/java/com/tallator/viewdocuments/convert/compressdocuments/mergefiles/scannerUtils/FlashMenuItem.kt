package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

import android.graphics.drawable.Drawable

/**
 * One row of the flash popup. A new item means the flash is off; the icons are filled in by
 * FlashPopup when the rows are built.
 */
class FlashMenuItem {
    var type: FlashStatusEnum = FlashStatusEnum.OffFlash
    var title: String = ""
    var icon: Drawable? = null
    var radioIcon: Drawable? = null
}
