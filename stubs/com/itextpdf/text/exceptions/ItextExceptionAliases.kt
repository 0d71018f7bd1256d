// Stand-in for iText 5's com.itextpdf.text.exceptions (served only under AGPL, not used here): handed on to
// OpenPDF's com.lowagie.text.exceptions. Like iText's, OpenPDF's BadPasswordException is an IOException.
package com.itextpdf.text.exceptions

typealias BadPasswordException = com.lowagie.text.exceptions.BadPasswordException
