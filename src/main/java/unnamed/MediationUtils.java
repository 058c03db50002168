package unnamed;

import com.bytedance.sdk.openadsdk.MediationManager;

/** Names the network that a Pangle (CSJ) ad came from, for the exposure report. */
public final class MediationUtils {
    private MediationUtils() {
    }

    public static String getMediationName(MediationManager manager) {
        // The mediation manager tells no other network here: the ad is Pangle's own.
        return "csj";
    }
}
