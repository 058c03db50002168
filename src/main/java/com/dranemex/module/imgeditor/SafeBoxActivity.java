package com.dranemex.module.imgeditor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;

import unnamed.AppComponent;
import unnamed.RouterManager;

/**
 * The privacy box that the recovery page's tile opens: its two boxes, the photo box (the editor
 * host in privacy mode 4, which lists the pictures in the box) and the video box.
 */
@Route(path = "/safebox/SafeBoxActivity")
public class SafeBoxActivity extends BaseActivity {
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.imgeditor_activity_safebox;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.safebox_photos).setOnClickListener(v -> RouterManager.getInstance()
                .build("/imgeditor/EditorImgViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 4).navigation(this));
        findViewById(R.id.safebox_videos).setOnClickListener(v -> RouterManager.getInstance()
                .build("/imgeditor/EditorVideoViewActivity").navigation(this));
    }
}
