/*
 * Exposes an attachment's values through getters only. With no setters or constructor arguments,
 * the fields can be filled only by reflection, such as a JSON mapper. Each switch reads the few
 * fields it needs.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.bean;

/**
 * The JSON attachment of a general switch; each switch uses its own fields.
 */
public class GeneralatachBeanInfo {
    /**
     * Int fields stay 0 when the attachment lacks them, so zero cannot be told apart from absent.
     * String fields stay null instead.
     */
    private int accelerateMin;
    private int dailyScanCount;
    private int totalScanCount;
    private String popCode;
    private String vipType;
    private String retentioMethod;
    private String selfAdPkgName;
    private String freeTime;
    private String freeTitle;
    private String freeInfo;

    public int getAccelerateMin() {
        return accelerateMin;
    }

    public int getDailyScanCount() {
        return dailyScanCount;
    }

    public int getTotalScanCount() {
        return totalScanCount;
    }

    public String getPopCode() {
        return popCode;
    }

    public String getVipType() {
        return vipType;
    }

    public String getRetentioMethod() {
        return retentioMethod;
    }

    public String getSelfAdPkgName() {
        return selfAdPkgName;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public String getFreeTitle() {
        return freeTitle;
    }

    public String getFreeInfo() {
        return freeInfo;
    }
}
