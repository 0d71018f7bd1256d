// Stand-in for iText 5's com.itextpdf.text classes (served only under AGPL, not used here): the names the
// app imports, handed on to OpenPDF, which keeps the same API under com.lowagie.text.
package com.itextpdf.text

typealias Document = com.lowagie.text.Document
typealias DocumentException = com.lowagie.text.DocumentException
typealias Image = com.lowagie.text.Image
typealias Rectangle = com.lowagie.text.Rectangle
