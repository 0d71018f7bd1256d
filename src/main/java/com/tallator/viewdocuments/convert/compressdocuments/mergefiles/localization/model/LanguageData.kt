/*
 * Holds one selectable language: its code, display name, image resource and native name.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.model

data class LanguageData(
    var code: String,
    var languageName: String,
    var drawable: Int,
    var nativeName: String
)
