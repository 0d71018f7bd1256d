package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.model

/**
 * code is compared with BaseActivity.selectLanguage to mark the chosen row.
 */
data class LanguageData(
    var code: String,
    var LanguageName: String,
    var drawable: Int,
    var languges: String
)
