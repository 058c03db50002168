/*
 * Pages through a list of OpenCV Mats in one of two modes. In the default crop mode, each page
 * gets a CropImageView with corner detection and a delete button, followed by an add tile that
 * opens the multi-image picker for up to 100 images in total. In enhanced mode only zoomable pages
 * are shown, watermarked when the filter view model holds text. Crop views are kept by position so
 * callers can collect them after the user adjusts corners, and an empty list shows nothing in
 * either mode, not even the add tile.
 */
package com.dranemex.module.docmanager.docdetect.filter.adapter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.core.Mat;

import unnamed.BitmapConverter;
import unnamed.RouterManager;
import unnamed.Logger2;

public class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Mat> images;
    private AppCompatActivity activity;
    private CompositeDisposable disposables;
    /**
     * Maps a position to the crop view bound there; only crop-mode pages add entries, and binding
     * in enhanced mode leaves earlier entries in place.
     */
    private Map<Integer, CropImageView> cropViews;
    private OnItemDeleteListener deleteListener;
    private FilterViewModel filterViewModel;
    /**
     * Chooses between the crop layout (types 0 and 1) and the enhanced layout (type 2);
     * setEnhancedMode rebinds every page.
     */
    private boolean enhancedMode;

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public ImagePagerAdapter(AppCompatActivity activity, List<Mat> images, CompositeDisposable disposables, FilterViewModel filterViewModel) {
        cropViews = new HashMap<>();
        enhancedMode = false;
        this.images = images;
        this.activity = activity;
        this.disposables = disposables;
        this.filterViewModel = filterViewModel;
    }

    public class EnhancedImageViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;
        public TextView noNetworkToast;
        public ShapeableImageView watermarkView;

        public EnhancedImageViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.picture_cropped);
            watermarkView = view.findViewById(R.id.picture_watermark);
            noNetworkToast = view.findViewById(R.id.no_network_toast_tv);
        }
    }

    public class AddButtonViewHolder extends RecyclerView.ViewHolder {
        public ImageView addButton;

        public AddButtonViewHolder(View view) {
            super(view);
            addButton = view.findViewById(R.id.crop_add_pic_iv);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CropImageView cropView;
        public ImageView deleteButton;
        /**
         * Detection started by this holder's last bind; it is disposed before the next one starts
         * on the same view.
         */
        Disposable pendingDisposable;

        public ImageViewHolder(View view) {
            super(view);
            cropView = view.findViewById(R.id.picture_cropping);
            deleteButton = view.findViewById(R.id.delete_current_iv);
        }
    }

    private void onDeleteClicked(RecyclerView.ViewHolder holder, View view) {
        // Uses the position at tap time and ignores taps made while the holder has no position.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && deleteListener != null) {
            deleteListener.onItemDelete(position);
        }
    }

    private void onAddButtonClicked(View view) {
        int currentCount = images.size();
        // At 100 images the picker is not opened, and a short toast is shown instead.
        if (currentCount >= 100) {
            ToastUtils.showShort("已达到最大图片数量限制（100张）");
            return;
        }
        // The picker may return only what still fits: with 97 images it allows 3 more.
        int remainingCapacity = 100 - currentCount;
        RouterManager.getInstance()
                .build("/imgeditor/MultiImageViewActivity")
                .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                .withInt("PICKET_INTERCEPT_MAX_COUNT", remainingCapacity)
                .withInt("PICKET_SHOW_TYPE", 0)
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pdf_to_pic_add")
                .navigation(activity, ARouterUtil.PICK_IMG_REQUEST_CODE);
        Logger2.tag("ImagePicker").log(
                "Current images: %d, Remaining capacity: %d",
                currentCount, remainingCapacity
        );
    }

    private static void onPointsChanged(Point[] corners) {
    }

    @Override
    public int getItemCount() {
        // An empty list gives no items, so the add tile is not shown either.
        if (images.isEmpty()) {
            return 0;
        }
        // Three images give four items in crop mode, with the add tile last, and three in enhanced
        // mode.
        return enhancedMode ? images.size() : images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile exists only in crop mode, at the position just past the last image.
        if (!enhancedMode && position == images.size()) {
            return 1;
        }
        return enhancedMode ? 2 : 0;
    }

    public void removeImage(int position) {
        // A position outside the list makes List.remove throw IndexOutOfBoundsException.
        images.remove(position);
        // Crop views are keyed by position: rebinding puts the pages from position on again, so
        // the key that no page has any more is the old last one.
        cropViews.remove(images.size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String watermark;
        // The holder's own type is used for dispatch; onCreateViewHolder built it for the type
        // that getItemViewType gave this position.
        if (holder.getItemViewType() == 0) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            Mat mat = images.get(position);
            // Every bind converts the Mat into a fresh bitmap for detection.
            Bitmap bitmap = BitmapConverter.toBitmap(mat);
            if (imageHolder.pendingDisposable != null && !imageHolder.pendingDisposable.isDisposed()) {
                imageHolder.pendingDisposable.dispose();
            }
            imageHolder.pendingDisposable = imageHolder.cropView.detectCorners(activity, bitmap, ImagePagerAdapter::onPointsChanged);
            disposables.add(imageHolder.pendingDisposable);
            // Overwrites the entry for this position, so the map holds the view that most recently
            // showed each page.
            cropViews.put(position, imageHolder.cropView);
            imageHolder.deleteButton.setOnClickListener((view) -> {
                onDeleteClicked(holder, view);
            });
        } else if (holder.getItemViewType() == 2) {
            EnhancedImageViewHolder enhancedHolder = (EnhancedImageViewHolder) holder;
            Mat mat = images.get(position);
            Bitmap bitmap = BitmapConverter.toBitmap(mat);
            // Watermark text is read on each bind, so a change to it takes effect once the pages
            // rebind, for example through setEnhancedMode.
            watermark = filterViewModel.getWaterMarkTextLiveData().getValue();
            if (watermark != null && !watermark.isEmpty()) {
                Bitmap bitmapWithWatermark = filterViewModel.addWatermark(bitmap, watermark);
                enhancedHolder.photoView.setImageBitmap(bitmapWithWatermark);
            } else {
                enhancedHolder.photoView.setImageBitmap(bitmap);
            }
        } else {
            AddButtonViewHolder addHolder = (AddButtonViewHolder) holder;
            // The capacity check runs at tap time, so the limit reflects the image count when the
            // tile is pressed.
            addHolder.addButton.setOnClickListener((view) -> {
                onAddButtonClicked(view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_enhanced_image, parent, false);
            return new EnhancedImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pdf_item_add_pic, parent, false);
            return new AddButtonViewHolder(view);
        }
    }

    /**
     * The copy is in HashMap iteration order, which is not guaranteed to follow page positions;
     * use getCropView to get a specific page.
     */
    public ArrayList<CropImageView> getCropViews() {
        return new ArrayList<>(cropViews.values());
    }

    /**
     * Returns null when the page at this position has never been bound in crop mode.
     */
    public CropImageView getCropView(int position) {
        return cropViews.get(position);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setEnhancedMode(boolean enhancedMode) {
        this.enhancedMode = enhancedMode;
        notifyDataSetChanged();
    }
}
