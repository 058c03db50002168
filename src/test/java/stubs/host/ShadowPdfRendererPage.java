// Host stand-in: a page of the pdfbox-backed PdfRenderer (see ShadowPdfRenderer).
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;

/**
 * Sizes each page from its pdfbox crop box. It renders by rasterising the page at the transform's
 * scale and mapping that raster back through the transform.
 */
@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    private ShadowPdfRenderer renderer;
    private int index;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(PdfRenderer owner, int index) {
        this.renderer = Shadow.extract(owner);
        this.index = index;
        PDPage page = renderer.page(index);
        PDRectangle box = page.getCropBox();
        // A 90 or 270 degree rotation swaps the sides: a 612 by 792 crop box rotated 90 reports a
        // width of 792 and a height of 612.
        boolean turned = page.getRotation() % 180 != 0;
        // Sizes are in points, as the native renderer reports them.
        width = Math.round(turned ? box.getHeight() : box.getWidth());
        height = Math.round(turned ? box.getWidth() : box.getHeight());
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        Matrix matrix = new Matrix();
        if (transform != null) {
            matrix.set(transform);
        } else {
            // Without a transform the page is stretched over the whole bitmap.
            matrix.setScale(destination.getWidth() / (float) width, destination.getHeight() / (float) height);
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // The larger of the two axis scales sets the raster resolution, so the raster is at least
        // as fine as the target on both axes.
        float scale = Math.max(Math.abs(values[Matrix.MSCALE_X]), Math.abs(values[Matrix.MSCALE_Y]));
        Bitmap page;
        // pdfbox needs its resource loader set up before it renders; this happens on the first
        // render.
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        }
        try {
            // Rendered at that scale, with a 0.05 floor so a zero scale still gives an image.
            page = new PDFRenderer(renderer.document).renderImage(index, Math.max(scale, 0.05f));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Canvas canvas = new Canvas(destination);
        if (destClip != null) {
            canvas.clipRect(destClip);
        }
        Matrix pageToBitmap = new Matrix();
        // Maps the raster back to page points, then applies the transform. For example, a
        // 600-point-wide page drawn into a 1200-pixel bitmap with no transform gives scale 2 and a
        // raster about 1200 wide. That raster is scaled by 600/1200 = 0.5 and then by 2, so each
        // raster pixel lands on one bitmap pixel.
        pageToBitmap.setScale(width / (float) page.getWidth(), height / (float) page.getHeight());
        pageToBitmap.postConcat(matrix);
        canvas.drawBitmap(page, pageToBitmap, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Implementation
    protected void close() {
        // Lets the renderer open another page.
        renderer.pageClosed();
    }
}
