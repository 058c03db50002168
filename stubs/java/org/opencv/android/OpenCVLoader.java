// Working replacement for OpenCV's Android loader org.opencv.android.OpenCVLoader: loads org.openpnp:opencv's desktop natives.
package org.opencv.android;

public class OpenCVLoader {
    private static Boolean loaded;

    /** Loads the OpenCV natives once; false when they cannot be loaded here. */
    public static synchronized boolean initLocal() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable t) {
                loaded = false;
            }
        }
        return loaded;
    }
}
