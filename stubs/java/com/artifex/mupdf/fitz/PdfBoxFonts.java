// Part of the MuPDF stand-in (native, not served here): pdfbox-android reads its fonts from the
// app's assets, so the loader is set up with the running application before a document opens.
package com.artifex.mupdf.fitz;

import android.app.Application;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

public final class PdfBoxFonts {
    private PdfBoxFonts() {
    }

    public static void ensureLoaded() {
        if (PDFBoxResourceLoader.isReady()) {
            return;
        }
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                PDFBoxResourceLoader.init(app);
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
