package unnamed;

import android.content.Context;

import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/** Counts the finish pages' entries and exits by the job that led there. */
public final class FinishPageUtils {
    private FinishPageUtils() {
    }

    public static void reportEntry(Context context, String comeFrom) {
        Map<String, String> map = new HashMap<>();
        map.put("comeFrom", String.valueOf(comeFrom));
        UMengAgent.onEventCount(context, "finishpage_entry", map);
    }

    public static void reportExit(Context context, String comeFrom, long dealDataNum) {
        Map<String, String> map = new HashMap<>();
        map.put("comeFrom", String.valueOf(comeFrom));
        map.put("dealDataNum", String.valueOf(dealDataNum));
        UMengAgent.onEventCount(context, "finishpage_exit", map);
    }
}
