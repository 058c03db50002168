package unnamed;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;

/**
 * The start that consent allows: requests may carry device data from now on (init, main thread),
 * and the device's OAID is looked up and kept (initOaid, a background thread).
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
        HttpCommonDataUtil.setAgreement();
    }

    public static void initOaid(Context context) {
        HttpCommonDataUtil.getOaId();
    }
}
