/*
 * Holds the ad/config answer that AdConfigApi returns for one ad seat: a status code, a message
 * and an extra string around an optional DetailBean. AdCacheManager keeps one answer per seat in
 * the preferences. It reads requestLimitNum from the detail to cap today's shows, and it files the
 * whole answer under the detail's advertSeatCode.
 */
package com.seldeno.adlibrary.bean;

/**
 * Ad config answer of one ad seat; data is null when the seat has no ad.
 */
public class AdControllerInfo {
    /**
     * Status code of the answer, kept as the backend sent it.
     */
    private int code;
    private String msg;
    private String expand;
    /**
     * AdCacheManager.isTime2AdShowCount reads a null detail as no daily limit, while
     * AdCacheManager.cache reads the seat code from it, so a non-null detail must be set before
     * caching.
     */
    private DetailBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public DetailBean getData() {
        return data;
    }

    /**
     * Replacing the detail also changes the seat under which AdCacheManager.cache files the
     * answer.
     */
    public void setData(DetailBean data) {
        this.data = data;
    }

    /**
     * Ad seat config.
     */
    public static class DetailBean {
        private int id;
        private String appId;
        private String advertId;
        /**
         * AdCacheManager.cache files the whole answer under this code, so a second answer with the
         * same code overwrites the first in the preferences.
         */
        private String advertSeatCode;
        private int advertSource;
        private int advertType;
        private int advertNumber;
        private int positionType;
        /**
         * Most shows of this seat per day. AdCacheManager lets the seat show while today's count
         * stays below it, and 0 or less means no limit. For example, 3 allows a show when the
         * count is 0, 1 or 2, then refuses once three shows are counted.
         */
        private int requestLimitNum;
        private int volumeOn;
        private String updateTime;
        private String updateAdPlaceTime;
        private String advertSelfAdPkgs;
        private boolean prepare;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAdvertId() {
            return advertId;
        }

        public void setAdvertId(String advertId) {
            this.advertId = advertId;
        }

        public String getAdvertSeatCode() {
            return advertSeatCode;
        }

        public void setAdvertSeatCode(String advertSeatCode) {
            this.advertSeatCode = advertSeatCode;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public int getAdvertType() {
            return advertType;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public int getAdvertNumber() {
            return advertNumber;
        }

        public void setAdvertNumber(int advertNumber) {
            this.advertNumber = advertNumber;
        }

        public int getPositionType() {
            return positionType;
        }

        public void setPositionType(int positionType) {
            this.positionType = positionType;
        }

        public int getRequestLimitNum() {
            return requestLimitNum;
        }

        public void setRequestLimitNum(int requestLimitNum) {
            this.requestLimitNum = requestLimitNum;
        }

        /**
         * Returns the stored int as it is, though the name reads like a boolean getter.
         */
        public int isVolumeOn() {
            return volumeOn;
        }

        public void setVolumeOn(int volumeOn) {
            this.volumeOn = volumeOn;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateAdPlaceTime() {
            return updateAdPlaceTime;
        }

        public void setUpdateAdPlaceTime(String updateAdPlaceTime) {
            this.updateAdPlaceTime = updateAdPlaceTime;
        }

        public String getAdvertSelfAdPkgs() {
            return advertSelfAdPkgs;
        }

        public void setAdvertSelfAdPkgs(String advertSelfAdPkgs) {
            this.advertSelfAdPkgs = advertSelfAdPkgs;
        }

        public boolean isPrepare() {
            return prepare;
        }

        public void setPrepare(boolean prepare) {
            this.prepare = prepare;
        }
    }
}
