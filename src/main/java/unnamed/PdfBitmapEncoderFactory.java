/*
 * Lets Glide load one rectangle of a PDF page as a Bitmap. The factory makes the loader, and
 * buildLoadData pairs the PdfPageSource, which is also the cache key, with a Fetcher. The Fetcher
 * asks the CPDFDocument to draw that tile into a new Bitmap of the tile's size.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bririzo.core.document.CPDFDocument;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Glide loader that renders a page tile (PdfPageSource) to a Bitmap. */
public class PdfBitmapEncoderFactory implements ModelLoader<PdfPageSource, Bitmap> {

    public static class Factory implements ModelLoaderFactory<PdfPageSource, Bitmap> {
        @NonNull
        @Override
        public ModelLoader<PdfPageSource, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new PdfBitmapEncoderFactory();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull PdfPageSource model, int width, int height, @NonNull Options options) {
        return new LoadData<>(model, new Fetcher(model));
    }

    @Override
    public boolean handles(@NonNull PdfPageSource model) {
        return true;
    }

    private static class Fetcher implements DataFetcher<Bitmap> {
        private final PdfPageSource source;
        /**
         * Volatile because Glide may call cancel on a different thread from loadData. It is read
         * only once, before the bitmap is made, so a render already begun runs to its end.
         */
        private volatile boolean cancelled;

        Fetcher(PdfPageSource source) {
            this.source = source;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
            CPDFDocument document = source.getDocument();
            // A cancelled load, a missing or invalid document, or a tile with a side of 0 or less
            // fails before any bitmap is allocated.
            if (cancelled || document == null || !document.isValid() || source.getWidth() <= 0 || source.getHeight() <= 0) {
                callback.onLoadFailed(new IllegalStateException("no page to render"));
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            // The page's full size, the tile's x, y, width and height and the background color go
            // to the document, which reports success as a boolean.
            boolean ok = document.renderPageAtIndex(bitmap, source.getPageIndex(), source.getPageWidth(), source.getPageHeight(),
                    source.getX(), source.getY(), source.getWidth(), source.getHeight(), source.getBackgroundColor(), 255, 0, true, true);
            if (ok) {
                callback.onDataReady(bitmap);
            } else {
                // On failure the bitmap is not handed on, and the message names the page index.
                callback.onLoadFailed(new IllegalStateException("page " + source.getPageIndex() + " not rendered"));
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
            cancelled = true;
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
