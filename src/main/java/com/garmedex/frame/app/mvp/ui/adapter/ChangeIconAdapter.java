/*
 * Lists the icon choices with one row layout for every view type. Each holder looks up its image
 * and text once when built, then refills them from a bean on each bind.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/** The launcher icons on offer; the chosen one is marked. */
public class ChangeIconAdapter extends DefaultAdapter<ChangeIconBean> {
    public ChangeIconAdapter(List<ChangeIconBean> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<ChangeIconBean> getHolder(@NonNull View v, int viewType) {
        return new BaseHolder<ChangeIconBean>(v) {
            // Looked up once per holder, so binding a recycled row only sets values.
            private final ImageView icon = v.findViewById(R.id.frame_change_icon_iv);
            private final TextView title = v.findViewById(R.id.frame_change_icon_tv);

            @Override
            public void setData(@NonNull ChangeIconBean data, int position) {
                icon.setImageResource(data.getDrawable());
                title.setText(data.getTitle());
                // Setting selected on the whole row, not just the icon, lets a state-aware
                // background or text color mark the chosen icon.
                itemView.setSelected(data.isSelected());
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.frame_item_change_icon;
    }
}
