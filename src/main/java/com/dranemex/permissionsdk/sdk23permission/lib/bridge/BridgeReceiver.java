/*
 * Carries the "request finished" signal from `BridgeActivity` back to the thread waiting on it.
 * The same action string is used by the sender and the filter. `register` must run before the
 * activity can broadcast, and `unregister` undoes it on the same context.
 */
package com.dranemex.permissionsdk.sdk23permission.lib.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class BridgeReceiver extends BroadcastReceiver {

    private final Context context;
    private final ResultCallback callback;

    public BridgeReceiver(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Static so the activity can signal without holding a receiver; the intent is implicit and
     * carries no data.
     */
    public static void sendBridgeBroadcast(Context context) {
        Intent intent = new Intent("com.yanzhenjie.permission.bridge");
        context.sendBroadcast(intent);
    }

    public void register() {
        IntentFilter filter = new IntentFilter("com.yanzhenjie.permission.bridge");
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored: any broadcast with the bridge action triggers the
        // callback once per delivery.
        callback.onCallback();
    }

    public interface ResultCallback {
        void onCallback();
    }
}
