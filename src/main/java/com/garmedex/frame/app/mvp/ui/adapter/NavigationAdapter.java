/*
 * Backs a RecyclerView navigation rail with a fixed list of three entries built in the
 * constructor. selectedPosition holds the highlighted index, and onBindViewHolder compares each
 * row's position with it to set the selected state, label color and background. A click only
 * reports the position to the listener; the caller must call setSelectedPosition to move the
 * highlight, and that rebinds only the old and new rows.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    private List<NavigationItem> items;
    /**
     * The value starts at 0, so the first entry is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public NavigationAdapter(Context context) {
        this.context = context;
        initItems();
    }

    private void initItems() {
        // 初始化数据数组
        items = new ArrayList<>();
        // The order of these entries fixes their adapter positions, 0 to 2. Clicks report these
        // positions, and setSelectedPosition expects them.
        items.add(new NavigationItem(R.id.nav_first, R.drawable.frame_home_firstbtn_selector, "首页"));
        items.add(new NavigationItem(R.id.nav_third, R.drawable.frame_home_second_selector, "简历无忧"));
        items.add(new NavigationItem(R.id.nav_four, R.drawable.frame_home_third_seloector, "个人中心"));
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.frame_navigation_rail_item, parent, false);
        return new NavigationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        holder.iconView.setImageResource(item.getIconRes());
        holder.labelView.setText(item.getLabel());

        // 更新选中状态
        boolean isSelected = position == selectedPosition;
        holder.iconView.setSelected(isSelected);
        holder.labelView.setSelected(isSelected);
        /**
         * 根据选中状态修改tv颜色值
         */
        holder.labelView.setTextColor(context.getResources().getColor(isSelected ? R.color.public_color_222222 : R.color.public_color_666666));

        // Every bind sets both the selected and the unselected look, so a recycled row never keeps
        // the state of an earlier row.
        holder.rootLayout.setBackground(isSelected ? context.getResources()
                .getDrawable(R.drawable.frame_navigation_rail_item_bg) : context.getResources()
                .getDrawable(R.drawable.public_transarent_drawable));

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, clicks are ignored. The position reported is the one captured
            // when this row was bound.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 更新选中的item
    public void setSelectedPosition(int position) {
        // Example: with row 0 selected, setSelectedPosition(2) rebinds row 0 as unselected (666666
        // text, transparent background) and row 2 as selected. Passing the current index notifies
        // that row twice.
        int oldSelected = selectedPosition;
        selectedPosition = position;
        // 只更新选中和取消选中的item，减少刷新操作
        notifyItemChanged(oldSelected);  // 取消选中旧的item
        notifyItemChanged(selectedPosition); // 更新新的item
    }

    // 设置点击监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // 点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // ViewHolder
    static class NavigationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView iconView;
        TextView labelView;

        NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain these three ids; findViewById returns null for a
            // missing id, and binding would then throw.
            rootLayout = itemView.findViewById(R.id.navigation_root_llyt);
            iconView = itemView.findViewById(R.id.navigation_bar_item_icon_view);
            labelView = itemView.findViewById(R.id.navigation_bar_item_label_view);
        }
    }

}
