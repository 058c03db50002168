// Stand-in for CameraX (Google-only) class androidx.camera.core.ImageCapture: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.Executor;

/** Takes a picture: the supplied picture file, as one JPEG frame. */
public class ImageCapture extends UseCase {
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_INVALID_CAMERA = 4;

    private ImageCapture() {
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> {
            File picture = CameraPicture.get();
            // CameraX captures from the bound camera; this stub instead reads the file that
            // CameraPicture names, and reports a missing file with ERROR_INVALID_CAMERA, the code
            // CameraX gives an unbound use case.
            if (!isBound() || picture == null) {
                callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "no camera picture supplied", null));
                return;
            }
            try {
                callback.onCaptureSuccess(new JpegImage(Files.readAllBytes(picture.toPath())));
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ERROR_CAPTURE_FAILED, e.getMessage(), e));
            }
        });
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    /** A frame holding JPEG bytes in one plane, as a real capture does. */
    private static final class JpegImage implements ImageProxy, ImageInfo, ImageProxy.PlaneProxy {
        private final byte[] jpeg;
        private final int width;
        private final int height;

        JpegImage(byte[] jpeg) {
            this.jpeg = jpeg;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
            width = o.outWidth;
            height = o.outHeight;
        }

        @Override
        public void close() {
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{this};
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Bitmap toBitmap() {
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }

        /**
         * Always 0 here, and setTargetRotation is ignored; CameraX reports the rotation the image
         * needs to match the target rotation.
         */
        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(jpeg);
        }

        @Override
        public int getRowStride() {
            return 0;
        }

        @Override
        public int getPixelStride() {
            return 0;
        }
    }
}
