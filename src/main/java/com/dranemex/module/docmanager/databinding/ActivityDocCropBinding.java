/*
 * Gives code typed access to the views of the activity_doc_crop layout and a bindable
 * CropViewModel slot. The constructor takes the fifteen views in a fixed order and keeps each in a
 * public final field, so the references are set once and never change. The view model field starts
 * null and can be written only from subclasses and code in this package.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.docdetect.crop.CropViewModel;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

/**
 * The views and variables of the activity_doc_crop layout that code reaches by name.
 * ActivityDocCropBindingImpl finds the views and passes them in, in this order.
 */
public abstract class ActivityDocCropBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomFunctionLayout;

  @NonNull
  public final Button crop;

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
  public final LinearLayout cropLeftLy;

  @NonNull
  public final LinearLayout cropRightLy;

  @NonNull
  public final CommonLoadingView loading;

  @NonNull
  public final LinearLayout nextLy;

  @NonNull
  public final TextView paperDesc;

  @NonNull
  public final CropImageView pictureCropped;

  /**
   * Declared as plain View, so methods of a more specific view type need a cast.
   */
  @NonNull
  public final View topTitleLayout;

  @Bindable
  protected CropViewModel viewModel;

  /**
   * Views are matched by position, and several share a type (six LinearLayout, two ImageView,
   * three TextView), so a reordered call still compiles but fills the wrong fields.
   */
  protected ActivityDocCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomFunctionLayout,
      Button crop,
      LinearLayout cropAllLy,
      ImageView cropAllLyImg,
      TextView cropAllLyText,
      LinearLayout cropAutoLy,
      ImageView cropAutoLyImg,
      TextView cropAutoLyText,
      LinearLayout cropLeftLy,
      LinearLayout cropRightLy,
      CommonLoadingView loading,
      LinearLayout nextLy,
      TextView paperDesc,
      CropImageView pictureCropped,
      View topTitleLayout) {
    // _localFieldCount tells the base class how many observable fields to keep listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.crop = crop;
    this.cropAllLy = cropAllLy;
    this.cropAllLyImg = cropAllLyImg;
    this.cropAllLyText = cropAllLyText;
    this.cropAutoLy = cropAutoLy;
    this.cropAutoLyImg = cropAutoLyImg;
    this.cropAutoLyText = cropAutoLyText;
    this.cropLeftLy = cropLeftLy;
    this.cropRightLy = cropRightLy;
    this.loading = loading;
    this.nextLy = nextLy;
    this.paperDesc = paperDesc;
    this.pictureCropped = pictureCropped;
    this.topTitleLayout = topTitleLayout;
  }
}
