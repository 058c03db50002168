/*
 * Shows a list of image sets, one item view per set built by the ui config's factory. Each tap
 * goes to an optional listener with the tapped set and its adapter position at tap time. setItems
 * replaces the whole list and redraws it.
 */
package com.dranemex.imagepicker.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ControllerViewProvider;

/**
 * The folder list of a picker screen.
 */
public class PickerFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final IPickerPresenter presenter;
    private final ControllerViewProvider uiConfig;
    private List<ImageSet> sets = new ArrayList<>();
    private OnFolderClickListener listener;

    public interface OnFolderClickListener {
        void onItemClick(ImageSet imageSet, int position);
    }

    public PickerFolderAdapter(IPickerPresenter presenter, ControllerViewProvider uiConfig) {
        this.presenter = presenter;
        this.uiConfig = uiConfig;
    }

    public void setItems(List<ImageSet> sets) {
        // Null becomes an empty list; a non-null list is kept by reference, so later changes to it
        // show only after another notify.
        this.sets = sets == null ? new ArrayList<>() : sets;
        notifyDataSetChanged();
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PickerFolderItemView view = uiConfig.getControllerViewFactory().createFolderItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ImageSet set = sets.get(position);
        ((PickerFolderItemView) holder.itemView).bindImageSet(set, presenter);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when tapped, not when bound, so it follows moves. The listener
            // is also read then, so a listener set after binding still gets taps.
            if (listener != null) listener.onItemClick(set, holder.getAdapterPosition());
        });
    }
}
