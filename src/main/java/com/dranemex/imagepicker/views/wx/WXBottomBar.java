/*
 * Bottom bar with two parts. The first is the current set's name, whose view the host uses as the
 * folder list toggle. The second is a preview button that the host wires through
 * getCanClickToIntentPreviewView. onImageSetSelected updates the name and onSelectedChanged
 * updates the button, and neither keeps any state.
 */
package com.dranemex.imagepicker.views.wx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

/**
 * WeChat-style bottom bar: the folder name (tap for the folder list) and the preview button.
 */
public class WXBottomBar extends PickerControllerView {
    private final TextView folderView;
    private final TextView previewView;

    public WXBottomBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_default_bottombar, this, true);
        folderView = findViewById(R.id.tv_dir);
        previewView = findViewById(R.id.tv_preview);
        // Stays disabled until the first selection update, since there is nothing to preview yet.
        previewView.setEnabled(false);
    }

    public void setBottomBarColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onImageSetSelected(ImageSet set) {
        folderView.setText(set.name);
    }

    @Override
    public void onSelectedChanged(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        // The label is read from resources again on every update. With 2 chosen it becomes that
        // label followed by "(2)". With none it is the plain label and the button is off.
        String preview = getContext().getString(R.string.picker_str_bottom_preview);
        previewView.setEnabled(selectedList.size() > 0);
        previewView.setText(selectedList.size() > 0 ? preview + "(" + selectedList.size() + ")" : preview);
    }

    @Override
    public View getCanClickToToggleFolderListView() {
        return folderView;
    }

    @Override
    public View getCanClickToIntentPreviewView() {
        return previewView;
    }
}
