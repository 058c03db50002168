/*
 * Screen with a close button that finishes it and a confirm button that routes to
 * "/vip/EasypayWxCustomServiceActivity" with type HIGH_DEFINITION_RECOVERY. initView registers
 * with EventBusManager and supplies the layout; initData then finds and wires both buttons, and
 * onResume styles the status bar. Back runs a delayed exit: orientation is locked, an exit
 * animation is set, and the real back press follows 300 ms later.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.WeChatCustomersType;
import com.garmedex.frame.app.R;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.RouterManager;

public class PhotoClearerVipSuccessActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeButton;
    private TextView confirmButton;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        closeButton = findViewById(R.id.frame_vip_success_top_close_imageView);
        closeButton.setOnClickListener(this);

        confirmButton = findViewById(R.id.fram_tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.frame_vip_succsee_activity;
    }


    private void finishActivity() {
        // Calls the base back handling directly, bypassing the delayed override, then releases the
        // orientation lock taken in onBackPressed.
        super.onBackPressed();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onBackPressed() {
        // Locking orientation keeps a rotation from recreating the activity during the 300 ms
        // wait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        overridePendingTransition(R.anim.scale_down, 0);
        new Handler().postDelayed(this::finishActivity, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_vip_success_top_close_imageView) {
            // Close finishes immediately and skips the delayed back path.
            finish();
        } else if (id == R.id.fram_tv_confirm) {
            // Returns early whenever AppUtils.isFastClick() reports true, so that tap opens no
            // route.
            if (AppUtils.isFastClick()) {
                return;
            }
            RouterManager.getInstance()
                    .build("/vip/EasypayWxCustomServiceActivity")
                    .withInt("type", WeChatCustomersType.HIGH_DEFINITION_RECOVERY)
                    .navigation(this);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        // Configured before super.onResume(): the status bar fits system windows, uses a
        // semi-transparent colour and shows dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
