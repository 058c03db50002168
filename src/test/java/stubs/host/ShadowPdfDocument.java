// Host stand-in: Robolectric has no native PDF writer, so android.graphics.pdf.PdfDocument draws
// each page on a bitmap of the page's size and writes the pages as images with pdfbox-android.
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces PdfDocument under Robolectric. Pages are drawn into bitmaps and kept in order, and they
 * are turned into a pdfbox document only when writeTo runs.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * infos and bitmaps are parallel lists: index i of each describes the i-th finished page.
     */
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * The page handed out by startPage and not yet finished; null when none is open, which allows
     * only one open page at a time.
     */
    private PdfDocument.Page current;
    private Bitmap currentBitmap;
    private boolean closed;

    /**
     * Empty, so creating the document sets up nothing beyond this shadow's fields.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        if (current != null) {
            throw new IllegalStateException("Previous page not finished!");
        }
        currentBitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // A new ARGB bitmap is transparent. Filling it white keeps undrawn areas white, because
        // rgbImage drops alpha and transparent black would come out black.
        currentBitmap.eraseColor(Color.WHITE);
        // The real Page is built by reflection around a Canvas on the bitmap, so app code that
        // draws on the page's canvas paints into currentBitmap.
        current = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(currentBitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Only the page from the latest startPage is accepted; finishing it a second time fails
        // because current is already null.
        if (page == null || page != current) {
            throw new IllegalStateException("invalid page");
        }
        infos.add(page.getInfo());
        bitmaps.add(currentBitmap);
        // Clears the page's canvas field, so the finished page no longer draws onto the stored
        // bitmap.
        ReflectionHelpers.setField(page, "mCanvas", null);
        current = null;
        currentBitmap = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        // Each stored bitmap becomes one PDF page, sized in points to the page info's width and
        // height, with the image stretched over it. An open, unfinished page is not written, and
        // with no pages an empty document is saved.
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < bitmaps.size(); i++) {
                PdfDocument.PageInfo info = infos.get(i);
                PDPage page = new PDPage(new PDRectangle(info.getPageWidth(), info.getPageHeight()));
                doc.addPage(page);
                PDImageXObject image = rgbImage(doc, bitmaps.get(i));
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(image, 0, 0, info.getPageWidth(), info.getPageHeight());
                }
            }
            doc.save(out);
        }
    }

    /** The bitmap's pixels as a Flate-encoded RGB image. */
    private static PDImageXObject rgbImage(PDDocument doc, Bitmap bitmap) throws IOException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // Writes three bytes per pixel. write keeps only the low 8 bits, so p = 0xFF336699 writes
        // 0x33, 0x66 and 0x99, and alpha is dropped.
        try (DeflaterOutputStream out = new DeflaterOutputStream(packed)) {
            for (int p : pixels) {
                out.write(p >> 16);
                out.write(p >> 8);
                out.write(p);
            }
        }
        // Declared as Flate-encoded 8-bit RGB of w by h, matching the packed stream.
        return new PDImageXObject(doc, new ByteArrayInputStream(packed.toByteArray()), COSName.FLATE_DECODE,
                w, h, 8, PDDeviceRGB.INSTANCE);
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // A copy, so callers cannot change the stored list.
        return new ArrayList<>(infos);
    }

    @Implementation
    protected void close() {
        // Only sets the flag, which startPage and writeTo check; the stored pages stay in memory.
        closed = true;
    }
}
