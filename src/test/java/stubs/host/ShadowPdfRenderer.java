// Host stand-in: Robolectric has no native PDF renderer, so android.graphics.pdf.PdfRenderer
// reads the document with pdfbox-android here.
package stubs.host;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Replaces PdfRenderer with a pdfbox document that is loaded in full at construction. Pages open
 * one at a time through ShadowPdfRendererPage, which reads the document and pages directly.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realObject;
    /**
     * Package-private so the page shadow can render from it.
     */
    PDDocument document;
    private ParcelFileDescriptor input;
    private boolean pageOpen;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Reads the whole file from its start; the renderer owns the descriptor, as the native one does.
        this.input = input;
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        channel.position(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(64 * 1024);
        // read returns -1 at end of file, which ends the loop; each round copies the filled part
        // of the 64 KB buffer and then clears it.
        while (channel.read(buffer) > 0) {
            bytes.write(buffer.array(), 0, buffer.position());
            buffer.clear();
        }
        try {
            document = PDDocument.load(bytes.toByteArray());
        } catch (IOException e) {
            // An encrypted or broken file is refused like the native renderer refuses it.
            throw new IOException("cannot create document", e);
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected boolean shouldScaleForPrinting() {
        return true;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The index must lie in 0 to count minus 1; for a 3-page file, index 3 is rejected.
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        if (pageOpen) {
            throw new IllegalStateException("Current page not closed");
        }
        pageOpen = true;
        // Building the real Page by reflection runs the page shadow's constructor, which looks
        // this shadow up from realObject.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realObject), ClassParameter.from(int.class, index));
    }

    /**
     * Called by a page's close, so the next openPage is allowed.
     */
    void pageClosed() {
        pageOpen = false;
    }

    PDPage page(int index) {
        return document.getPage(index);
    }

    @Implementation
    protected void close() {
        // Closes the pdfbox document, then the descriptor it was read from; any IOException is
        // swallowed.
        try {
            document.close();
            input.close();
        } catch (IOException ignored) {
        }
    }
}
