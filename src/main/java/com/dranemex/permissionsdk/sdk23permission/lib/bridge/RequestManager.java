package com.dranemex.permissionsdk.sdk23permission.lib.bridge;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Entry of the bridge: queues requests for the one BridgeThread, started on first use.
 */
public final class RequestManager {
    private static RequestManager instance;
    private final BlockingQueue<PermissionRequest> queue = new LinkedBlockingQueue<>();

    public static synchronized RequestManager get() {
        if (instance == null) {
            instance = new RequestManager();
            new BridgeThread(instance.queue).start();
        }
        return instance;
    }

    public void add(PermissionRequest request) {
        queue.add(request);
    }
}
