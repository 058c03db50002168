// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.comm.util.AdError: no ad to show here, loads answer no fill.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The answer of every load: no ad to show. */
    public static AdError noFill() {
        return new AdError(404, "no ad to show");
    }
}
