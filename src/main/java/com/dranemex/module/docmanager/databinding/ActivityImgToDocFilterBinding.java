/*
 * Declares the abstract binding for one layout. It holds one final, typed reference for each view
 * in the layout that has an id, plus a bindable FilterViewModel slot. A subclass finds the views
 * in the inflated tree and hands them to the single protected constructor, which stores each one.
 * Nothing here reads or changes the views afterwards. Callers reach a view through its field
 * instead of searching the hierarchy. Every field is final and assigned only in the constructor,
 * so the set of views stays fixed for the life of the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

/**
 * Abstract so that a subclass supplies the view lookup, while code that uses the views only needs
 * the fields declared here.
 */
public abstract class ActivityImgToDocFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomFunctionLayout;

  @NonNull
  public final Button cropButton;

  @NonNull
  public final ImageView cropAddPicIcon;

  @NonNull
  public final TextView cropBarTitle;

  @NonNull
  public final ConstraintLayout cropBottomFunctionContainer;

  @NonNull
  public final LinearLayout cropBottomFunctionLayout;

  @NonNull
  public final TextView cropFilterAutoText;

  @NonNull
  public final ConstraintLayout cropFilterBottomFunctionContainer;

  @NonNull
  public final ConstraintLayout cropFilterContainer;

  /**
   * This view and cropScanningAnimation are two separate LottieAnimationView instances, so
   * starting or stopping one leaves the other unchanged.
   */
  @NonNull
  public final LottieAnimationView cropFilteredAnimation;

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
  public final LottieAnimationView cropScanningAnimation;

  @NonNull
  public final ImageView deleteImgIcon;

  @NonNull
  public final LinearLayout deleteImgLayout;

  @NonNull
  public final TextView deleteImgText;

  @NonNull
  public final TextView filterAddWatermarkText;

  @NonNull
  public final TextView filterBarTitle;

  @NonNull
  public final LinearLayout filterDocxLayout;

  @NonNull
  public final LinearLayout filterOcrLayout;

  @NonNull
  public final LinearLayout filterPdfLayout;

  @NonNull
  public final RelativeLayout filterToolbarBackLayout;

  @NonNull
  public final RelativeLayout filterToolbarLayout;

  @NonNull
  public final LinearLayout filterWatermarkLayout;

  @NonNull
  public final ImageView arrowLeftIcon;

  @NonNull
  public final ImageView arrowRightIcon;

  /**
   * The type comes from a shared commonres widget package, not from this module; any subclass must
   * cast the found view to exactly this class.
   */
  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final LinearLayout nextConfirmLayout;

  @NonNull
  public final LinearLayout nextSaveLayout;

  @NonNull
  public final TextView noNetworkToastText;

  @NonNull
  public final TextView paperDescText;

  @NonNull
  public final TextView picNumText;

  /**
   * PhotoView is this module's own class from its photoview package, not a platform ImageView
   * field type.
   */
  @NonNull
  public final PhotoView pictureCropped;

  /**
   * ShapeableImageView comes from the Material components library, unlike the plain ImageView
   * fields above.
   */
  @NonNull
  public final ShapeableImageView pictureWatermark;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView sortImageIcon;

  @NonNull
  public final LinearLayout sortImageLayout;

  @NonNull
  public final TextView sortImageText;

  /**
   * Typed as androidx ViewPager2, which is a different class from the older ViewPager used
   * elsewhere in this package, so code written for one does not compile against the other.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected FilterViewModel filterViewModel;

  /**
   * The first three arguments go unchanged to ViewDataBinding, where _localFieldCount is the
   * number of observable fields the binding tracks. The view arguments must arrive in exactly this
   * order. Many share a type, such as the LinearLayout ones, so swapping two of them still
   * compiles but puts the wrong view in a field.
   */
  protected ActivityImgToDocFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomFunctionLayout, Button cropButton, ImageView cropAddPicIcon,
      TextView cropBarTitle, ConstraintLayout cropBottomFunctionContainer,
      LinearLayout cropBottomFunctionLayout, TextView cropFilterAutoText,
      ConstraintLayout cropFilterBottomFunctionContainer, ConstraintLayout cropFilterContainer,
      LottieAnimationView cropFilteredAnimation, ImageView cropLeftIcon,
      LinearLayout cropLeftLayout, TextView cropLeftText, ConstraintLayout cropPicContainer,
      ImageView cropRightIcon, LinearLayout cropRightLayout, TextView cropRightText,
      LottieAnimationView cropScanningAnimation, ImageView deleteImgIcon,
      LinearLayout deleteImgLayout, TextView deleteImgText, TextView filterAddWatermarkText,
      TextView filterBarTitle, LinearLayout filterDocxLayout, LinearLayout filterOcrLayout,
      LinearLayout filterPdfLayout, RelativeLayout filterToolbarBackLayout,
      RelativeLayout filterToolbarLayout, LinearLayout filterWatermarkLayout,
      ImageView arrowLeftIcon, ImageView arrowRightIcon, CommonLoadingView loadingView,
      LinearLayout nextConfirmLayout, LinearLayout nextSaveLayout, TextView noNetworkToastText,
      TextView paperDescText, TextView picNumText, PhotoView pictureCropped,
      ShapeableImageView pictureWatermark, Button saveButton, ImageView sortImageIcon,
      LinearLayout sortImageLayout, TextView sortImageText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one parameter into its same-named final field. Every final field must be
    // assigned exactly once here or the class will not compile, so adding a view needs both a new
    // field and a new parameter.
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.cropButton = cropButton;
    this.cropAddPicIcon = cropAddPicIcon;
    this.cropBarTitle = cropBarTitle;
    this.cropBottomFunctionContainer = cropBottomFunctionContainer;
    this.cropBottomFunctionLayout = cropBottomFunctionLayout;
    this.cropFilterAutoText = cropFilterAutoText;
    this.cropFilterBottomFunctionContainer = cropFilterBottomFunctionContainer;
    this.cropFilterContainer = cropFilterContainer;
    this.cropFilteredAnimation = cropFilteredAnimation;
    this.cropLeftIcon = cropLeftIcon;
    this.cropLeftLayout = cropLeftLayout;
    this.cropLeftText = cropLeftText;
    this.cropPicContainer = cropPicContainer;
    this.cropRightIcon = cropRightIcon;
    this.cropRightLayout = cropRightLayout;
    this.cropRightText = cropRightText;
    this.cropScanningAnimation = cropScanningAnimation;
    this.deleteImgIcon = deleteImgIcon;
    this.deleteImgLayout = deleteImgLayout;
    this.deleteImgText = deleteImgText;
    this.filterAddWatermarkText = filterAddWatermarkText;
    this.filterBarTitle = filterBarTitle;
    this.filterDocxLayout = filterDocxLayout;
    this.filterOcrLayout = filterOcrLayout;
    this.filterPdfLayout = filterPdfLayout;
    this.filterToolbarBackLayout = filterToolbarBackLayout;
    this.filterToolbarLayout = filterToolbarLayout;
    this.filterWatermarkLayout = filterWatermarkLayout;
    this.arrowLeftIcon = arrowLeftIcon;
    this.arrowRightIcon = arrowRightIcon;
    this.loadingView = loadingView;
    this.nextConfirmLayout = nextConfirmLayout;
    this.nextSaveLayout = nextSaveLayout;
    this.noNetworkToastText = noNetworkToastText;
    this.paperDescText = paperDescText;
    this.picNumText = picNumText;
    this.pictureCropped = pictureCropped;
    this.pictureWatermark = pictureWatermark;
    this.saveButton = saveButton;
    this.sortImageIcon = sortImageIcon;
    this.sortImageLayout = sortImageLayout;
    this.sortImageText = sortImageText;
    this.viewPager = viewPager;
  }
}
