/*
 * Lists Image entries in a RecyclerView, each row showing its enhanced image, a 1-based number and
 * a delete icon. Taps and delete taps go to listeners set by the host, as adapter positions. One
 * flag, selectMode, picks the layout for every row: view type 0 inflates the multiple-image layout
 * and type 1 the single-image layout, and both holders look up the same three view IDs. Changing
 * the flag does not refresh the list, so the host has to rebind before the new layout appears.
 */
package com.dranemex.module.docmanager.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel;
import com.dranemex.module.docmanager.util.ImageLoader;

import java.util.List;

import unnamed.Image;

public class MyDocuyemtMultipleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; the positions given to the listeners index into this list.
     */
    private List<Image> documents;
    private AppCompatActivity activity;
    private boolean selectMode = false;
    private DocumentDetailViewModel viewModel;

    // ImageViewHolder for multiple images
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        TextView numberText;
        ImageView deleteIcon;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            numberText = itemView.findViewById(R.id.tvNumber);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
        }
    }

    // SingleImageViewHolder for single image
    class SingleImageViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        TextView numberText;
        ImageView deleteIcon;

        SingleImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            numberText = itemView.findViewById(R.id.tvNumber);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
        }
    }

    // Constructor
    public MyDocuyemtMultipleImageAdapter(AppCompatActivity activity, List<Image> documents, DocumentDetailViewModel viewModel) {
        this.documents = documents;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    // Set selectMode
    public void setSelectMode(boolean selectMode) {
        // No notify call follows, so rows already on screen keep their old layout until the host
        // refreshes the adapter.
        this.selectMode = selectMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which gives 0 when selectMode is off.
        if (viewType == 0) {
            // Multiple image view
            View view = LayoutInflater.from(activity).inflate(R.layout.item_document_multiple_image, parent, false);
            return new ImageViewHolder(view);
        } else {
            // Single image view
            View view = LayoutInflater.from(activity).inflate(R.layout.item_document_single_image, parent, false);
            return new SingleImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Image document = documents.get(position);
        // A null enhanced path skips the load and leaves the image view as it was.
        String url = document.enhancedImagePath;

        if (getItemViewType(position) == 0) {
            // Bind data for multiple image view
            ImageViewHolder imageHolder = (ImageViewHolder) holder;

            if (url != null) {
                ImageLoader.Companion.displayUrl(activity, url, imageHolder.imageView);
            }

            // Numbers start at 1: the row at position 0 shows 1.
            imageHolder.numberText.setText(String.valueOf(position + 1)); // Set image number

            // The position is captured when the row is bound, so after items are removed or moved,
            // the list must be rebound before taps report current indexes.
            imageHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            imageHolder.deleteIcon.setOnClickListener(v -> onMultipleDeleteClick(position, v));
        } else {
            // Bind data for single image view
            SingleImageViewHolder singleHolder = (SingleImageViewHolder) holder;

            if (url != null) {
                ImageLoader.Companion.displayUrl(activity, url, singleHolder.imageView);
            }

            singleHolder.numberText.setText(String.valueOf(position + 1)); // Set image number

            // Single-layout rows reach the same listeners through the helper methods below, so
            // both layouts report taps in the same way.
            singleHolder.itemView.setOnClickListener(v -> onSingleItemClick(position, v));
            singleHolder.deleteIcon.setOnClickListener(v -> onSingleDeleteClick(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return documents != null ? documents.size() : 0;
    }

    /**
     * With no listener set, the tap is ignored.
     */
    private void onMultipleDeleteClick(int position, View view) {
        if (deleteClickListener != null) {
            deleteClickListener.onDeleteClick(position);
        }
    }

    private void onSingleItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    private void onSingleDeleteClick(int position, View view) {
        if (deleteClickListener != null) {
            deleteClickListener.onDeleteClick(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on selectMode, so at any moment all rows share one layout.
        return selectMode ? 1 : 0; // Return different view types
    }

    public interface DeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * Both listeners are optional and may be set at any time; a tap reads the field when it
     * happens, not when the row was bound.
     */
    private ItemClickListener itemClickListener;
    private DeleteClickListener deleteClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


}
