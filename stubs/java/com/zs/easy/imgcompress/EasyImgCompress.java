// Working replacement for EasyImgCompress's com.zs.easy.imgcompress.EasyImgCompress: scales and JPEG-compresses one picture.
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses one picture into the app's cache: its long side at most maxPx pixels, its JPEG at most
 * maxSize KB (quality lowered step by step, then the picture scaled down). onStart runs on the
 * caller's thread; onSuccess/onError on the main thread.
 */
public class EasyImgCompress {
    private static final String TAG = "EasyImgCompress";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static SinglePicBuilder withSinglePic(Context context, String path) {
        return new SinglePicBuilder(context, path);
    }

    public static class SinglePicBuilder {
        private final Context context;
        private final String path;
        private int maxPx = 1200;
        private int maxSizeKb = 200;
        private boolean log;
        private OnCompressSinglePicListener listener;

        SinglePicBuilder(Context context, String path) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.path = path;
        }

        public SinglePicBuilder maxPx(int maxPx) {
            this.maxPx = maxPx;
            return this;
        }

        /** Largest output size in KB. */
        public SinglePicBuilder maxSize(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public SinglePicBuilder enableLog(boolean enable) {
            this.log = enable;
            return this;
        }

        public SinglePicBuilder setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            if (listener != null) {
                listener.onStart();
            }
            WORKER.execute(() -> {
                File out = null;
                String error = null;
                try {
                    out = compress();
                } catch (IOException | RuntimeException e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final File result = out;
                final String message = error;
                if (log) {
                    Log.d(TAG, path + " -> " + (result != null ? result + " " + result.length() + " B" : message));
                }
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (result != null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError(message);
                        }
                    });
                }
            });
        }

        private File compress() throws IOException {
            if (path == null || !new File(path).isFile()) {
                throw new IOException("file not found: " + path);
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            if (o.outWidth <= 0 || o.outHeight <= 0) {
                throw new IOException("not a picture: " + path);
            }
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= maxPx) {
                sample *= 2;
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + path);
            }
            bitmap = scaleTo(bitmap, maxPx);
            long limit = maxSizeKb * 1024L;
            byte[] jpeg;
            while (true) {
                int quality = 90;
                jpeg = encode(bitmap, quality);
                while (jpeg.length > limit && quality > 10) {
                    quality -= 10;
                    jpeg = encode(bitmap, quality);
                }
                if (jpeg.length <= limit || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= 16) {
                    break;
                }
                bitmap = scaleTo(bitmap, Math.max(bitmap.getWidth(), bitmap.getHeight()) * 4 / 5);
            }
            File dir = new File(context.getCacheDir(), "easy_img_compress");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            String name = new File(path).getName().replaceAll("\\.[^.]*$", "");
            File out = new File(dir, name + "_" + System.nanoTime() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(jpeg);
            }
            return out;
        }

        private static Bitmap scaleTo(Bitmap bitmap, int longSide) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (longSide <= 0 || Math.max(w, h) <= longSide) {
                return bitmap;
            }
            float s = (float) longSide / Math.max(w, h);
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
        }

        private static byte[] encode(Bitmap bitmap, int quality) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            return bos.toByteArray();
        }
    }
}
