package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

/**
 * Request and result codes of the picture pick and select pages opened by route for a result.
 */
public final class ARouterUtil {
    private ARouterUtil() {
    }

    public static final int PICK_IMG_REQUEST_CODE = 2001;
    public static final int PICK_IMG_RESULT_CODE = 2002;
    public static final int SELECT_IMG_REQUEST_CODE = 2003;
    public static final int SELECT_IMG_RESULT_CODE = 2004;
}
