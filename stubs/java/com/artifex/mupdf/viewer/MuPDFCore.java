// Stand-in for MuPDF's viewer core (com.artifex.mupdf.viewer; native, not served here), backed by
// pdfbox-android: page count, page sizes and drawing a page patch into a bitmap.
package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.PdfBoxFonts;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class MuPDFCore {
    private PDDocument document;
    private PDFRenderer renderer;

    public MuPDFCore(String filename) throws IOException {
        PdfBoxFonts.ensureLoaded();
        document = PDDocument.load(new File(filename), MemoryUsageSetting.setupTempFileOnly());
        renderer = new PDFRenderer(document);
    }

    public synchronized int countPages() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    /** The page size in points, rotation applied. */
    public synchronized PointF getPageSize(int pageNum) {
        PDPage page = document.getPage(pageNum);
        float w = page.getCropBox().getWidth(), h = page.getCropBox().getHeight();
        return page.getRotation() % 180 != 0 ? new PointF(h, w) : new PointF(w, h);
    }

    /** Draws the patch (patchX, patchY, patchW, patchH) of the page shown at pageW x pageH into bm. */
    public synchronized void drawPage(Bitmap bm, int pageNum, int pageW, int pageH, int patchX, int patchY,
                                      int patchW, int patchH, Cookie cookie) {
        PointF size = getPageSize(pageNum);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        canvas.scale(bm.getWidth() / (float) patchW, bm.getHeight() / (float) patchH);
        canvas.translate(-patchX, -patchY);
        Paint paper = new Paint();
        paper.setColor(Color.WHITE);
        try {
            renderer.renderPageToGraphics(pageNum, paper, canvas, pageW / size.x, pageH / size.y);
        } catch (IOException e) {
            throw new RuntimeException("cannot draw page " + pageNum, e);
        }
    }

    public synchronized void onDestroy() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        }
        document = null;
        renderer = null;
    }
}
