/*
 * Shows one picture in a PhotoView, loaded from the path or URL delivered under the
 * chat_image_path key, and closes when the toolbar area is tapped. The path comes first from route
 * injection and is then replaced by the intent extra when extras exist.
 */
package com.dranemex.module.docmanager.chat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;
import unnamed.RouterManager;

/**
 * chat聊天页面预览大图
 */
@Route(path = "/pdfocr/ChatPicPreviewActivity")
public class ChatPicPreviewActivity extends BaseActivity {

    @Autowired(name = "chat_image_path")
    String imagePath;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat_pic_prewview;
    }

    @Override
    public void setupActivityComponent(@Nullable AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RouterManager.getInstance().inject(this);  //属性注入
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // A missing key sets imagePath to null even if injection had filled it, and then no
            // image is loaded and only the toolbar is usable.
            imagePath = mBundle.getString("chat_image_path");
        }
        PhotoView preview_image = findViewById(R.id.preview_image);
        // Tapping the toolbar layout acts as the back action and finishes the page.
        findViewById(R.id.filter_toolbar_rlyt).setOnClickListener(this::onBackClick);
        if (imagePath != null) {
            LogUtils.d("imagePath------" + imagePath);
            ImageLoader.Companion.displayUrl(this, imagePath, preview_image);
        }
    }

    @Override
    public void onResume() {
        // Unlike the chat page, fitsSystemWindows is true here, and the style is reapplied before
        // super.onResume on each resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, .2f)
                .init();
        super.onResume();
    }

    private void onBackClick(View view) {
        finish();
    }
}
