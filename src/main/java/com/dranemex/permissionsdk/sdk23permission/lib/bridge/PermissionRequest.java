/*
 * Mutable description of one permission request. It holds the host used to launch the bridge
 * activity, a type, the permission names and a completion callback. Only the host is fixed at
 * construction; the rest is filled through setters before the request is queued for
 * `BridgeThread`.
 */
package com.dranemex.permissionsdk.sdk23permission.lib.bridge;

import unnamed.HostContext;

public final class PermissionRequest {

    /**
     * Source used to start the bridge activity.
     */
    private final HostContext context;

    /**
     * Request type.
     */
    private int type;
    /**
     * Permissions to request.
     */
    private String[] permissions;
    /**
     * Callback invoked once the request has been handled.
     */
    private RequestCallback callback;

    public PermissionRequest(HostContext context) {
        this.context = context;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public HostContext getContext() {
        return context;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to 0 if `setType` is never called, and `BridgeThread` only dispatches type 2.
     */
    public int getType() {
        return type;
    }

    public interface RequestCallback{
        void onCallback();
    }
}
