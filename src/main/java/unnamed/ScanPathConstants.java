package unnamed;

/**
 * Safe box folders (relative to external storage) and the key its pictures are encrypted with.
 */
public class ScanPathConstants {
    public static final String IMAGE_SAFE_BOX_PATH = "/.safebox/images/";
    public static final String VIDEO_SAFE_BOX_PATH = "/.safebox/videos/";
    /** AES key of the safe box pictures (16 bytes). */
    public static final String AES_KEY = "fdm8safebox2key6";
}
