package unnamed;

import android.os.Environment;

/**
 * Where restored pictures and videos are saved: the restore folder under the public Pictures.
 */
public final class RestoreConfig {
    private RestoreConfig() {
    }

    public static String getSaveDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/PicRestore";
    }
}
