package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

/**
 * The scanner tabs, in the order they are shown.
 */
enum class CamModuleType {
    ImagesToText,
    Docs,
    IDCard,
    Books
}
