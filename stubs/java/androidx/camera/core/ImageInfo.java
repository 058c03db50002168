// Stand-in for CameraX (Google-only) class androidx.camera.core.ImageInfo: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
