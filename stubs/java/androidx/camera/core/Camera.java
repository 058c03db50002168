// Stand-in for CameraX (Google-only) class androidx.camera.core.Camera: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
