// Stand-in for CameraX (Google-only) class androidx.camera.core.ImageProxy: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** One captured frame. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    Bitmap toBitmap();

    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
