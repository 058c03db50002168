/*
 * Drives a bottom bar whose only control is the complete button, which getCanClickToCompleteView
 * hands to the host for wiring. The host calls onSelectedChanged after each change of the
 * selection, and the button turns on and shows the count once anything is chosen. The label and
 * both backgrounds can be set at any time and are stored, so later updates keep them.
 */
package com.dranemex.imagepicker.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

/**
 * Bottom bar of the picture-to-PDF pickers: one wide complete button with the selected count.
 */
public class MultiImageBottomBar extends PickerControllerView {
    private final TextView completeView;
    /**
     * Holds the label without the count, so that each update appends a fresh count rather than
     * adding to an old one.
     */
    private String completeText;
    private Drawable completeOn;
    private Drawable completeOff;

    public MultiImageBottomBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_custom_bottombar, this, true);
        completeView = findViewById(R.id.tv_complete);
        completeText = context.getString(R.string.picker_str_title_right);
        completeView.setText(completeText);
        // Starts disabled because nothing is selected until the first onSelectedChanged.
        completeView.setEnabled(false);
    }

    public void setCompleteText(String text) {
        completeText = text;
        completeView.setText(text);
    }

    public void setCompleteBackground(Drawable enabled, Drawable disabled) {
        completeOn = enabled;
        completeOff = disabled;
        // Applies at once the background that matches the button's present state, so this works
        // before or after a selection.
        completeView.setBackground(completeView.isEnabled() ? enabled : disabled);
    }

    @Override
    public void onSelectedChanged(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        boolean any = selectedList.size() > 0;
        completeView.setEnabled(any);
        // With 3 chosen the label becomes the stored text followed by "(3)". With none it falls
        // back to the plain text.
        completeView.setText(any ? completeText + "(" + selectedList.size() + ")" : completeText);
        // Backgrounds change only after setCompleteBackground has stored one. Until then the
        // layout's own background stays.
        if (completeOn != null) completeView.setBackground(any ? completeOn : completeOff);
    }

    @Override
    public View getCanClickToCompleteView() {
        return completeView;
    }
}
