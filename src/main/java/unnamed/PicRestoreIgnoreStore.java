/*
 * Reads the saved list of ignored restore paths from preferences, returning an empty list when
 * nothing is stored.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.ArrayList;

public class PicRestoreIgnoreStore {

    private static String IGNORE_PATH_KEY = "PIC_RESTORE_IGNORE_PATH";

    public static ArrayList<String> getIgnorePaths() {
        ArrayList<String> result = PrefsUtil.getInstance().getListString(IGNORE_PATH_KEY);
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }


}
