/*
 * Holds typed references to the fifteen views with ids in one layout, plus a bindable
 * PdfMergeDocumentViewModel slot. A subclass finds the views and passes them to the protected
 * constructor, which stores each in its final field. The fields cover a list, a loading view, an
 * empty-state group, two top bars and a bottom bar. Nothing here changes which views are shown;
 * code that holds the binding does that through these fields.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.mvvm.model.PdfMergeDocumentViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

public abstract class ActivityMergePdfDocumentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomFunctionLayout;

  /**
   * Typed as plain View, unlike selectTopTitleLayout, so callers must cast it for anything beyond
   * View methods.
   */
  @NonNull
  public final View defaultTopTitleLayout;

  @NonNull
  public final TextView documentEmptyContentText;

  @NonNull
  public final TextView documentEmptyTitleText;

  @NonNull
  public final TextView emptyAddBottomText;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final ImageView myDocumentsEmptyIcon;

  /**
   * A ConstraintLayout holding the empty-state views; the icon and three text fields below are
   * separate references to its children.
   */
  @NonNull
  public final ConstraintLayout myDocumentsEmptyLayout;

  @NonNull
  public final RecyclerView pdfDocumentsRecyclerView;

  @NonNull
  public final TextView pdfMergeSureText;

  @NonNull
  public final TextView pdfMergeTipText;

  @NonNull
  public final ConstraintLayout selectTopTitleLayout;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView selectInfoText;

  /**
   * Starts as null and has no setter in this class, so only a subclass assigns it.
   */
  @Bindable
  protected PdfMergeDocumentViewModel pdfMergeDocumentViewModel;

  /**
   * Several parameters share the TextView type, so passing them in the wrong order still compiles
   * but swaps fields. The order must match exactly.
   */
  protected ActivityMergePdfDocumentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomFunctionLayout, View defaultTopTitleLayout,
      TextView documentEmptyContentText, TextView documentEmptyTitleText,
      TextView emptyAddBottomText, CommonLoadingView loadingView, ImageView myDocumentsEmptyIcon,
      ConstraintLayout myDocumentsEmptyLayout, RecyclerView pdfDocumentsRecyclerView,
      TextView pdfMergeSureText, TextView pdfMergeTipText, ConstraintLayout selectTopTitleLayout,
      TextView selectAllText, TextView closeText, TextView selectInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.defaultTopTitleLayout = defaultTopTitleLayout;
    this.documentEmptyContentText = documentEmptyContentText;
    this.documentEmptyTitleText = documentEmptyTitleText;
    this.emptyAddBottomText = emptyAddBottomText;
    this.loadingView = loadingView;
    this.myDocumentsEmptyIcon = myDocumentsEmptyIcon;
    this.myDocumentsEmptyLayout = myDocumentsEmptyLayout;
    this.pdfDocumentsRecyclerView = pdfDocumentsRecyclerView;
    this.pdfMergeSureText = pdfMergeSureText;
    this.pdfMergeTipText = pdfMergeTipText;
    this.selectTopTitleLayout = selectTopTitleLayout;
    this.selectAllText = selectAllText;
    this.closeText = closeText;
    this.selectInfoText = selectInfoText;
  }
}
