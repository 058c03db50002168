/*
 * Runs one runtime permission request on behalf of a caller and reports back when it is done.
 * `start` packs request type 2 and the permission names into an intent and launches the activity
 * through the host. `onCreate` asks the system for those permissions only on first creation. When
 * a result arrives, either callback sends the bridge broadcast and closes the activity with no
 * animation. The back key is swallowed while the system dialog is pending.
 */
package com.dranemex.permissionsdk.sdk23permission.lib.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.dranemex.permissionsdk.R;

import unnamed.HostContext;

public final class BridgeActivity extends Activity {

    /**
     * Any exception from building or launching the intent is printed and swallowed, so the caller
     * gets no failure signal from here.
     */
    static void start(HostContext host, String[] permissions) {
        try {
            Intent intent = new Intent(host.getContext(), BridgeActivity.class);
            intent.putExtra("KEY_TYPE", 2);
            intent.putExtra("KEY_PERMISSIONS", permissions);
            host.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BridgeReceiver.sendBridgeBroadcast(this);
        finish();
        overridePendingTransition(R.anim.public_no_anim, R.anim.public_no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated; skipping here avoids firing a
        // second request while the first one's result is still pending.
        if (savedInstanceState != null) return;

        Intent intent = getIntent();
        int type = intent.getIntExtra("KEY_TYPE", -1);
        if (type == 2) {
            String[] permissions = intent.getStringArrayExtra("KEY_PERMISSIONS");

            // The request code is not checked in `onRequestPermissionsResult`, so its value only
            // needs to be a valid non-negative code.
            requestPermissions(permissions, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant results are not forwarded: the broadcast carries no extras, so listeners must
        // re-check permission state themselves.
        BridgeReceiver.sendBridgeBroadcast(this);
        finish();
        overridePendingTransition(R.anim.public_no_anim, R.anim.public_no_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the user cannot leave early and the
        // broadcast-and-finish path stays the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
