/*
 * Opens a video-only picker with the same layout as the image crop screen and closes itself when
 * picking ends. initData reads the privacy mode from the launching intent and starts the picker
 * right away.
 */
package com.dranemex.module.imgeditor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.module.imgeditor.style.WeChatPresenter;

import java.util.ArrayList;

import unnamed.AppComponent;

@Route(path = "/imgeditor/CropVideoViewActivity")
public class CropVideoViewActivity extends BaseActivity {
    private MultiImagePickerFragment pickerFragment;

    /**
     * Defaults to 0 and is reset to 0 when the intent has no extras.
     */
    private int privacyMode = 0;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // An absent key in a present bundle also yields 0, since Bundle.getInt returns 0 for
            // missing keys.
            privacyMode = getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
        } else {
            privacyMode = 0;
        }

        startVideoPicker(privacyMode);
    }

    private void startVideoPicker(int privacyMode) {
        // Allows up to nine selections of video MIME types only. It uses pick(this, ...) and
        // commits no fragment into this activity's layout, unlike the image screen.
        ImagePicker.withPresenter(new WeChatPresenter())
                .setMaxCount(9)
                .setMediaType(0)
                .setColumnCount(4)
                .setSupportVideo(true)
                .setMimeTypes(MimeType.ofVideo())
                .setPrivacyMode(privacyMode)
                .setShowType(1)
                .showCamera(false)
                .showImage(true)
                .showVideoFile(true)
                .showVideoThumbnail(true)
                .setVideoClickPlay(true)
                .showAudioFile(false)
                .showRecordedVideo(false)
                .showDocumentFile(false)
                .setFilterVoice(true)
                .setFilterTypes(null)
                .setShowFileTypes(null)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        CropVideoViewActivity.this.finish();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                        CropVideoViewActivity.this.finish();
                    }
                });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Reuses the image crop screen's layout resource.
        return R.layout.imgeditor_activity_cropimg;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

   @Override
    public void onBackPressed() {
        if (pickerFragment != null && pickerFragment.interceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
