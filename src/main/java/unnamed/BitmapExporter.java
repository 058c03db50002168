package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves decoded pictures (items known only by a content Uri) as JPEG files into a folder, on a
 * shared pool that the export dialog shuts down after a run.
 */
public final class BitmapExporter {
    private BitmapExporter() {
    }

    public static ExecutorService executorService;

    public static synchronized void saveBitmap(Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return;
        }
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(() -> {
            File folder = new File(dir);
            folder.mkdirs();
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
