/*
 * Holds a permission's name, its descriptive text and an int resource id. Each setter returns this
 * instance so calls can be chained. Because the class is Serializable, an instance can be put into
 * a Bundle or an Intent.
 */
package com.garmedex.frame.app.mvvm.entity;

import java.io.Serializable;

public class PermissionEntity implements Serializable {

    private String permissionContent;
    private String permissionName;
    /**
     * The value stays 0 until setPermissionRes is called.
     */
    private int permissionRes;

    public PermissionEntity() {
    }

    public String getPermissionContent() {
        return permissionContent;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getPermissionRes() {
        return permissionRes;
    }

    public PermissionEntity setPermissionContent(String permissionContent) {
        this.permissionContent = permissionContent;
        return this;
    }

    public PermissionEntity setPermissionName(String permissionName) {
        this.permissionName = permissionName;
        return this;
    }

    public PermissionEntity setPermissionRes(int permissionRes) {
        this.permissionRes = permissionRes;
        return this;
    }
}
