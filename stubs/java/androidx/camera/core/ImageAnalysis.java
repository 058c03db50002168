// Stand-in for CameraX (Google-only) class androidx.camera.core.ImageAnalysis: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

/** Frame analysis; no analyzer is set by the app, so nothing runs. */
public class ImageAnalysis extends UseCase {
    private ImageAnalysis() {
    }

    public static class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
