/*
 * Implements the picker's presenter for tests: it never intercepts, draws no images, shows no
 * dialog and records every tip as a string in a static list. The over-limit tips are formatted
 * with their limit, so a test can assert e.g. "max count 2" or "max size 5000". Tests read the
 * list and clear it in their setUp.
 */
package com.dranemex.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.ProgressSceneEnum;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ControllerViewProvider;
import unnamed.OnItemSelectListener;
import unnamed.PickerActionCallback;

/** A host presenter for tests: no interception, tips written down. */
public class RecordingPresenter implements IPickerPresenter {
    /**
     * Static, so tips from every instance and every test land in one list; nothing here clears it.
     */
    public static final List<String> TIPS = new ArrayList<>();

    @Override
    public void displayImage(View view, ImageItem imageItem, int size, boolean isThumbnail) {
    }

    @Override
    public ControllerViewProvider getUiConfig(Context context, BaseSelectConfig config) {
        // A new default provider on each call.
        return new ControllerViewProvider();
    }

    @Override
    public void tip(Context context, String msg) {
        TIPS.add(msg);
    }

    @Override
    public void overMaxCountTip(Context context, int maxSelectCount) {
        TIPS.add("max count " + maxSelectCount);
    }

    @Override
    public void overMaxSizeTip(Context context, long maxSize) {
        TIPS.add("max size " + maxSize);
    }

    @Override
    public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum progressSceneEnum) {
        // No dialog is shown, and callers receive null as its handle.
        return null;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedImages, BaseSelectConfig config) {
        // Every intercept method returns false, leaving each click, cancel and completion to the
        // picker itself.
        return false;
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectImages) {
        return false;
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem imageItem, ArrayList<ImageItem> allImages,
                                      ArrayList<ImageItem> selectImages, BaseSelectConfig config, PickerItemAdapter adapter,
                                      boolean isUpdate, OnItemSelectListener selectListener) {
        return false;
    }

    @Override
    public boolean interceptCameraClick(Activity activity, PickerActionCallback actionCallback, BaseSelectConfig config) {
        return false;
    }
}
