package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/**
 * What a VIP or unlock pop is opened for: the feature it comes from.
 */
public class VipPopBean implements Serializable {
    private String comeFrom;

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }
}
