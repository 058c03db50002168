/*
 * Shows a grid of scanned pages followed by a trailing add tile, so the adapter reports one more
 * item than there are images. Each page tile shows a rounded thumbnail, watermarked when the view
 * model holds non-empty watermark text, plus a one-based number and a processing animation that
 * plays only while the image is marked as processing. Taps on a page, its delete icon or the add
 * tile go to the optional listeners, each with the position captured at bind time. setImages
 * replaces the list and rebinds every tile.
 */
package com.dranemex.module.docmanager.docdetect.filter.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.ScannedImage;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterMultipleViewModel;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.util.List;

public class FilterMultipleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must not be null, since both the item count and the view type read its size.
     */
    private List<ScannedImage> images;
    private OnItemClickListener itemClickListener;
    private AppCompatActivity activity;
    private OnAddButtonClickListener addButtonClickListener;
    private FilterMultipleViewModel viewModel;
    private OnItemDeleteListener deleteListener;

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnAddButtonClickListener {
        void onAddButtonClick(int position);
    }

    /**
     * Tile for one page, view type 0.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        TextView numberText;
        LottieAnimationView processingAnimation;
        ConstraintLayout processingContainer;
        ImageView deleteIcon;
        PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            numberText = itemView.findViewById(R.id.tvNumber);
            processingAnimation = itemView.findViewById(R.id.processingIndicator);
            processingContainer = itemView.findViewById(R.id.processingIndicator_cy);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
        }
    }

    /**
     * Tile for the add button, view type 1, placed at position images.size().
     */
    class AddButtonViewHolder extends RecyclerView.ViewHolder {
        ImageView addImageView;

        AddButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            addImageView = itemView.findViewById(R.id.crop_add_pic_iv);
        }
    }

    private void onDeleteClick(int position, View view) {
        if (deleteListener != null) {
            deleteListener.onItemDelete(position);
        }
    }

    /**
     * The position passed here is that of the add tile, which equals the image count when the tile
     * was bound.
     */
    private void onAddClick(int position, View view) {
        if (addButtonClickListener != null) {
            addButtonClickListener.onAddButtonClick(position);
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setAddButtonClickListener(OnAddButtonClickListener listener) {
        this.addButtonClickListener = listener;
    }

    public void setImages(List<ScannedImage> newImages) {
        this.images = newImages;
        notifyDataSetChanged();
    }

    public FilterMultipleImageAdapter(AppCompatActivity activity, List<ScannedImage> images, FilterMultipleViewModel viewModel) {
        this.images = images;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates a page tile, and any other type inflates the add tile.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_filter_multiple_image, parent, false);
            return new PictureViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.filter_multiple_item_add_pic, parent, false);
            return new AddButtonViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            PictureViewHolder pictureHolder = (PictureViewHolder) holder;
            // Position images.size() is the add tile, so every bound page position is below the
            // list size and passes this check.
            if (position < images.size()) {
                ScannedImage image = images.get(position);
                Bitmap bitmap = image.getDisplayedBitmap();
                if (bitmap != null) {
                    // Watermark text is read at bind time, so a change to it shows only after the
                    // tiles rebind.
                    String text = viewModel.getWaterMarkLiveData().getValue();
                    if (text != null && !text.isEmpty()) {
                        Bitmap bitmapWithWatermark = viewModel.addWatermark(bitmap, text);
                        ImageLoader.Companion.displayRoundedBitmap(CommonApplication.getAppContext(), bitmapWithWatermark, pictureHolder.imageView, 4);
                    } else {
                        ImageLoader.Companion.displayRoundedBitmap(CommonApplication.getAppContext(), bitmap, pictureHolder.imageView, 4);
                    }
                }
                // Numbers start at 1, so position 0 shows "1".
                pictureHolder.numberText.setText(String.valueOf(position + 1));
                // Both branches set the container and the animation, so a recycled holder never
                // keeps the processing state of the image it showed before.
                pictureHolder.processingContainer.setVisibility(image.isProcessing ? View.VISIBLE : View.GONE);
                if (image.isProcessing) {
                    pictureHolder.processingAnimation.playAnimation();
                } else {
                    pictureHolder.processingAnimation.cancelAnimation();
                }
                // The listener receives the position this tile was bound at; setImages rebinds
                // every tile, which refreshes it.
                pictureHolder.itemView.setOnClickListener((view) -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                });
                pictureHolder.deleteIcon.setOnClickListener((view) -> {
                    onDeleteClick(position, view);
                });
            }
        } else {
            AddButtonViewHolder addHolder = (AddButtonViewHolder) holder;
            addHolder.itemView.setOnClickListener((view) -> {
                onAddClick(position, view);
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the add tile: three images give four items, with the add tile at
        // position 3.
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last image is the add tile; with an empty list, position
        // 0 is the add tile and there are no pages.
        return position == images.size() ? 1 : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
