/*
 * Every hook here does nothing and every view getter returns null, so a subclass overrides only
 * what its bar shows. getViewHeight gives the bar's height even before layout by measuring it once
 * without constraints.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.ArrayList;

/**
 * A bar of a picker screen. The screen wires the views this bar hands out to its actions and
 * tells the bar about the current set and selection; a bar hands out null for what it lacks.
 */
public abstract class PickerControllerView extends FrameLayout {

    public PickerControllerView(Context context) {
        super(context);
    }

    public int getViewHeight() {
        // Zero means the view has not been measured yet. Measuring with UNSPECIFIED in both
        // directions yields the height the content asks for, so callers can use it before the
        // first layout pass.
        if (getMeasuredHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return getMeasuredHeight();
    }

    public boolean isControllerEnabled() {
        return true;
    }

    public void setTitle(String title) {
    }

    public void onImageSetSelected(ImageSet set) {
    }

    public void onCheckAllChanged(ImageSet set, boolean checkAll) {
    }

    public void onSelectedChanged(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
    }

    public void onSelectImageStateChanged(boolean selecting, BaseSelectConfig config) {
    }

    public View getCanClickToCompleteView() {
        return null;
    }

    public View getCanClickToToggleFolderListView() {
        return null;
    }

    public View getCanClickToIntentPreviewView() {
        return null;
    }

    public View getCanClickToSelectTimeListView() {
        return null;
    }

    public View getCanClickToSelectSizeListView() {
        return null;
    }

    public View getCanClickToDeleteImageBtn() {
        return null;
    }

    public View getCanSelectAllImageBtn() {
        return null;
    }

    public View getCanRecoverImageBtn() {
        return null;
    }

    public View getCanClickToSelectImageBtn() {
        return null;
    }
}
