// Stand-in for com.shockwave.pdfium.PdfiumCore (an Android-only native PDF library, which can't load on the
// JVM): the calls the app and the PDF viewer library (com.github.barteksc.pdfviewer) make, done with PDFBox.
// Pages are drawn by PDFBox's Java2D renderer and copied into the android.graphics.Bitmap.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    private static final String TAG = PdfiumCore.class.getName();

    /** PDFBox documents are not safe for concurrent use; the viewer renders on its own thread. */
    private static final Object lock = new Object();

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    /** The descriptor stays open with the document and is closed by closeDocument. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Not closed here: closing the stream would close the descriptor.
        byte[] data = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        // Pdfium reads through the descriptor as pages need it, but this stub has already read the
        // whole file into memory, so a large document costs its full size in heap.
        PdfDocument document = newDocument(data, password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        try {
            return new PdfDocument(PDDocument.load(data, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (lock) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Checks that the page exists; the returned handle is its index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        // Pdfium needs a page opened here before it can be rendered or measured in points. This
        // stub reads the page on each call, so calling this first is optional.
        synchronized (lock) {
            doc.document.getPage(pageIndex);
            return pageIndex;
        }
    }

    /** Width in points (1/72 inch) as shown, i.e. after the page's rotation. */
    public int getPageWidthPoint(PdfDocument doc, int index) {
        synchronized (lock) {
            return (int) shownSize(doc.document.getPage(index), 0)[0];
        }
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        synchronized (lock) {
            return (int) shownSize(doc.document.getPage(index), 0)[1];
        }
    }

    /** Size in pixels at the screen's density, as shown. */
    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (lock) {
            float[] size = shownSize(doc.document.getPage(index), 0);
            return new Size((int) (size[0] * mCurrentDpi / 72), (int) (size[1] * mCurrentDpi / 72));
        }
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    /**
     * Draws the page scaled to drawSizeX x drawSizeY with its top-left corner at (startX, startY) of the
     * bitmap (which may lie outside it); the part that falls inside the bitmap is painted, on white. A page
     * that can't be drawn is logged and leaves the bitmap as it was.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int left = Math.max(0, startX);
        int top = Math.max(0, startY);
        int right = Math.min(bitmap.getWidth(), startX + drawSizeX);
        int bottom = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (right <= left || bottom <= top) return;
        int width = right - left;
        int height = bottom - top;
        try {
            int[] pixels = render(doc, pageIndex, startX - left, startY - top, drawSizeX, drawSizeY,
                    width, height, renderAnnot);
            bitmap.setPixels(pixels, 0, width, left, top, width, height);
        } catch (IOException e) {
            Log.e(TAG, "page " + pageIndex + " could not be drawn", e);
        }
    }

    /** ARGB pixels of a width x height window onto the page drawn at (x, y) with size sizeX x sizeY. */
    static int[] render(PdfDocument doc, int pageIndex, int x, int y, int sizeX, int sizeY,
                        int width, int height, boolean renderAnnot) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            synchronized (lock) {
                float[] shown = shownSize(doc.document.getPage(pageIndex), 0);
                g.translate(x, y);
                g.scale(sizeX / shown[0], sizeY / shown[1]);
                // PDFBox clears the page area with the background colour before drawing.
                g.setBackground(Color.WHITE);
                g.setColor(Color.WHITE);
                g.fill(new Rectangle2D.Float(0, 0, shown[0], shown[1]));
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, g, 1f);
            }
        } finally {
            g.dispose();
        }
        return image.getRGB(0, 0, width, height, null, 0, width);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        synchronized (lock) {
            PDDocumentInformation info = doc.document.getDocumentInformation();
            PdfDocument.Meta meta = new PdfDocument.Meta();
            meta.title = text(info, COSName.TITLE);
            meta.author = text(info, COSName.AUTHOR);
            meta.subject = text(info, COSName.SUBJECT);
            meta.keywords = text(info, COSName.KEYWORDS);
            meta.creator = text(info, COSName.CREATOR);
            meta.producer = text(info, COSName.PRODUCER);
            meta.creationDate = text(info, COSName.CREATION_DATE);
            meta.modDate = text(info, COSName.MOD_DATE);
            return meta;
        }
    }

    /** The entry as stored (dates stay in the PDF form "D:YYYYMMDD..."), "" when absent. */
    private static String text(PDDocumentInformation info, COSName key) {
        String value = info.getCOSObject().getString(key);
        return value == null ? "" : value;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        synchronized (lock) {
            List<PdfDocument.Bookmark> topLevel = new ArrayList<>();
            PDOutlineNode outline = doc.document.getDocumentCatalog().getDocumentOutline();
            if (outline != null) addBookmarks(doc.document, outline, topLevel);
            return topLevel;
        }
    }

    private static void addBookmarks(PDDocument document, PDOutlineNode parent, List<PdfDocument.Bookmark> into) {
        for (PDOutlineItem item : parent.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            int page = -1;
            try {
                PDPage target = item.findDestinationPage(document);
                if (target != null) page = document.getPages().indexOf(target);
            } catch (IOException ignored) {
                // an unreadable destination points nowhere
            }
            bookmark.pageIdx = page;
            addBookmarks(document, item, bookmark.children);
            into.add(bookmark);
        }
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        synchronized (lock) {
            List<PdfDocument.Link> links = new ArrayList<>();
            try {
                for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) continue;
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle area = link.getRectangle();
                    if (area == null) continue;
                    PDDestination destination = link.getDestination();
                    PDAction action = link.getAction();
                    String uri = null;
                    if (destination == null && action instanceof PDActionGoTo) {
                        destination = ((PDActionGoTo) action).getDestination();
                    } else if (action instanceof PDActionURI) {
                        uri = ((PDActionURI) action).getURI();
                    }
                    Integer target = destinationPage(doc.document, destination);
                    if (target == null && uri == null) continue;
                    links.add(new PdfDocument.Link(new RectF(area.getLowerLeftX(), area.getUpperRightY(),
                            area.getUpperRightX(), area.getLowerLeftY()), target, uri));
                }
            } catch (IOException ignored) {
                // links that can't be read are left out
            }
            return links;
        }
    }

    private static Integer destinationPage(PDDocument document, PDDestination destination) throws IOException {
        if (destination instanceof PDNamedDestination) {
            destination = document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
        }
        if (!(destination instanceof PDPageDestination)) return null;
        int page = ((PDPageDestination) destination).retrievePageNumber();
        return page < 0 ? null : page;
    }

    /**
     * Maps a rectangle in page space (y upward) to the device rectangle of the page drawn at (startX, startY)
     * with size sizeX x sizeY, turned a further rotate quarter turns clockwise: (left, top) and
     * (right, bottom) are mapped as corners.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        synchronized (lock) {
            PDPage page = doc.document.getPage(pageIndex);
            float[] topLeft = mapPoint(page, startX, startY, sizeX, sizeY, rotate, coords.left, coords.top);
            float[] bottomRight = mapPoint(page, startX, startY, sizeX, sizeY, rotate, coords.right, coords.bottom);
            return new RectF(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
        }
    }

    static float[] mapPoint(PDPage page, int startX, int startY, int sizeX, int sizeY, int rotate,
                            float x, float y) {
        PDRectangle box = page.getCropBox();
        float dx;
        float dy;
        switch (quarterTurns(page, rotate)) {
            case 1:
                dx = y - box.getLowerLeftY();
                dy = x - box.getLowerLeftX();
                break;
            case 2:
                dx = box.getUpperRightX() - x;
                dy = y - box.getLowerLeftY();
                break;
            case 3:
                dx = box.getUpperRightY() - y;
                dy = box.getUpperRightX() - x;
                break;
            default:
                dx = x - box.getLowerLeftX();
                dy = box.getUpperRightY() - y;
        }
        float[] shown = shownSize(page, rotate);
        return new float[]{startX + dx * sizeX / shown[0], startY + dy * sizeY / shown[1]};
    }

    /** Width and height in points once the page's own rotation and rotate more quarter turns are applied. */
    private static float[] shownSize(PDPage page, int rotate) {
        PDRectangle box = page.getCropBox();
        return quarterTurns(page, rotate) % 2 == 1
                ? new float[]{box.getHeight(), box.getWidth()}
                : new float[]{box.getWidth(), box.getHeight()};
    }

    private static int quarterTurns(PDPage page, int rotate) {
        return ((page.getRotation() / 90 + rotate) % 4 + 4) % 4;
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            try {
                doc.document.close();
                if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
                // nothing is left to release
            }
        }
    }
}
