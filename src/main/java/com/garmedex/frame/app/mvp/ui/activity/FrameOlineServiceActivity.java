/*
 * Shows the online customer service layout with one close area that finishes the activity.
 * onResume sets a translucent status bar with dark icons before calling super.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

import unnamed.AppComponent;

/**
 * 在线客服界面
 *
 */
public class FrameOlineServiceActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout closeLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // The layout is returned for the base activity to display; initData then looks up its
        // close area.
        return R.layout.frame_onlineservice_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The close area is the only view wired to onClick, so that is the only way out other than
        // the system back action.
        closeLayout = findViewById(R.id.frame_online_close);
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.frame_online_close) {
            finish();
        }
    }

    @Override
    public void onResume() {
        // Styling runs before super.onResume, unlike the login screens, which style the bar after
        // it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
