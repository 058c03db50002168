// Stand-in for CameraX (Google-only) class androidx.camera.core.Preview: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

/** Shows what the camera sees: the supplied picture, once bound. */
public class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        if (provider != null && isBound()) {
            provider.onPicture(CameraPicture.get());
        }
    }

    @Override
    public void setBound(boolean bound) {
        super.setBound(bound);
        if (bound && surfaceProvider != null) {
            surfaceProvider.onPicture(CameraPicture.get());
        }
    }

    /** Where the preview is drawn; gets the picture file, or null when none is supplied. */
    public interface SurfaceProvider {
        void onPicture(java.io.File picture);
    }

    public static class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
