/*
 * Handles the click on a push notification: it lets the push library process the message, then
 * posts the intent to PushIntentHandler on the main thread and closes itself.
 */
package com.garmedex.frame.app.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.open.umeng.push.UmengPushHelper;
import com.umeng.message.UmengNotifyClickActivity;

import unnamed.PushIntentHandler;

public class PushReceiveActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(final Intent intent) {
        super.onMessage(intent);
        UmengPushHelper.UmengAtiveStatic(this);
        // Posting to the main looper makes the handler and finish run on the UI thread after
        // onMessage has returned.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        PushIntentHandler pushIntentHandler = new PushIntentHandler();
                         pushIntentHandler.handleIntent(PushReceiveActivity.this,intent);
                         // Finishing after dispatch keeps this activity from lingering once the
                         // intent has been routed elsewhere.
                         finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
