/*
 * Screen shown after a permission is refused. Each permissionEvent from its view model sends a new
 * permission request with code 1001 and posts a PermissionDeniedGuideTask on the decor view, which
 * 300 ms later opens the guide screen chosen from the storageDenied and calendarDenied flags. When
 * a cancelled result with code 1001 comes back, the screen logs PermissionChecker.check() and
 * calls it again.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.databinding.PermissionActivityDeniedBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.BR;

public class PermissionDeniedActivity extends BaseActivity<PermissionActivityDeniedBinding, PermissionDeniedViewModel> {

    private boolean active;

    /**
     * Package-private so that PermissionDeniedGuideTask can read these flags when it picks the
     * guide type.
     */
    boolean storageDenied;
    boolean calendarDenied;

    /**
     * Set to true by PermissionDeniedGuideTask once the 300 ms delay has run.
     */
    boolean delayElapsed;

    public PermissionDeniedActivity() {
        this.active = true;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.permission_activity_denied;
    }

    @Override
    public int initVariableId() {
        return BR.permissionDeniedViewModel;
    }

    @Override
    public void initViewObservable() {
        // Each event posted by notifyDenied starts a new request round.
        viewModel.permissionEvent.observe(this, aBoolean -> {
            requestPermissionAgain(aBoolean);
        });

    }

    @Override
    public void initParam() {
        super.initParam();
        getIntent().getExtras();
    }

    private void requestPermissionAgain(Boolean permission) {
        // The request uses code 1001, the same code onActivityResult checks for, so only this
        // request's cancel triggers the re-check.
        PermissionConstants.requestPermission(this, null, 1001);

        // Posting on the decor view runs the task on the UI thread 300 ms after the request is
        // sent, with this activity as its owner.
        getWindow().getDecorView().postDelayed(new PermissionDeniedGuideTask(PermissionDeniedActivity.this), 300);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //取消按钮
        if (resultCode == Activity.RESULT_CANCELED) {

            Logger.exi(Logger.ljl, "PermissionDeniedActivity-requestCode-187-", requestCode);

            if (requestCode == 1001) {
                Logger.exi(Logger.ljl, "PermissionDeniedActivity-onActivityResult-187-", PermissionChecker.check());
                PermissionChecker.check();
            }
        }

    }

}
