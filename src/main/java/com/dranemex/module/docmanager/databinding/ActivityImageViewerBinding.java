/*
 * Holds the image viewer screen's views as public final references set once by the constructor: a
 * share button, a back icon, a title text, two toolbar layouts and a PhotoView. It also has a
 * bindable view model slot that ActivityImageViewerBindingImpl fills.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.mvvm.model.ImageViewerViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;

public abstract class ActivityImageViewerBinding extends ViewDataBinding {

    @Bindable
    protected ImageViewerViewModel viewModel;

    @NonNull
    public final Button bottomShareButton;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView thumbnailTitleText;

    @NonNull
    public final RelativeLayout pdfToolbarLayout;

    @NonNull
    public final RelativeLayout pdfDetailToolbarBackLayout;

    @NonNull
    public final PhotoView photoView;

    /**
     * The subclass passes slots 6, 3, 4, 1, 2 and 5 in this parameter order, so a reorder here
     * must be matched there; the views are stored without null checks.
     */
    protected ActivityImageViewerBinding(Object bindingComponent, View root, int localFieldCount, Button bottomShareButton, ImageView backIcon, TextView thumbnailTitleText, RelativeLayout pdfToolbarLayout, RelativeLayout pdfDetailToolbarBackLayout, PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomShareButton = bottomShareButton;
        this.backIcon = backIcon;
        this.thumbnailTitleText = thumbnailTitleText;
        this.pdfToolbarLayout = pdfToolbarLayout;
        this.pdfDetailToolbarBackLayout = pdfDetailToolbarBackLayout;
        this.photoView = photoView;
    }
}
