// Part of the CameraX (Google-only) stand-in: names the picture file that the run supplies to the camera.
package androidx.camera.core;

import java.io.File;

/**
 * The picture this stand-in camera sees: the file named by the system property
 * "camerax.picture" (set by a test or the start command), or none.
 */
public final class CameraPicture {
    public static final String PROPERTY = "camerax.picture";

    private CameraPicture() {
    }

    public static File get() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        return file.isFile() ? file : null;
    }
}
