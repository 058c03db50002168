/*
 * Shows the name of the current image set as the title. It hands that title view to the host as
 * the tap target that toggles the folder list. setTitle and onImageSetSelected write the same
 * view, so whichever runs last wins.
 */
package com.dranemex.imagepicker.views.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.views.base.PickerControllerView;

/**
 * Plain title bar of the picture-to-PDF pickers: the set name, tap for the folder list.
 */
public class MultiImageTitleBar extends PickerControllerView {
    private final TextView titleView;

    public MultiImageTitleBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_custom_titlebar, this, true);
        titleView = findViewById(R.id.tv_title);
    }

    public void setBottomBarColor(int color) {
        // Colours the whole bar, not just the title.
        setBackgroundColor(color);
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
    public View getCanClickToToggleFolderListView() {
        return titleView;
    }
}
