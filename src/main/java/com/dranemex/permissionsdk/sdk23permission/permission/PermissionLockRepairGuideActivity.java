/*
 * Dialog-style guide screen. It runs ARouter injection, reads the repair key from the intent, and
 * routes clicks on the close button, main layout and image to one handler. Clicks on the close
 * button or the main layout finish the screen, while an image click matches neither id and leaves
 * it open. The status bar style is applied on every resume.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;
import unnamed.RouterManager;

/**
 * 权限修复指导页
 */
public class PermissionLockRepairGuideActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageView;

    private Button closeButton;
    private RelativeLayout mainLayout;

    /**
     * Stays 0 when the intent has no extras or lacks permission_repair_key.
     */
    private int repairKey;//修复页点击 =[存储 相机]

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //添加ARouter注入
        RouterManager.getInstance().inject(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            repairKey = getIntent().getIntExtra("permission_repair_key", 0);
        }

        closeButton = findViewById(R.id.permission_lock_dialog_close_button);
        closeButton.setOnClickListener(this);

        mainLayout = findViewById(R.id.permission_lock_dialog_main);
        mainLayout.setOnClickListener(this);


        imageView=findViewById(R.id.permission_lock_dialog_img);
        imageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.permission_lock_dialog_close_button) {
            finish();

        } else if (viewId == R.id.permission_lock_dialog_main) {
            finish();

        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // Styling runs before super.onResume: fit system windows, use a translucent status bar
        // colour and dark status bar text.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_lock_activity_repairguide_dialog;
    }


}
