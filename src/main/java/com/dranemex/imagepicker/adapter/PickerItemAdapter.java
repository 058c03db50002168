/*
 * Lays out a grid in which zero, one or two header cells come first, import and then camera as the
 * config enables them, so each data index is the adapter position minus headerCount. A bound item
 * cell shows its 1-based place in the shared selectedItems list and whether the selection helper
 * blocks it. Cell taps and select-mark taps both go to the listener, and clickedFromCheckBox
 * records which kind came last so the listener can ask.
 */
package com.dranemex.imagepicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerItemView;

import java.util.ArrayList;

import unnamed.ControllerViewProvider;
import unnamed.SelectionUtils;

/**
 * The picker grid: an import cell and a camera cell first when the config shows them, then the
 * items. Taps on a cell and on its select mark go to the listener.
 */
public class PickerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMPORT = 0;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_ITEM = 2;

    private final ArrayList<ImageItem> selectedItems;
    private ArrayList<ImageItem> items;
    private final BaseSelectConfig selectConfig;
    private final IPickerPresenter presenter;
    private final ControllerViewProvider uiConfig;
    private ItemActionListener listener;
    private boolean showCheckBox = true;
    /**
     * Set just before the listener is called, so isClickedFromCheckBox is accurate inside the
     * callback.
     */
    private boolean clickedFromCheckBox;

    public interface ItemActionListener {
        /** A tap on a cell; dataPosition is -1 for the import and camera cells. */
        void onItemClicked(ImageItem item, int adapterPosition, int dataPosition);

        void onCheckChanged(ImageItem item, int position);
    }

    public PickerItemAdapter(ArrayList<ImageItem> selectedItems, ArrayList<ImageItem> items, BaseSelectConfig selectConfig,
                             IPickerPresenter presenter, ControllerViewProvider uiConfig) {
        this.selectedItems = selectedItems;
        this.items = items;
        this.selectConfig = selectConfig;
        this.presenter = presenter;
        this.uiConfig = uiConfig;
    }

    public void setItems(ArrayList<ImageItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /** Whether the last tap was on a select mark rather than on the cell. */
    public boolean isClickedFromCheckBox() {
        return clickedFromCheckBox;
    }

    private int headerCount() {
        return (selectConfig.isShowImport() ? 1 : 0) + (selectConfig.isShowCamera() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (selectConfig.isShowImport() && position == 0) return TYPE_IMPORT;
        // With both headers the camera cell is at position 1; with only the camera it is at 0.
        if (selectConfig.isShowCamera() && position == headerCount() - 1) return TYPE_CAMERA;
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);
        // Headers get fixed ids, -1 for import and -2 for camera; items use their path hash, or
        // their position when the path is null.
        if (type != TYPE_ITEM) return -1 - type;
        ImageItem item = items.get(position - headerCount());
        return item.path != null ? item.path.hashCode() : position;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (items == null ? 0 : items.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            view = uiConfig.getControllerViewFactory().createItemView(parent.getContext());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == TYPE_IMPORT ? R.layout.picker_item_import : R.layout.picker_item_camera, parent, false);
        }
        // Cell height is the parent's width split by the column count, so 1080 px over 4 columns
        // gives 270. Before the parent is measured the cell falls back to MATCH_PARENT, and a
        // column count below 1 counts as 1.
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / Math.max(1, selectConfig.getColumnCount())
                : ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Negative for header cells, which have no item, so their click reports a null item and a
        // negative data position.
        final int dataPosition = position - headerCount();
        final ImageItem item = dataPosition >= 0 ? items.get(dataPosition) : null;
        holder.itemView.setOnClickListener(v -> {
            clickedFromCheckBox = false;
            if (listener != null) listener.onItemClicked(item, holder.getAdapterPosition(), dataPosition);
        });
        // Header cells stop here, with only the click handler set.
        if (item == null) return;
        PickerItemView itemView = (PickerItemView) holder.itemView;
        // 0 when the item is not selected, else its 1-based order in the selection.
        int index = selectedItems.indexOf(item) + 1;
        // Any non-zero disable type marks the cell disabled.
        boolean disabled = SelectionUtils.getDisableType(item, selectConfig, selectedItems) != 0;
        itemView.bindData(item, presenter, selectConfig, index, disabled, showCheckBox);
        itemView.getCheckBoxView().setOnClickListener(v -> {
            clickedFromCheckBox = true;
            if (listener != null) listener.onCheckChanged(item, dataPosition);
        });
    }
}
