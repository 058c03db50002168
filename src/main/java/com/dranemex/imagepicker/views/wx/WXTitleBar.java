/*
 * Title bar that shows the current set's name and a complete button. The host wires the title as
 * the folder list toggle and the button as the complete action through the two getter overrides.
 * It calls onSelectedChanged after each change of the selection. The label and the enabled and
 * disabled backgrounds are stored so that every later update keeps them.
 */
package com.dranemex.imagepicker.views.wx;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * WeChat-style title bar: the set name (tap for the folder list) and the complete button with the
 * selected count.
 */
public class WXTitleBar extends PickerControllerView {
    private final TextView titleView;
    private final TextView completeView;
    /**
     * Holds the label without the count, so that each update appends a fresh count to it.
     */
    private String completeText;
    private Drawable completeOn;
    private Drawable completeOff;

    public WXTitleBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_default_titlebar, this, true);
        titleView = findViewById(R.id.tv_title);
        completeView = findViewById(R.id.tv_rightBtn);
        completeText = context.getString(R.string.picker_str_title_right);
        // The button's enabled state stays as the layout sets it until the first
        // onSelectedChanged.
        completeView.setText(completeText);
    }

    public void setCompleteText(String text) {
        completeText = text;
        completeView.setText(text);
    }

    public void setCompleteBackground(Drawable enabled, Drawable disabled) {
        completeOn = enabled;
        completeOff = disabled;
        // Applied at once to match the button's current state, so this works whether it is called
        // before or after a selection.
        completeView.setBackground(completeView.isEnabled() ? enabled : disabled);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onImageSetSelected(ImageSet set) {
        titleView.setText(set.name);
    }

    @Override
    public void onSelectedChanged(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        boolean any = selectedList.size() > 0;
        completeView.setEnabled(any);
        // With 2 chosen out of a maximum of 9, the label becomes the stored text followed by
        // "(2/9)". With none, it is the plain text and the button is disabled.
        completeView.setText(any ? completeText + "(" + selectedList.size() + "/" + config.getMaxCount() + ")" : completeText);
        // Runs only once setCompleteBackground has stored a background; before that the layout's
        // own background is kept.
        if (completeOn != null) completeView.setBackground(any ? completeOn : completeOff);
    }

    @Override
    public View getCanClickToCompleteView() {
        return completeView;
    }

    @Override
    public View getCanClickToToggleFolderListView() {
        return titleView;
    }
}
