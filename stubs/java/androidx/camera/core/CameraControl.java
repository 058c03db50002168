// Stand-in for CameraX (Google-only) class androidx.camera.core.CameraControl: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}
