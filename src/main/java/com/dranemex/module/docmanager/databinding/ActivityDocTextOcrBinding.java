/*
 * Holds typed references to the twelve views of the text OCR screen, plus a bindable slot for the
 * TextOCRViewModel. The views include a PhotoView for the image, an EditText for the result, a
 * bottom sheet, copy and export rows, and a loading view. The subclass finds these views and
 * passes them in through the protected constructor, which stores each one in a final field.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.docdetect.ocr.model.TextOCRViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

public abstract class ActivityDocTextOcrBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomFunctionLayout;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView cropAutoTextLayout;

  @NonNull
  public final LinearLayout exportDocxLayout;

  @NonNull
  public final LinearLayout exportPdfLayout;

  @NonNull
  public final ImageView ocrArrowImage;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final PhotoView ocrImageView;

  @NonNull
  public final EditText ocrResultText;

  @NonNull
  public final LinearLayout textCopyLayout;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View topTitleView;

  @NonNull
  public final LinearLayout hideImageLayout;

  /**
   * Declared here but assigned by the subclass setter; it is null until that setter runs.
   */
  @Bindable
  protected TextOCRViewModel mTextOcrViewModel;

  protected ActivityDocTextOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomFunctionLayout, LinearLayout bottomSheet, TextView cropAutoTextLayout,
      LinearLayout exportDocxLayout, LinearLayout exportPdfLayout, ImageView ocrArrowImage,
      CommonLoadingView loadingView, PhotoView ocrImageView, EditText ocrResultText,
      LinearLayout textCopyLayout, View topTitleView, LinearLayout hideImageLayout) {
    // ViewDataBinding is set up first; the final view fields below are each assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.bottomSheet = bottomSheet;
    this.cropAutoTextLayout = cropAutoTextLayout;
    this.exportDocxLayout = exportDocxLayout;
    this.exportPdfLayout = exportPdfLayout;
    this.ocrArrowImage = ocrArrowImage;
    this.loadingView = loadingView;
    this.ocrImageView = ocrImageView;
    this.ocrResultText = ocrResultText;
    this.textCopyLayout = textCopyLayout;
    this.topTitleView = topTitleView;
    this.hideImageLayout = hideImageLayout;
  }
}
