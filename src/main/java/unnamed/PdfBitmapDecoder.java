/*
 * Lets Glide load an annotation's appearance as a Bitmap. The factory makes the loader,
 * buildLoadData pairs the key with a Fetcher, and the Fetcher calls render while it holds a lock
 * on the annotation's document. render copies the appearance form onto a new one-page PDFBox
 * document sized to its bounding box, then renders that page into a Bitmap scaled to the key's
 * bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

/**
 * Glide loader that draws an annotation's normal appearance (AnnotAppearanceKey) into a Bitmap of
 * the key's bounds, transparent around it.
 */
public class PdfBitmapDecoder implements ModelLoader<AnnotAppearanceKey, Bitmap> {

    public static class Factory implements ModelLoaderFactory<AnnotAppearanceKey, Bitmap> {
        @NonNull
        @Override
        public ModelLoader<AnnotAppearanceKey, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new PdfBitmapDecoder();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull AnnotAppearanceKey model, int width, int height, @NonNull Options options) {
        // The model itself is the cache key, so equal keys share cached bitmaps.
        return new LoadData<>(model, new Fetcher(model));
    }

    @Override
    public boolean handles(@NonNull AnnotAppearanceKey model) {
        return true;
    }

    /** Renders the appearance form alone on a one-form page. */
    static Bitmap render(CPDFAnnotation annotation, RectF bounds) throws IOException {
        // Bounds are rounded and kept at 1 pixel or more, because createBitmap rejects a zero
        // side: 10.4 by 0.3 gives a 10 by 1 bitmap.
        int w = Math.max(1, Math.round(bounds.width()));
        int h = Math.max(1, Math.round(bounds.height()));
        PDAppearanceStream ap = annotation.getPDAnnotation().getNormalAppearanceStream();
        // With no normal appearance yet, updateAp is asked to make one before the stream is read
        // again.
        if (ap == null) {
            annotation.updateAp();
            ap = annotation.getPDAnnotation().getNormalAppearanceStream();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, so without an appearance or its
        // bounding box the result is an empty image of the right size.
        if (ap == null || ap.getBBox() == null) {
            return bitmap;
        }
        PDRectangle box = ap.getBBox();
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(box.getWidth(), box.getHeight()));
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                // Shifting by the box's lower-left corner puts the form at the page origin: a box
                // from (50, 20) to (150, 60) lands on a 100 by 40 page at (0, 0).
                cs.transform(com.tom_roush.pdfbox.util.Matrix.getTranslateInstance(-box.getLowerLeftX(), -box.getLowerLeftY()));
                cs.drawForm(new PDFormXObject(ap.getCOSObject()));
            }
            Paint clear = new Paint();
            clear.setColor(0);
            Canvas canvas = new Canvas(bitmap);
            // The content stream is already closed, so its drawing is on the page. The scales map
            // the box onto the bitmap: a 100 by 40 box into 200 by 80 pixels renders at 2 in both
            // directions. The paint's color 0 is transparent in ARGB.
            new PDFRenderer(doc).renderPageToGraphics(0, clear, canvas, w / box.getWidth(), h / box.getHeight());
        }
        return bitmap;
    }

    private static class Fetcher implements DataFetcher<Bitmap> {
        private final AnnotAppearanceKey key;

        Fetcher(AnnotAppearanceKey key) {
            this.key = key;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
            CPDFAnnotation annotation = key.getAnnotation();
            // A missing or released annotation fails the load without touching the document.
            if (annotation == null || !annotation.isValid()) {
                callback.onLoadFailed(new IllegalStateException("annotation released"));
                return;
            }
            try {
                // Locking the document object keeps renders of annotations from one document from
                // running at the same time on Glide's threads.
                synchronized (annotation.getPage().getDocument()) {
                    callback.onDataReady(render(annotation, key.getBounds()));
                }
            } catch (IOException | RuntimeException e) {
                callback.onLoadFailed(e instanceof Exception ? (Exception) e : new Exception(e));
            }
        }

        /**
         * Nothing is held between loads and a started render is not stopped, so cleanup and cancel
         * do nothing.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
