/*
 * Shows an original picture and its enhanced version together, and lets the user save the enhanced
 * one to the gallery. initData sets up the toolbar's back icon and a bold save button, then reads
 * both paths from the launching intent. The original becomes the sticker view's foreground and the
 * enhanced image its background. The enhanced path is kept in a field so the save button's click
 * handler can pass it to saveImage, which reports the outcome only through toasts.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.databinding.ShowPicReslutActivityBinding;
import com.dranemex.module.picrepair.mvvm.model.ShowPicResultViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.BR;
import unnamed.GalleryImageSaver;
import unnamed.RouterManager;

@Route(path = "/pricepair/ShowPicResultActivity")
public class ShowPicResultActivity  extends BaseActivity<ShowPicReslutActivityBinding, ShowPicResultViewModel> {

    /**
     * Enhanced image path read from the intent. It stays null when that extra is missing, and a
     * save attempt then only shows the failure toast.
     */
    private String enhancedPath;

    private void setupToolbar() {
        ImageView imageView = findViewById(R.id.public_toolbar_img_back);
        imageView.setImageResource(R.drawable.icon_photo_edit_return);

        TextView textView = findViewById(R.id.public_tootbar_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.save_pic_msg);
        textView.setBackground(getDrawable(R.drawable.speed_botton_blue_bg));
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        // The cast requires the save text view's parent to be a RelativeLayout; with any other
        // parent type it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Converts 16dp to pixels, rounding to nearest. At density 2.75, 16 × 2.75 + 0.5 = 44.5,
        // truncated to 44 px. Only the right margin changes; the other three are copied from the
        // current params.
        int newMargin = (int) (16 * this.getResources().getDisplayMetrics().density + 0.5f);
        params.setMargins(params.leftMargin, params.topMargin, newMargin, params.bottomMargin);
        textView.setLayoutParams(params);

        textView.setTextColor(this.getResources().getColor(R.color.public_white));
        textView.setOnClickListener(this::onSaveClick);
        findViewById(R.id.public_toolbar_view).setVisibility(View.GONE);
    }

    private void loadImagePaths() {
        enhancedPath = getIntent().getStringExtra("KEY_IMAGE_ENTRY_ENHANCED");
        String originalPath = getIntent().getStringExtra("KEY_IMAGE_ENTRY_ORIG");
        // If either extra is missing, the sticker view gets no images and only a toast is shown.
        if (originalPath == null || enhancedPath == null) {
            LogUtils.d("ShowPicResultActivity", "Paths are null");
            ToastUtils.showShort(R.string.show_failure_reviewing_msg);
            return;
        }
        enhancedPath = enhancedPath;
        binding.stickerView.setForegroundImage(originalPath);
        binding.stickerView.setBackgroundImage(enhancedPath);
    }



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.show_pic_reslut_activity;
    }

    @Override
    public void initData() {
        RouterManager.getInstance().inject(this);
        setupToolbar();
        // The toolbar is configured before the paths are read, so the save button is set up even
        // when loading fails.
        loadImagePaths();
    }

    public void saveImage(String imagePath) {
        // Guards against calling GalleryImageSaver without a path. Both callbacks below only
        // toast, so the screen stays open whatever the outcome.
        if (imagePath == null) {
            ToastUtils.showShort(R.string.save_failure_msg);
            return;
        }

        GalleryImageSaver.saveToGallery(ShowPicResultActivity.this, imagePath, new GalleryImageSaver.Callback() {
            @Override
            public void onSuccess(Uri uri) {
                ToastUtils.showShort(R.string.save_success_msg);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShort(R.string.save_failure_msg);
            }
        });
    }

    @Override
    protected void onResume() {
        // Status bar styling is applied on every resume, before the base class runs, so it is
        // re-applied each time the activity returns to the foreground.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_black)
                .statusBarDarkFont(false, 0.2f)
                .init();
        super.onResume();
    }

    private void onSaveClick(View v) {
        saveImage(enhancedPath);
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
        return BR.showPicResultViewModel;
    }


}
