package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The extra data the CSJ (Pangle) SDK takes in its config. */
public final class AdDataUtil {
    private AdDataUtil() {
    }

    /** The personalised-ads setting: 1 allows personalised ads, anything else turns them off. */
    public static String buildPersonalData(int personal) {
        try {
            JSONObject item = new JSONObject().put("name", "personal_ads_type").put("value", String.valueOf(personal));
            return new JSONArray().put(item).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
