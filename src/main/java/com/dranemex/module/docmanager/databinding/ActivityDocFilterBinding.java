/*
 * Declares the view references and the filter view model slot for the crop and filter layout, as
 * public final fields that screen code reads directly. The constructor only stores each view it
 * receives. A subclass such as ActivityDocFilterBindingImpl finds the views in the inflated tree
 * and must pass them in exactly this parameter order. mFilterViewModel is left for the subclass's
 * setter to fill.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

/**
 * Abstract: it cannot locate views by itself and relies on a subclass to supply them.
 */
public abstract class ActivityDocFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomFunctionLayout;

  /**
   * Filled from the view with ID crop, not crop_button, in ActivityDocFilterBindingImpl.
   */
  @NonNull
  public final Button cropButton;

  @NonNull
  public final LinearLayout cropAllLy;

  @NonNull
  public final ImageView cropAllLyImg;

  @NonNull
  public final TextView cropAllLyText;

  @NonNull
  public final LinearLayout cropAutoLy;

  @NonNull
  public final ImageView cropAutoLyImg;

  @NonNull
  public final TextView cropAutoLyText;

  @NonNull
  public final TextView cropBartitleTv;

  @NonNull
  public final ConstraintLayout cropBottomFunctionContainer;

  @NonNull
  public final LinearLayout cropBottomFunctionLayout;

  @NonNull
  public final TextView cropFilterAutoLyText;

  @NonNull
  public final ConstraintLayout cropFilterBottomFunctionContainer;

  @NonNull
  public final ConstraintLayout cropFilterContainer;

  /**
   * cropFilteredAnimation and cropScaningAnimation are separate LottieAnimationView instances,
   * taken from the IDs crop_filtered and crop_scaning.
   */
  @NonNull
  public final LottieAnimationView cropFilteredAnimation;

  @NonNull
  public final LinearLayout cropLeftLy;

  @NonNull
  public final ConstraintLayout cropPicContainer;

  @NonNull
  public final LinearLayout cropRightLy;

  @NonNull
  public final LottieAnimationView cropScaningAnimation;

  @NonNull
  public final TextView filterAddWatermarkTv;

  @NonNull
  public final TextView filterBartitleTv;

  @NonNull
  public final LinearLayout filterDocxLy;

  @NonNull
  public final LinearLayout filterOcrLy;

  @NonNull
  public final LinearLayout filterPdfLy;

  @NonNull
  public final RelativeLayout filterToolbarBackRlyt;

  @NonNull
  public final RelativeLayout filterToolbarRlyt;

  @NonNull
  public final LinearLayout filterWatermarkLy;

  /**
   * Taken from the view with ID loading.
   */
  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final LinearLayout nextConfirmLy;

  @NonNull
  public final LinearLayout nextSaveLy;

  @NonNull
  public final TextView noNetworkToastTv;

  /**
   * Taken from the view with ID paper_desc.
   */
  @NonNull
  public final TextView paperDescTv;

  /**
   * pictureCropped is a PhotoView while pictureCropping is a CropImageView; they are two distinct
   * views of different classes.
   */
  @NonNull
  public final PhotoView pictureCropped;

  @NonNull
  public final CropImageView pictureCropping;

  @NonNull
  public final ShapeableImageView pictureWatermark;

  @NonNull
  public final ImageView printPdfIv;

  /**
   * Taken from the view with ID save.
   */
  @NonNull
  public final Button saveButton;

  @Bindable
  protected FilterViewModel mFilterViewModel;

  /**
   * Parameters follow the field order one to one. Because arguments are matched by position,
   * swapping two views of the same type, such as two TextViews, still compiles but stores each
   * view in the wrong field.
   */
  protected ActivityDocFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomFunctionLayout, Button cropButton, LinearLayout cropAllLy,
      ImageView cropAllLyImg, TextView cropAllLyText, LinearLayout cropAutoLy,
      ImageView cropAutoLyImg, TextView cropAutoLyText, TextView cropBartitleTv,
      ConstraintLayout cropBottomFunctionContainer, LinearLayout cropBottomFunctionLayout,
      TextView cropFilterAutoLyText, ConstraintLayout cropFilterBottomFunctionContainer,
      ConstraintLayout cropFilterContainer, LottieAnimationView cropFilteredAnimation,
      LinearLayout cropLeftLy, ConstraintLayout cropPicContainer, LinearLayout cropRightLy,
      LottieAnimationView cropScaningAnimation, TextView filterAddWatermarkTv,
      TextView filterBartitleTv, LinearLayout filterDocxLy, LinearLayout filterOcrLy,
      LinearLayout filterPdfLy, RelativeLayout filterToolbarBackRlyt,
      RelativeLayout filterToolbarRlyt, LinearLayout filterWatermarkLy,
      CommonLoadingView loadingView, LinearLayout nextConfirmLy, LinearLayout nextSaveLy,
      TextView noNetworkToastTv, TextView paperDescTv, PhotoView pictureCropped,
      CropImageView pictureCropping, ShapeableImageView pictureWatermark, ImageView printPdfIv,
      Button saveButton) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityDocFilterBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are the only chance to set them; a null argument
    // would contradict the @NonNull promise made to readers.
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.cropButton = cropButton;
    this.cropAllLy = cropAllLy;
    this.cropAllLyImg = cropAllLyImg;
    this.cropAllLyText = cropAllLyText;
    this.cropAutoLy = cropAutoLy;
    this.cropAutoLyImg = cropAutoLyImg;
    this.cropAutoLyText = cropAutoLyText;
    this.cropBartitleTv = cropBartitleTv;
    this.cropBottomFunctionContainer = cropBottomFunctionContainer;
    this.cropBottomFunctionLayout = cropBottomFunctionLayout;
    this.cropFilterAutoLyText = cropFilterAutoLyText;
    this.cropFilterBottomFunctionContainer = cropFilterBottomFunctionContainer;
    this.cropFilterContainer = cropFilterContainer;
    this.cropFilteredAnimation = cropFilteredAnimation;
    this.cropLeftLy = cropLeftLy;
    this.cropPicContainer = cropPicContainer;
    this.cropRightLy = cropRightLy;
    this.cropScaningAnimation = cropScaningAnimation;
    this.filterAddWatermarkTv = filterAddWatermarkTv;
    this.filterBartitleTv = filterBartitleTv;
    this.filterDocxLy = filterDocxLy;
    this.filterOcrLy = filterOcrLy;
    this.filterPdfLy = filterPdfLy;
    this.filterToolbarBackRlyt = filterToolbarBackRlyt;
    this.filterToolbarRlyt = filterToolbarRlyt;
    this.filterWatermarkLy = filterWatermarkLy;
    this.loadingView = loadingView;
    this.nextConfirmLy = nextConfirmLy;
    this.nextSaveLy = nextSaveLy;
    this.noNetworkToastTv = noNetworkToastTv;
    this.paperDescTv = paperDescTv;
    this.pictureCropped = pictureCropped;
    this.pictureCropping = pictureCropping;
    this.pictureWatermark = pictureWatermark;
    this.printPdfIv = printPdfIv;
    this.saveButton = saveButton;
  }

}
