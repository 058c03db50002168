// Stand-in for pdfium's PdfiumCore (com.shockwave.pdfium; native, not served here), backed by
// pdfbox-android: open from a file descriptor, page sizes, rendering and the outline.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    public PdfiumCore(Context context) {
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Unlike pdfium, which opens the document natively from the descriptor, this stub loads
        // the whole document through pdfbox here, buffering it in temp files.
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            PDDocument doc = password == null ? PDDocument.load(in, MemoryUsageSetting.setupTempFileOnly())
                    : PDDocument.load(in, password, MemoryUsageSetting.setupTempFileOnly());
            return new PdfDocument(doc);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** Pages need no opening here; answers the page index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        // Unlike pdfium, which opens a native page and answers its handle, this stub opens nothing
        // and answers the index, so rendering needs no prior openPage.
        return pageIndex;
    }

    private static boolean quarter(PDPage page) {
        return page.getRotation() % 180 != 0;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        return (int) (quarter(page) ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        return (int) (quarter(page) ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
    }

    /** Draws the page scaled to drawSizeX x drawSizeY at (startX, startY) of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        synchronized (doc) {
            PDPage page = doc.document.getPage(pageIndex);
            float w = quarter(page) ? page.getCropBox().getHeight() : page.getCropBox().getWidth();
            float h = quarter(page) ? page.getCropBox().getWidth() : page.getCropBox().getHeight();
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(startX, startY);
            Paint paper = new Paint();
            paper.setColor(Color.WHITE);
            try {
                new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, paper, canvas, drawSizeX / w, drawSizeY / h);
            } catch (IOException e) {
                throw new RuntimeException("cannot render page " + pageIndex, e);
            }
        }
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> out = new ArrayList<>();
        PDDocumentOutline outline = doc.document.getDocumentCatalog().getDocumentOutline();
        if (outline != null) {
            addChildren(doc, outline, out);
        }
        return out;
    }

    private void addChildren(PdfDocument doc, PDOutlineNode node, List<PdfDocument.Bookmark> out) {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark b = new PdfDocument.Bookmark();
            b.title = item.getTitle();
            try {
                PDPage target = item.findDestinationPage(doc.document);
                b.pageIdx = target == null ? -1 : doc.document.getPages().indexOf(target);
            } catch (IOException e) {
                b.pageIdx = -1;
            }
            addChildren(doc, item, b.getChildren());
            out.add(b);
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
        }
    }
}
