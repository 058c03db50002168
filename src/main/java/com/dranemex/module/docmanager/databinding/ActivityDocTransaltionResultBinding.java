/*
 * Holds typed references to the fifteen views of the translation result screen, together with a
 * bindable TranslationViewModel slot. The views include a PhotoView for the image, an overlay
 * View, a NestedScrollView bottom sheet with its title, an EditText for the result text, copy and
 * export rows, and a loading view. The subclass finds the views and hands them to the protected
 * constructor, which stores them in final fields for direct access.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.docdetect.translation.model.TranslationViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

public abstract class ActivityDocTransaltionResultBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomFunctionLayout;

  /**
   * This bottom sheet is a NestedScrollView, while the OCR screen's binding types its bottom sheet
   * as a LinearLayout. Code shared between the two screens therefore can't treat these fields as
   * the same type.
   */
  @NonNull
  public final NestedScrollView bottomSheetScroll;

  @NonNull
  public final TextView cropAutoTextLayout;

  @NonNull
  public final LinearLayout exportDocxLayout;

  @NonNull
  public final LinearLayout exportPdfLayout;

  @NonNull
  public final ImageView ocrArrowImage;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final PhotoView ocrImageView;

  @NonNull
  public final EditText ocrResultText;

  /**
   * overlayView and topTitleView are plain View fields, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout textCopyLayout;

  @NonNull
  public final View topTitleView;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final LinearLayout hideImageLayout;

  /**
   * Null until the subclass setter assigns it; this class declares the field but never sets it.
   */
  @Bindable
  protected TranslationViewModel mTranslationViewModel;

  protected ActivityDocTransaltionResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomFunctionLayout, NestedScrollView bottomSheetScroll,
      TextView cropAutoTextLayout, LinearLayout exportDocxLayout, LinearLayout exportPdfLayout,
      ImageView ocrArrowImage, ImageView switchImage, CommonLoadingView loadingView,
      PhotoView ocrImageView, EditText ocrResultText, View overlayView,
      LinearLayout textCopyLayout, View topTitleView, TextView bottomSheetTitle,
      LinearLayout hideImageLayout) {
    // Base initialization runs first, then each final view field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.bottomSheetScroll = bottomSheetScroll;
    this.cropAutoTextLayout = cropAutoTextLayout;
    this.exportDocxLayout = exportDocxLayout;
    this.exportPdfLayout = exportPdfLayout;
    this.ocrArrowImage = ocrArrowImage;
    this.switchImage = switchImage;
    this.loadingView = loadingView;
    this.ocrImageView = ocrImageView;
    this.ocrResultText = ocrResultText;
    this.overlayView = overlayView;
    this.textCopyLayout = textCopyLayout;
    this.topTitleView = topTitleView;
    this.bottomSheetTitle = bottomSheetTitle;
    this.hideImageLayout = hideImageLayout;
  }
}
