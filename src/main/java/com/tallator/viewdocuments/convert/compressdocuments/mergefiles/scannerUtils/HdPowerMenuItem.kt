package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

/**
 * A camera analysis resolution offered by the HD popup; a new item is 1280 x 720.
 */
class HdPowerMenuItem(
    var width: Int = 1280,
    var height: Int = 720
)
