// Stand-in for iText 5's com.itextpdf.text.pdf classes (served only under AGPL, not used here): the names the
// app imports, handed on to OpenPDF's com.lowagie.text.pdf. A typealias to a Java class keeps its static
// members, so PdfName.IMAGE, PRStream.BEST_COMPRESSION and the like resolve as before.
package com.itextpdf.text.pdf

typealias PRStream = com.lowagie.text.pdf.PRStream
typealias PdfCopy = com.lowagie.text.pdf.PdfCopy
typealias PdfName = com.lowagie.text.pdf.PdfName
typealias PdfNumber = com.lowagie.text.pdf.PdfNumber
typealias PdfReader = com.lowagie.text.pdf.PdfReader
typealias PdfStamper = com.lowagie.text.pdf.PdfStamper
typealias PdfWriter = com.lowagie.text.pdf.PdfWriter
