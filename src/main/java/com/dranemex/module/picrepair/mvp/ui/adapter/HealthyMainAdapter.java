/*
 * Fills each list row from a FunctionItem by setting its title, description and icon, then applies
 * the item's content-text color and typeface only when they are set.
 */
package com.dranemex.module.picrepair.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.picrepair.R;

import unnamed.FunctionItem;

public class HealthyMainAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {

    public HealthyMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionItem item) {

        helper.setText(R.id.healthy_main_rcv_title_tv, item.getTitle());
        helper.setText(R.id.healthy_main_rcv_content_tv, item.getDescription());
        helper.setImageResource(R.id.healthy_main_rcv_img, item.getIconRes());

        // A color of 0 counts as unset, so the content text keeps the color it already has.
        if (item.getTextColor()!=0){
            helper.setTextColor(R.id.healthy_main_rcv_content_tv,item.getTextColor());
        }

        TextView textView = helper.getView(R.id.healthy_main_rcv_content_tv);
        // A null typeface likewise keeps the view's current font.
        if (item.getTypeface()!=null){
            textView.setTypeface(item.getTypeface());
        }

    }
}
