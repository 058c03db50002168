/*
 * Opens a PDF read-only and draws its first page into a 320-pixel-wide bitmap whose height keeps
 * the page's aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Renders the first page of a PDF file as the small preview of a document list.
 */
public class ImageDecoder {
    private static final int PREVIEW_WIDTH = 320;

    public Bitmap decode(String pdfPath) throws IOException {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor);
             PdfRenderer.Page page = renderer.openPage(0)) {
            // The height uses integer arithmetic: a 612 by 792 page gives 320 * 792 / 612 = 414
            // pixels high.
            Bitmap bitmap = Bitmap.createBitmap(PREVIEW_WIDTH, PREVIEW_WIDTH * page.getHeight() / page.getWidth(),
                    Bitmap.Config.ARGB_8888);
            // A new bitmap is transparent, so the page is drawn over white to keep blank areas
            // from showing through.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }
}
