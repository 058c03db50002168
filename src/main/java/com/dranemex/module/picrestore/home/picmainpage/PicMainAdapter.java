/*
 * RecyclerView adapter that inflates one data-bound row per entry in a list of string resource
 * ids. It hands every row the same view model and sets the row's title text. PicMainViewModel
 * creates it with three titles, so the item count is the list's size.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.databinding.RestorePicMainRcvItemviewBinding;

import java.util.List;

import unnamed.BR;

/** The old MVVM home's function rows (restore_pic_main_rcv_itemview), one per title. */
public class PicMainAdapter extends RecyclerView.Adapter<PicMainAdapter.ViewHolder> {
    private final PicMainViewModel viewModel;
    /**
     * These are string resource ids, not text; setText(int) resolves each one when a row binds.
     */
    private final List<Integer> titles;

    public PicMainAdapter(PicMainViewModel viewModel, List<Integer> titles) {
        this.viewModel = viewModel;
        this.titles = titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RestorePicMainRcvItemviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.restore_pic_main_rcv_itemview, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setVariable returns whether the layout knows this id; the result is not checked.
        holder.binding.setVariable(BR.picMainViewModel, viewModel);
        holder.binding.picMainRcvTitleTv.setText(titles.get(position));
        // Applies the bindings now rather than on the next frame, so a recycled row shows the new
        // values before it is drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RestorePicMainRcvItemviewBinding binding;

        ViewHolder(RestorePicMainRcvItemviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
