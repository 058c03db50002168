/*
 * Forwards to customer service and closes. initData reads the service type from the "type" extra,
 * defaulting to WeChatCustomersType.VIP_PACKAGE, then hands it with this activity to
 * CustomServiceLauncher.launch and finishes.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.WeChatCustomersType;

import unnamed.AppComponent;
import unnamed.CustomServiceLauncher;

/**
 * 微信的客服
 */
@Route(path = "/vip/EasypayWxCustomServiceActivity")
public class EasypayWxCustomServiceActivity extends BaseActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // VIP_PACKAGE also covers a missing intent.
        int type = WeChatCustomersType.VIP_PACKAGE;
        if (getIntent() != null){
            type = getIntent().getIntExtra("type",WeChatCustomersType.VIP_PACKAGE);
        }
        CustomServiceLauncher.launch(EasypayWxCustomServiceActivity.this,type);
        // Finishing inside initData means this page never stays open after the launch.
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_wx_custom_service_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
