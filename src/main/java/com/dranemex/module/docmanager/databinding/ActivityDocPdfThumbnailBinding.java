/*
 * Holds typed references to the six views of the PDF thumbnail screen, plus a bindable slot for
 * its PdfThumbnailViewModel. A subclass finds the views in the inflated layout and hands them to
 * the protected constructor. The constructor stores each one once in a final field, so callers
 * reach the views without looking them up.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.mvvm.model.PdfThumbnailViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

public abstract class ActivityDocPdfThumbnailBinding extends ViewDataBinding {

  @NonNull
  public final CommonLoadingView loading;

  @NonNull
  public final ImageView myDocumentsEmpty;

  @NonNull
  public final RecyclerView pdfDocumentsRecyclerview;

  @NonNull
  public final TextView pdfThumbnailTitleTv;

  @NonNull
  public final RelativeLayout pdfToolbarRlyt;

  @NonNull
  public final RelativeLayout pdfdetailToolbarBackRlyt;

  /**
   * Bindable view-model reference that this class declares but never assigns; it stays null until
   * the subclass setter runs.
   */
  @Bindable
  protected PdfThumbnailViewModel mViewModel;

  protected ActivityDocPdfThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonLoadingView loading, ImageView myDocumentsEmpty, RecyclerView pdfDocumentsRecyclerview,
      TextView pdfThumbnailTitleTv, RelativeLayout pdfToolbarRlyt,
      RelativeLayout pdfdetailToolbarBackRlyt) {
    // ViewDataBinding is set up first, as Java requires, and only then are the final view fields
    // assigned, each exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.myDocumentsEmpty = myDocumentsEmpty;
    this.pdfDocumentsRecyclerview = pdfDocumentsRecyclerview;
    this.pdfThumbnailTitleTv = pdfThumbnailTitleTv;
    this.pdfToolbarRlyt = pdfToolbarRlyt;
    this.pdfdetailToolbarBackRlyt = pdfdetailToolbarBackRlyt;
  }
}
