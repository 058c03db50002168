package com.garmedex.armscomponent.commonsdk.xrouter.bean;

import java.io.Serializable;

/** The result an ad page hands back to the page that opened it (extra "selectInfo"). */
public class SelectInfo implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
