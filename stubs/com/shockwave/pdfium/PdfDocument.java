// Stand-in for com.shockwave.pdfium.PdfDocument (part of an Android-only native PDF library): an open
// document as PdfiumCore hands it out, here a PDFBox document, with the outline, metadata and link types
// that the PDF viewer library passes on.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }

    public static class Bookmark {
        final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        /** 0-based page the entry points to, -1 when it points nowhere in this document. */
        public long getPageIdx() {
            return pageIdx;
        }
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        /** Area in page space: left, top, right, bottom with top above bottom (PDF y grows upward). */
        public RectF getBounds() {
            return bounds;
        }

        /** 0-based target page of an internal link, null otherwise. */
        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        /** Target of a web link, null otherwise. */
        public String getUri() {
            return uri;
        }
    }

    final PDDocument document;
    final PDFRenderer renderer;
    ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }
}
