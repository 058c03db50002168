/*
 * Sends the video ad pages' events to Umeng through UMengAgent.onEventCount, using the application
 * context. Each event carries an attribute map naming where the page came from; reward events also
 * name the function the page was opened for.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/** Counts the video ad pages' events (error, unlock start, reward) by where the page came from. */
public final class AdEventLogger {
    public static final String ACTION_ERROR = "reward_video_error";
    public static final String ACTION_UNLOCK_START = "reward_video_unlock_start";
    private static final String ACTION_REWARD = "reward_video_reward";

    private AdEventLogger() {
    }

    public static void report(String action, String comeFrom) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null comeFrom into the text "null", so the attribute is always
        // present in the map.
        map.put("comeFrom", String.valueOf(comeFrom));
        UMengAgent.onEventCount(CommonApplication.getContext(), action, map);
    }

    public static void reportReward(String comeFrom, String pageFromFunc) {
        Map<String, String> map = new HashMap<>();
        map.put("comeFrom", String.valueOf(comeFrom));
        map.put("pageFromFunc", String.valueOf(pageFromFunc));
        UMengAgent.onEventCount(CommonApplication.getContext(), ACTION_REWARD, map);
    }
}
