// Stand-in for iText 5's com.itextpdf.text.pdf.parser.PdfTextExtractor (served only under AGPL, not used
// here). iText's call is static; OpenPDF's extractor is built around the reader, so this hands the static
// form on to OpenPDF's com.lowagie.text.pdf.parser.PdfTextExtractor.
package com.itextpdf.text.pdf.parser

import com.lowagie.text.pdf.PdfReader
import java.io.IOException

object PdfTextExtractor {

    /** Text of the 1-based [page] of [reader]. */
    @JvmStatic
    @Throws(IOException::class)
    fun getTextFromPage(reader: PdfReader, page: Int): String =
        com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(page)
}
