package com.dranemex.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.ProgressSceneEnum;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ControllerViewProvider;
import unnamed.OnItemSelectListener;
import unnamed.PickerActionCallback;

/**
 * The host's part of a pick: how images load, what the bars look like, the tips, and what happens
 * on camera, item and complete clicks (an intercept returning true stops the picker's own handling).
 * It travels in fragment arguments and intents, so it is Serializable.
 */
public interface IPickerPresenter extends Serializable {

    void displayImage(View view, ImageItem imageItem, int size, boolean isThumbnail);

    ControllerViewProvider getUiConfig(@Nullable Context context, BaseSelectConfig config);

    void tip(@Nullable Context context, String msg);

    void overMaxCountTip(@Nullable Context context, int maxSelectCount);

    void overMaxSizeTip(@Nullable Context context, long maxSize);

    DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum progressSceneEnum);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedImages, BaseSelectConfig config);

    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectImages);

    boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> allImages,
                               ArrayList<ImageItem> selectImages, BaseSelectConfig config, PickerItemAdapter adapter,
                               boolean isUpdate, @Nullable OnItemSelectListener selectListener);

    boolean interceptCameraClick(@Nullable Activity activity, PickerActionCallback actionCallback, BaseSelectConfig config);
}
