/*
 * Binds a list of self-promotion items to rows built from one layout. Each holder caches its four
 * views, and each bind copies the item's icon, title, line and button text into them. A row tap
 * reports the row's current adapter position to the listener. The adapter keeps the caller's list
 * by reference, so changing that list needs the matching notify call.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.R;

import java.util.List;

import unnamed.AdItem;

/** The self-promotion rows of the my page: an app's icon, name, line and button; a tap is told. */
public class MyFragmentAdapter extends RecyclerView.Adapter<MyFragmentAdapter.Holder> {
    private final List<AdItem> items;
    private final OnItemClickListener listener;

    public MyFragmentAdapter(List<AdItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params and leaves
        // RecyclerView to add the view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item_my_self_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdItem item = items.get(position);
        holder.icon.setImageDrawable(item.getAppIcon());
        holder.name.setText(item.getRecommendTitle());
        holder.description.setText(item.getRecommendDescription());
        holder.button.setText(item.getButtonText());
        // The position is read at tap time, not captured at bind, so it stays right after rows
        // move. It can be RecyclerView.NO_POSITION (-1) while the row is being removed. The
        // listener is called without a check, so it must not be null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView description;
        final TextView button;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.frame_item_self_ad_icon);
            name = view.findViewById(R.id.frame_item_self_ad_name);
            description = view.findViewById(R.id.frame_item_self_ad_desc);
            button = view.findViewById(R.id.frame_item_self_ad_btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
