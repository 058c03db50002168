/*
 * Keeps the preview screen's bottom bar in step with the page shown. The host calls onPageSelected
 * on each page change, which marks the select view when the shown item is in the selected list and
 * rewrites the complete button. Both views are handed out through the getters so that the host can
 * attach the taps.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.ArrayList;

/**
 * Bottom bar of the preview screen: the select mark of the shown item and the complete button.
 */
public class PreviewControllerView extends FrameLayout {
    private final TextView selectView;
    private final TextView completeView;

    public PreviewControllerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.picker_wx_preview_bottombar, this, true);
        selectView = findViewById(R.id.tv_select);
        completeView = findViewById(R.id.tv_complete);
    }

    public View getSelectView() {
        return selectView;
    }

    public View getCompleteView() {
        return completeView;
    }

    public void onPageSelected(ImageItem item, ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        // The list's contains decides the mark, so the result follows ImageItem's equality.
        selectView.setSelected(selectedList.contains(item));
        String complete = getContext().getString(R.string.picker_str_title_right);
        // If 2 of a maximum of 9 are chosen, the text is the complete string followed by "(2/9)".
        // An empty list gives the plain string and a disabled button.
        completeView.setText(selectedList.isEmpty() ? complete
                : complete + "(" + selectedList.size() + "/" + config.getMaxCount() + ")");
        completeView.setEnabled(!selectedList.isEmpty());
    }
}
