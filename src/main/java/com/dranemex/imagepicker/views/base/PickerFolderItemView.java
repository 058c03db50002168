/*
 * Inflates one folder row into itself and fills it from an ImageSet on each bindImageSet call.
 * Every call sets the name, count, mark and cover, which suits a row reused across sets. The
 * presenter loads the cover image.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

/**
 * One row of the folder list: cover, name, count and a mark on the chosen set.
 */
public class PickerFolderItemView extends FrameLayout {
    private final ImageView cover;
    private final TextView name;
    private final TextView count;
    private final View selectedMark;

    public PickerFolderItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_folder_item, this, true);
        cover = findViewById(R.id.iv_cover);
        name = findViewById(R.id.tv_folder_name);
        count = findViewById(R.id.tv_image_count);
        selectedMark = findViewById(R.id.iv_indicator);
    }

    public void bindImageSet(ImageSet set, IPickerPresenter presenter) {
        name.setText(set.name);
        count.setText(getContext().getString(R.string.picker_str_folder_image_unit, set.count));
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the mark
        // shows.
        selectedMark.setVisibility(set.isSelected ? VISIBLE : INVISIBLE);
        if (set.cover != null) {
            cover.setVisibility(VISIBLE);
            // The cover view's layout width is passed as the requested size, and the image is
            // requested as a thumbnail.
            presenter.displayImage(cover, set.cover, cover.getLayoutParams().width, true);
        } else {
            // A set without a cover hides the image view but keeps its space in the row.
            cover.setVisibility(INVISIBLE);
        }
    }
}
