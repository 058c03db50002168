package unnamed;

import android.graphics.Bitmap;

/** Receives a bitmap made off the main thread; null when it could not be made. */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
