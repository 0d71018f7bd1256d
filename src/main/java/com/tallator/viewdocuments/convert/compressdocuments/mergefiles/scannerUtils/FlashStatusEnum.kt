package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

enum class FlashStatusEnum {
    AutoFlash,
    OnFlash,
    OffFlash
}
