package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

/**
 * Deletes scanned files, plain or reached through a document tree.
 */
public final class FileDeleteUtil {
    private FileDeleteUtil() {
    }

    public static boolean delete(PublicCompatFile file) {
        return file != null && file.delete();
    }
}
