/*
 * Declares the views of the multi-image filter and crop screen as public final references, each
 * set once by the constructor, together with a bindable view model slot. The subclass
 * ActivityFilterMultipleBindingImpl finds the views in the inflated layout and calls the
 * constructor with them in the exact order of its parameters, so the two lists must stay in step.
 * A swap between two parameters of the same type would still compile and would bind the wrong view
 * to a field. Nothing in this class reads or watches the view model.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterMultipleViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

public abstract class ActivityFilterMultipleBinding extends ViewDataBinding {

    /**
     * Holds the screen's view model; the subclass's setViewModel writes it, and nothing in this
     * class or its subclass reads it.
     */
    @Bindable
    protected FilterMultipleViewModel viewModel;

    @NonNull
    public final LinearLayout bottomFunctionLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout continueAddPhotoLayout;

    /**
     * Bound by the subclass to the Button with id R.id.crop, array slot 43.
     */
    @NonNull
    public final Button cropButton;

    @NonNull
    public final TextView cropBarTitle;

    @NonNull
    public final ConstraintLayout cropBottomFunctionContainer;

    @NonNull
    public final LinearLayout cropBottomFunctionLayout;

    /**
     * A TextView taken from the id R.id.crop_filter_auto_ly_text, slot 54.
     */
    @NonNull
    public final TextView cropFilterAutoText;

    @NonNull
    public final ConstraintLayout cropFilterBottomFunctionContainer;

    @NonNull
    public final ConstraintLayout cropFilterContainer;

    /**
     * Lottie animation view from R.id.crop_filtered, slot 26; cropScaning is a second one from
     * R.id.crop_scaning, slot 25.
     */
    @NonNull
    public final LottieAnimationView cropFiltered;

    @NonNull
    public final ImageView cropLeftIcon;

    @NonNull
    public final LinearLayout cropLeftLayout;

    @NonNull
    public final TextView cropLeftText;

    @NonNull
    public final ConstraintLayout cropPicContainer;

    @NonNull
    public final ImageView cropRightIcon;

    @NonNull
    public final LinearLayout cropRightLayout;

    @NonNull
    public final TextView cropRightText;

    @NonNull
    public final LinearLayout cropRotationLayout;

    @NonNull
    public final LottieAnimationView cropScaning;

    /**
     * Comes from R.id.delete_img_img; the layout ids of the delete and sort groups use img and ly
     * where these fields use Icon and Layout, for example sortImageLayout from R.id.sort_image_ly.
     */
    @NonNull
    public final ImageView deleteImageIcon;

    @NonNull
    public final LinearLayout deleteImageLayout;

    @NonNull
    public final TextView deleteImageText;

    @NonNull
    public final TextView filterAddWatermarkText;

    @NonNull
    public final TextView filterBarTitle;

    /**
     * filterDocxLayout, filterOcrLayout and filterPdfLayout come from R.id.filter_docx_ly,
     * R.id.filter_ocr_ly and R.id.filter_pdf_ly, slots 52, 51 and 53.
     */
    @NonNull
    public final LinearLayout filterDocxLayout;

    @NonNull
    public final LinearLayout filterOcrLayout;

    @NonNull
    public final LinearLayout filterPdfLayout;

    @NonNull
    public final TextView filterRemakeText;

    @NonNull
    public final RelativeLayout filterToolbarBackLayout;

    /**
     * RelativeLayout from R.id.filter_toolbar_rlyt, slot 1; filterToolbarBackLayout comes from
     * R.id.filter_toolbar_back_rlyt, slot 2.
     */
    @NonNull
    public final RelativeLayout filterToolbarLayout;

    @NonNull
    public final LinearLayout filterWatermarkLayout;

    @NonNull
    public final TextView imageCountText;

    /**
     * A RelativeLayout, not a RecyclerView, taken from R.id.indicator_ry, slot 10; the
     * RecyclerView of this class is recyclerView, from R.id.recyclerView, slot 18.
     */
    @NonNull
    public final RelativeLayout indicatorRecycler;

    /**
     * From R.id.iv_arrow_left, slot 11; arrowRightIcon comes from R.id.iv_arrow_right, slot 13.
     */
    @NonNull
    public final ImageView arrowLeftIcon;

    @NonNull
    public final ImageView arrowRightIcon;

    /**
     * A CommonLoadingView taken from R.id.loading, slot 24.
     */
    @NonNull
    public final CommonLoadingView loadingView;

    @NonNull
    public final ImageView multiTipsIcon;

    @NonNull
    public final TextView multiTipsText;

    @NonNull
    public final ConstraintLayout multiTopTitleContainer;

    /**
     * From R.id.next_confirm_ly, slot 42; nextSaveLayout is R.id.next_save_ly, slot 55.
     */
    @NonNull
    public final LinearLayout nextConfirmLayout;

    @NonNull
    public final LinearLayout nextSaveLayout;

    @NonNull
    public final TextView noNetworkToastText;

    @NonNull
    public final TextView picNumText;

    /**
     * PhotoView from R.id.picture_cropped, slot 20; pictureWatermark is a ShapeableImageView from
     * R.id.picture_watermark, slot 21.
     */
    @NonNull
    public final PhotoView pictureCropped;

    @NonNull
    public final ShapeableImageView pictureWatermark;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView replaceImageText;

    @NonNull
    public final LinearLayout rightTextLayout;

    /**
     * Button with id R.id.save, the last mapped slot, 56.
     */
    @NonNull
    public final Button saveButton;

    @NonNull
    public final ConstraintLayout singleFilterContainer;

    @NonNull
    public final ImageView sortImageIcon;

    @NonNull
    public final LinearLayout sortImageLayout;

    @NonNull
    public final TextView sortImageText;

    @NonNull
    public final LinearLayout takePhotoLayout;

    /**
     * ViewPager2 from R.id.viewPager, slot 9, passed as the constructor's last parameter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    protected ActivityFilterMultipleBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bottomFunctionLayout, LinearLayout bottomLayout, LinearLayout continueAddPhotoLayout, Button cropButton, TextView cropBarTitle, ConstraintLayout cropBottomFunctionContainer, LinearLayout cropBottomFunctionLayout, TextView cropFilterAutoText, ConstraintLayout cropFilterBottomFunctionContainer, ConstraintLayout cropFilterContainer, LottieAnimationView cropFiltered, ImageView cropLeftIcon, LinearLayout cropLeftLayout, TextView cropLeftText, ConstraintLayout cropPicContainer, ImageView cropRightIcon, LinearLayout cropRightLayout, TextView cropRightText, LinearLayout cropRotationLayout, LottieAnimationView cropScaning, ImageView deleteImageIcon, LinearLayout deleteImageLayout, TextView deleteImageText, TextView filterAddWatermarkText, TextView filterBarTitle, LinearLayout filterDocxLayout, LinearLayout filterOcrLayout, LinearLayout filterPdfLayout, TextView filterRemakeText, RelativeLayout filterToolbarBackLayout, RelativeLayout filterToolbarLayout, LinearLayout filterWatermarkLayout, TextView imageCountText, RelativeLayout indicatorRecycler, ImageView arrowLeftIcon, ImageView arrowRightIcon, CommonLoadingView loadingView, ImageView multiTipsIcon, TextView multiTipsText, ConstraintLayout multiTopTitleContainer, LinearLayout nextConfirmLayout, LinearLayout nextSaveLayout, TextView noNetworkToastText, TextView picNumText, PhotoView pictureCropped, ShapeableImageView pictureWatermark, RecyclerView recyclerView, TextView replaceImageText, LinearLayout rightTextLayout, Button saveButton, ConstraintLayout singleFilterContainer, ImageView sortImageIcon, LinearLayout sortImageLayout, TextView sortImageText, LinearLayout takePhotoLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomFunctionLayout = bottomFunctionLayout;
        this.bottomLayout = bottomLayout;
        this.continueAddPhotoLayout = continueAddPhotoLayout;
        this.cropButton = cropButton;
        this.cropBarTitle = cropBarTitle;
        this.cropBottomFunctionContainer = cropBottomFunctionContainer;
        this.cropBottomFunctionLayout = cropBottomFunctionLayout;
        this.cropFilterAutoText = cropFilterAutoText;
        this.cropFilterBottomFunctionContainer = cropFilterBottomFunctionContainer;
        this.cropFilterContainer = cropFilterContainer;
        this.cropFiltered = cropFiltered;
        this.cropLeftIcon = cropLeftIcon;
        this.cropLeftLayout = cropLeftLayout;
        this.cropLeftText = cropLeftText;
        this.cropPicContainer = cropPicContainer;
        this.cropRightIcon = cropRightIcon;
        this.cropRightLayout = cropRightLayout;
        this.cropRightText = cropRightText;
        this.cropRotationLayout = cropRotationLayout;
        this.cropScaning = cropScaning;
        this.deleteImageIcon = deleteImageIcon;
        this.deleteImageLayout = deleteImageLayout;
        this.deleteImageText = deleteImageText;
        this.filterAddWatermarkText = filterAddWatermarkText;
        this.filterBarTitle = filterBarTitle;
        this.filterDocxLayout = filterDocxLayout;
        this.filterOcrLayout = filterOcrLayout;
        this.filterPdfLayout = filterPdfLayout;
        this.filterRemakeText = filterRemakeText;
        this.filterToolbarBackLayout = filterToolbarBackLayout;
        this.filterToolbarLayout = filterToolbarLayout;
        this.filterWatermarkLayout = filterWatermarkLayout;
        this.imageCountText = imageCountText;
        this.indicatorRecycler = indicatorRecycler;
        this.arrowLeftIcon = arrowLeftIcon;
        this.arrowRightIcon = arrowRightIcon;
        this.loadingView = loadingView;
        this.multiTipsIcon = multiTipsIcon;
        this.multiTipsText = multiTipsText;
        this.multiTopTitleContainer = multiTopTitleContainer;
        this.nextConfirmLayout = nextConfirmLayout;
        this.nextSaveLayout = nextSaveLayout;
        this.noNetworkToastText = noNetworkToastText;
        this.picNumText = picNumText;
        this.pictureCropped = pictureCropped;
        this.pictureWatermark = pictureWatermark;
        this.recyclerView = recyclerView;
        this.replaceImageText = replaceImageText;
        this.rightTextLayout = rightTextLayout;
        this.saveButton = saveButton;
        this.singleFilterContainer = singleFilterContainer;
        this.sortImageIcon = sortImageIcon;
        this.sortImageLayout = sortImageLayout;
        this.sortImageText = sortImageText;
        this.takePhotoLayout = takePhotoLayout;
        this.viewPager = viewPager;
    }
}
