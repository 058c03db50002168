/*
 * Sends the picker's result counts as UMengAgent count events, each with one "count" entry. The
 * picked paths go only to the safebox log tag and are never sent as events.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what the safe box picker handed back: how many pictures or videos, and the first path.
 */
public final class PickResultReporter {
    private PickResultReporter() {
    }

    public static void reportImageCount(int count) {
        report("safebox_pick_image", "count", String.valueOf(count));
    }

    public static void reportImagePath(String path) {
        Logger2.tag("safebox").log("picked image " + path);
    }

    public static void reportVideoCount(int count) {
        report("safebox_pick_video", "count", String.valueOf(count));
    }

    public static void reportVideoPath(String path) {
        Logger2.tag("safebox").log("picked video " + path);
    }

    /**
     * Each call builds a new one-entry map and sends it with the application context, so no state
     * is shared between events.
     */
    private static void report(String event, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        UMengAgent.onEventCount(CommonApplication.getAppContext(), event, map);
    }
}
