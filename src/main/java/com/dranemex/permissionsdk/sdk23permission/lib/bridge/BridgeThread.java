/*
 * Worker loop that serves queued permission requests strictly one at a time. For each request it
 * takes one from the queue, registers a fresh receiver on the application context, and launches
 * the bridge activity. It then waits on its own monitor. The receiver's `onCallback` unregisters
 * the receiver, runs the request's callback and notifies the loop, so the next request only starts
 * after the previous result arrives.
 */
package com.dranemex.permissionsdk.sdk23permission.lib.bridge;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.util.concurrent.BlockingQueue;

final class BridgeThread extends Thread implements BridgeReceiver.ResultCallback {

    /** Receiver waiting for the current request's result. */
    private BridgeReceiver receiver;
    /** Pending requests. */
    private final BlockingQueue<PermissionRequest> requests;
    /** Current request. */
    private PermissionRequest currentRequest;

    public BridgeThread(BlockingQueue<PermissionRequest> requests) {
        this.requests = requests;
    }

    private void dispatchRequest() {
        // Only type 2 launches anything; a request of another type gets no broadcast, so the loop
        // stays in `wait` with that request current.
        if (currentRequest.getType() == 2) {
            BridgeActivity.start(currentRequest.getContext(),
                currentRequest.getPermissions());
        }
    }

    @Override public void onCallback() {
        // This runs on the receiver's delivery thread. It can enter the monitor because `run`
        // gives it up inside `wait()`.
        synchronized (this) {
            receiver.unregister();
            currentRequest.getCallback().onCallback();
            // `notify` only wakes the loop; the loop cannot continue until this block exits, so
            // `currentRequest` is cleared before the next `take`.
            notify();
            currentRequest = null;
        }
    }

    @Override
    public void run() {
        for (;;) {
            synchronized (this) {
                try {
                    // `take` blocks while the queue is empty. An interrupt here just restarts the
                    // loop without touching the receiver.
                    currentRequest = requests.take();
                } catch (InterruptedException e) {
                    continue;
                }

                receiver = new BridgeReceiver(CommonApplication.getAppContext(), this);
                receiver.register();
                dispatchRequest();

                try {
                    // `wait` releases the monitor so `onCallback` can enter. An interrupt also
                    // ends the wait and moves on to the next request.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
