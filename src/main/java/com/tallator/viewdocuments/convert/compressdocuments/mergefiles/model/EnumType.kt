/*
 * These tags mark item kinds and file types. FileGroupModel stores one name as its type string and
 * defaults to Header.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

enum class EnumType {
    File,
    Ads,
    Merger,
    Compressor,
    Convertor,
    PdfToWord,
    PdfToExcel,
    PdfToPpt,
    AddSignature,
    NONE,
    TEXT,
    PDF,
    Image,
    Header,
    AddNewItem,
    Saved,
    Magnifier,VoiceLoud
}
