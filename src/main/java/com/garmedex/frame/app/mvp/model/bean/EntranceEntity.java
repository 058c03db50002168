/*
 * Carries three int settings: insert type, jump entrance and permission type. Each is 0 until it
 * is set. Each setter returns this instance, so values can be chained in one expression, and the
 * class is Serializable so it can travel in a Bundle.
 */
package com.garmedex.frame.app.mvp.model.bean;

import java.io.Serializable;

public class EntranceEntity implements Serializable {
    private int insertType;

    private int jumpEntrance;

    private int permissionType;

    public EntranceEntity() {
    }

    public int getInsertType() {
        return insertType;
    }

    public int getJumpEntrance() {
        return jumpEntrance;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public EntranceEntity setInsertType(int insertType) {
        this.insertType = insertType;
        return this;
    }

    public EntranceEntity setJumpEntrance(int jumpEntrance) {
        this.jumpEntrance = jumpEntrance;
        return this;
    }

    public EntranceEntity setPermissionType(int permissionType) {
        this.permissionType = permissionType;
        return this;
    }
}
