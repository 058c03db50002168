/*
 * Gives code typed access to the views of the activity_doc_pdf_documtnt layout and a bindable
 * PdfDocumentViewModel slot. The constructor takes fourteen views in a fixed order and keeps each
 * in a public final field, so the references stay fixed for the life of the binding. The view
 * model field starts null.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.docmanager.mvvm.model.PdfDocumentViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

/**
 * The views and variables of the activity_doc_pdf_documtnt layout that code reaches by name.
 * ActivityDocPdfDocumtntBindingImpl finds the views and passes them in, in this order.
 */
public abstract class ActivityDocPdfDocumtntBinding extends ViewDataBinding {
  /**
   * A Lottie animation view; nothing in this class starts or stops it.
   */
  @NonNull
  public final LottieAnimationView convertAnimation;

  @NonNull
  public final ConstraintLayout convertLoadingLayout;

  /**
   * Typed as plain View, unlike selectTopTitleLayout, so ConstraintLayout methods need a cast.
   */
  @NonNull
  public final View defaultTopTitleLayout;

  @NonNull
  public final TextView documentEmptyContentLy;

  @NonNull
  public final TextView documentEmptyTitleLy;

  @NonNull
  public final TextView emptyAddBottom;

  @NonNull
  public final CommonLoadingView loading;

  @NonNull
  public final ImageView myDocumentsEmpty;

  @NonNull
  public final ConstraintLayout myDocumentsEmptyCy;

  /**
   * No adapter or layout manager is set here; the RecyclerView shows no items until both are
   * supplied.
   */
  @NonNull
  public final RecyclerView pdfDocumentsRecyclerview;

  @NonNull
  public final ConstraintLayout selectTopTitleLayout;

  @NonNull
  public final TextView tvAllSeletc;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSelectInfo;

  @Bindable
  protected PdfDocumentViewModel mPdfDocumentViewModel;

  /**
   * Six TextView and three ConstraintLayout parameters sit in this list, so swapping two of the
   * same type would compile but attach views to the wrong fields.
   */
  protected ActivityDocPdfDocumtntBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView convertAnimation,
      ConstraintLayout convertLoadingLayout,
      View defaultTopTitleLayout,
      TextView documentEmptyContentLy,
      TextView documentEmptyTitleLy,
      TextView emptyAddBottom,
      CommonLoadingView loading,
      ImageView myDocumentsEmpty,
      ConstraintLayout myDocumentsEmptyCy,
      RecyclerView pdfDocumentsRecyclerview,
      ConstraintLayout selectTopTitleLayout,
      TextView tvAllSeletc,
      TextView tvClose,
      TextView tvSelectInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.convertAnimation = convertAnimation;
    this.convertLoadingLayout = convertLoadingLayout;
    this.defaultTopTitleLayout = defaultTopTitleLayout;
    this.documentEmptyContentLy = documentEmptyContentLy;
    this.documentEmptyTitleLy = documentEmptyTitleLy;
    this.emptyAddBottom = emptyAddBottom;
    this.loading = loading;
    this.myDocumentsEmpty = myDocumentsEmpty;
    this.myDocumentsEmptyCy = myDocumentsEmptyCy;
    this.pdfDocumentsRecyclerview = pdfDocumentsRecyclerview;
    this.selectTopTitleLayout = selectTopTitleLayout;
    this.tvAllSeletc = tvAllSeletc;
    this.tvClose = tvClose;
    this.tvSelectInfo = tvSelectInfo;
  }
}
