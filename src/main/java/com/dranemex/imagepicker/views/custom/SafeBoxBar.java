/*
 * Mirrors two states that the host reports into the pressed look of two controls:
 * onSelectImageStateChanged for the select toggle and onCheckAllChanged for select all. The four
 * views are handed out through the getter overrides so that the host attaches the actions. The bar
 * sets no click handling and keeps no state of its own.
 */
package com.dranemex.imagepicker.views.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;

/**
 * The safe box's action bar under the title: the select toggle, select all, move out and delete.
 * The toggle and select all look pressed while they are on.
 */
public class SafeBoxBar extends PickerControllerView {
    private final View chooseView;
    private final View selectAllView;
    private final View exportView;
    private final View deleteView;

    public SafeBoxBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_safebox_bar, this, true);
        chooseView = findViewById(R.id.tv_choose);
        selectAllView = findViewById(R.id.tv_select_all);
        exportView = findViewById(R.id.tv_export);
        deleteView = findViewById(R.id.tv_delete);
    }

    @Override
    public void onSelectImageStateChanged(boolean selecting, BaseSelectConfig config) {
        chooseView.setSelected(selecting);
    }

    @Override
    public void onCheckAllChanged(ImageSet set, boolean checkAll) {
        // The set argument is not used here; only the flag matters.
        selectAllView.setSelected(checkAll);
    }

    @Override
    public View getCanClickToSelectImageBtn() {
        return chooseView;
    }

    @Override
    public View getCanSelectAllImageBtn() {
        return selectAllView;
    }

    @Override
    public View getCanRecoverImageBtn() {
        // The move-out view is the one returned for the recover action.
        return exportView;
    }

    @Override
    public View getCanClickToDeleteImageBtn() {
        return deleteView;
    }
}
