/*
 * Lets screens that render PDF pages run under Robolectric by backing the framework PdfRenderer
 * with a PdfiumCore instance. The renderer's constructor opens the document once. Each page shadow
 * reaches back to its renderer's shadow, so page sizes and drawing all read that one open
 * document. Pages keep only their index, and the document is released only when the renderer
 * itself is closed.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import java.io.IOException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part: the device's PdfRenderer (native pdfium, which Robolectric lacks), drawn here by the
 * PdfiumCore stand-in on PDFBox. Registered in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Robolectric injects the real renderer here, so openPage can pass it to the Page constructor
     * and the page can find this shadow again.
     */
    @RealObject private PdfRenderer realRenderer;
    private final PdfiumCore core = new PdfiumCore(RuntimeEnvironment.getApplication());
    private PdfDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Every other call reads this document, so it must be opened here before any of them.
        document = core.newDocument(input);
    }

    @Implementation
    protected int getPageCount() {
        return core.getPageCount(document);
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Calling the real constructor by reflection runs ShadowPage's __constructor__, which ties
        // the returned page to this renderer's core and document.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        core.closeDocument(document);
    }

    /** A page: without a clip or transform, render fills the whole bitmap with it, as on the device. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer owner, int index) {
            // Shadow.extract returns this renderer's shadow, so the page shares its document
            // instead of opening its own.
            this.renderer = org.robolectric.shadow.api.Shadow.extract(owner);
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            // Width and height are the page size in PDF points, as ints.
            return renderer.core.getPageWidthPoint(renderer.document, index);
        }

        @Implementation
        protected int getHeight() {
            return renderer.core.getPageHeightPoint(renderer.document, index);
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // The page is drawn from the origin across the bitmap's full width and height, so its
            // size follows the bitmap the caller allocated.
            renderer.core.renderPageBitmap(renderer.document, destination, index, 0, 0,
                    destination.getWidth(), destination.getHeight());
        }

        /**
         * Does nothing: the document stays open until the renderer is closed.
         */
        @Implementation
        protected void close() {
        }
    }
}
