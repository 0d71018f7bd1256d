package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

/**
 * String keys that pick a banner type and a collapsible banner position.
 */
object Constant {

    const val APP_BANNER_AD ="adaptive_banner"
    const val APP_COLLAPSABLE_BANNER_AD ="collapsible_banner"
    const val TOP ="top"
    const val BOTTOM ="bottom"

}
