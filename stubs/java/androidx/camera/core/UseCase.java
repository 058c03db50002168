// Stand-in for CameraX (Google-only) class androidx.camera.core.UseCase: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

/** One thing bound to the camera: preview, capture or analysis. */
public abstract class UseCase {
    private boolean bound;

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isBound() {
        return bound;
    }
}
