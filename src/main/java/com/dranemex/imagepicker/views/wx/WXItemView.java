/*
 * Fills one grid cell each time the host binds an item. It asks the presenter for a thumbnail
 * about one column wide and shows the select mark with its number. It veils the cell when the item
 * can't be chosen and shows the length of a video. getCheckBoxView hands the mark to the host for
 * tap handling.
 */
package com.dranemex.imagepicker.views.wx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerItemView;

import java.util.Locale;

/**
 * WeChat-style grid cell: the thumbnail, a numbered select mark, the video length and a veil over
 * items that can't be selected.
 */
public class WXItemView extends PickerItemView {
    private final ImageView imageView;
    private final TextView checkView;
    private final TextView durationView;
    private final View maskView;

    public WXItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_item, this, true);
        imageView = findViewById(R.id.iv_image);
        checkView = findViewById(R.id.tv_index);
        durationView = findViewById(R.id.tv_duration);
        maskView = findViewById(R.id.v_mask);
    }

    @Override
    public void bindData(ImageItem item, IPickerPresenter presenter, BaseSelectConfig config,
                         int selectIndex, boolean disabled, boolean showCheckBox) {
        // The size is one column's share of the screen width: 1080 px over 4 columns gives 270 px.
        // Math.max keeps a zero column count from dividing by zero.
        int size = getResources().getDisplayMetrics().widthPixels / Math.max(1, config.getColumnCount());
        presenter.displayImage(imageView, item, size, true);
        checkView.setVisibility(showCheckBox ? VISIBLE : GONE);
        // A positive selectIndex counts as selected and becomes the mark's text. Zero or less
        // leaves the mark empty and unselected.
        checkView.setSelected(selectIndex > 0);
        checkView.setText(selectIndex > 0 ? String.valueOf(selectIndex) : "");
        // A selected item is never veiled, even when disabled is set.
        maskView.setVisibility(disabled && selectIndex == 0 ? VISIBLE : GONE);
        if (item.isVideo()) {
            // duration is in milliseconds: 75500 ms gives 75 s, shown as 01:15. Minutes are not
            // wrapped into hours, so 2 hours shows as 120:00.
            long seconds = item.duration / 1000;
            durationView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
            durationView.setVisibility(VISIBLE);
        } else {
            durationView.setVisibility(GONE);
        }
    }

    @Override
    public View getCheckBoxView() {
        return checkView;
    }
}
