/*
 * Binds ScannedImage items to pages that each hold a CropImageView and a delete button, and starts
 * corner detection on a copy of each image's displayed bitmap. A map from each image to the view
 * currently showing it lets callers fetch an image's crop view; the map is updated on each bind
 * and cleared when the list is replaced. Detection subscriptions go into the CompositeDisposable
 * passed in by the caller, and a delete tap reports the holder's current adapter position to the
 * listener.
 */
package com.dranemex.module.docmanager.docdetect.filter.adapter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.ScannedImage;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CropSinglePagerAdapter extends RecyclerView.Adapter<CropSinglePagerAdapter.ImageViewHolder> {
    private List<ScannedImage> images;
    private AppCompatActivity activity;
    private CompositeDisposable disposables;
    /**
     * Only images whose page has been bound with a bitmap get an entry, so getCropView returns
     * null for the rest.
     */
    private Map<ScannedImage, CropImageView> cropViews = new HashMap<>();
    private OnItemDeleteListener deleteListener;

    public CropSinglePagerAdapter(AppCompatActivity activity, List<ScannedImage> images, CompositeDisposable disposables) {
        this.images = images;
        this.activity = activity;
        this.disposables = disposables;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CropImageView cropView;
        public ImageView deleteButton;
        /**
         * Detection started by this holder's last bind; it is disposed before a new detection
         * starts on the same view.
         */
        Disposable pendingDisposable;

        public ImageViewHolder(View view) {
            super(view);
            cropView = view.findViewById(R.id.picture_cropping);
            deleteButton = view.findViewById(R.id.delete_current_iv);
        }
    }

    private void onDeleteClicked(ImageViewHolder holder, View view) {
        // Reads the position at tap time rather than at bind time, so moves and deletions since
        // binding are taken into account; NO_POSITION during a pending layout is ignored.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && deleteListener != null) {
            deleteListener.onItemDelete(position);
        }
    }

    private void bindImage(ImageViewHolder holder, ScannedImage image, int position) {
        // A recycled holder's view no longer shows its previous image, so that entry is dropped.
        cropViews.values().remove(holder.cropView);
        Bitmap displayedBitmap = image.getDisplayedBitmap();
        if (displayedBitmap != null) {
            if (holder.pendingDisposable != null && !holder.pendingDisposable.isDisposed()) {
                holder.pendingDisposable.dispose();
            }
            // Detection is given a mutable copy rather than the image's own bitmap.
            Bitmap bitmapToDetect = displayedBitmap.copy(displayedBitmap.getConfig(), true);
            holder.pendingDisposable = holder.cropView.detectCorners(activity, bitmapToDetect, CropSinglePagerAdapter::onPointsChanged);
            disposables.add(holder.pendingDisposable);
            cropViews.put(image, holder.cropView);
        } else {
            // An image without a bitmap clears the view and gets no map entry; the removal above
            // has already dropped any stale entry for this view.
            holder.cropView.setImageBitmap(null);
        }
        holder.deleteButton.setOnClickListener((view) -> {
            onDeleteClicked(holder, view);
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup group, int type) {
        View view = LayoutInflater.from(group.getContext())
                .inflate(R.layout.item_image, group, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        bindImage(holder, images.get(position), position);
    }

    public void setImages(List<ScannedImage> newImages) {
        images = newImages;
        // The old entries are keyed by images from the previous list, so they are dropped before
        // every page rebinds.
        cropViews.clear();
        notifyDataSetChanged();
    }

    private static void onPointsChanged(Point[] corners) {
    }

    /**
     * Returns the live map rather than a copy, so changes the caller makes affect the adapter.
     */
    public Map<ScannedImage, CropImageView> getCropViews() {
        return cropViews;
    }

    public CropImageView getCropView(ScannedImage image) {
        return cropViews.get(image);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }
}
