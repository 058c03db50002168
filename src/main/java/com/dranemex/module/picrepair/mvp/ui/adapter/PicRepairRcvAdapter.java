/*
 * Fills each list row from a FunctionItem using the clean_main row ids, and also shows or hides
 * the row's loading_progress view from the item's progress flag.
 */
package com.dranemex.module.picrepair.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.picrepair.R;

import unnamed.FunctionItem;

public class PicRepairRcvAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {

    public PicRepairRcvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionItem item) {

        // This runs on every bind, so a recycled row takes the progress state of its new item
        // instead of keeping the previous one.
        helper.setVisible(R.id.loading_progress,item.isProgressVisible());
        helper.setText(R.id.clean_main_rcv_title_tv, item.getTitle());
        helper.setText(R.id.clean_main_rcv_content_tv, item.getDescription());
        helper.setImageResource(R.id.clean_main_rcv_img, item.getIconRes());

        // A color of 0 counts as unset and leaves the description text color unchanged.
        if (item.getTextColor()!=0){
            helper.setTextColor(R.id.clean_main_rcv_content_tv,item.getTextColor());
        }

        TextView textView = helper.getView(R.id.clean_main_rcv_content_tv);
        // The font is replaced only for a non-null typeface.
        if (item.getTypeface()!=null){
            textView.setTypeface(item.getTypeface());
        }

    }
}
