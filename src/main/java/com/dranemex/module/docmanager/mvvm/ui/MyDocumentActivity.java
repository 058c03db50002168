/*
 * Hosts a MyDocumentFragment in a container layout and passes it the document id from the
 * launching intent. The fragment is added only on first creation, and one ad result pair is
 * forwarded to the ad service.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AdServiceManager;
import unnamed.AppComponent;

@Route(path = "/pdfocr/MyDocumentActivity")
public class MyDocumentActivity extends BaseActivity {

    /**
     * Set to -1 when extras exist without "select_document_id"; stays 0 when the intent has no
     * extras.
     */
    private int selectDocumentId;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_container;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectDocumentId = bundle.getInt("select_document_id", -1);
        }
        // After recreation the fragment manager restores the fragment itself, so adding it here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentContainer, MyDocumentFragment.newInstance(selectDocumentId, true));
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 36 with result code 37 is passed to the ad service.
        super.onActivityResult(requestCode, resultCode, data);
        // 广告页返回的结果交给广告服务处理
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "MyDocumentActivity   onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        // Status bar styling is applied before super.onResume and fits content below the system
        // bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
