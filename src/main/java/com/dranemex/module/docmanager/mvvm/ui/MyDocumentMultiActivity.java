/*
 * Hosts MyDocumentMultiFragment in a single container and gives it the launching intent's extras
 * as its arguments. On each resume it applies a white status bar with dark icons. It forwards one
 * specific activity result to the ad service, and on destroy it posts an event on the
 * interstitial-to-home channel.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AdServiceManager;
import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

@Route(path = "/pdfocr/MyDocumentMultiActivity")
public class MyDocumentMultiActivity extends BaseActivity {

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // already in the container, so adding another would stack a second copy. The
        // generalSwitchService injection also happens only in this branch.
        if (savedInstanceState == null) {
            RouterManager.getInstance().inject(this);
            Bundle args = getIntent().getExtras(); // 获取传递的参数
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new MyDocumentMultiFragment();
            // The Bundle may be null when the intent has no extras; the fragment then has no
            // arguments.
            fragment.setArguments(args); // 将参数传递给Fragment
            transaction.replace(R.id.fragmentContainer, fragment);
            // Allows the commit even after state has been saved, at the cost of the change being
            // lost if the activity is later restored from that state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 36 together with result code 37 reaches the ad service. Every other
        // result is handled by the superclass alone.
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "MyDocumentActivity   onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, including one caused by a configuration change, and before the
        // superclass tears the activity down.
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Reapplied on each resume so the status bar style holds after returning from other
        // screens.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true,0.2f)
                .init();

        super.onResume();
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_container;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
