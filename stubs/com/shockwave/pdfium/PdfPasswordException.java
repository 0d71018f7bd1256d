// Stand-in for com.shockwave.pdfium.PdfPasswordException (part of an Android-only native PDF library):
// thrown by PdfiumCore.newDocument when the document needs a password that was not given or is wrong.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
