// Stand-in for CameraX (Google-only) class androidx.camera.core.AspectRatio: a camera that delivers the picture file the run supplies.
package androidx.camera.core;

public class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;
}
