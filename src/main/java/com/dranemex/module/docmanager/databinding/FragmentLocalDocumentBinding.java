/*
 * Holds typed references to the views of the local document screen, along with a slot for a
 * LocalDocumentViewModel. The abstract class only declares final view fields and fills them from
 * its constructor. FragmentLocalDocumentBindingImpl locates the views in the inflated tree and
 * hands them over in a fixed positional order. Once construction finishes the references never
 * change, so callers read the fields directly instead of searching the view tree. The view model
 * field is stored separately by the subclass setter and is not touched by the constructor.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.docmanager.mvvm.model.LocalDocumentViewModel;

public abstract class FragmentLocalDocumentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addWeixinContent;
  @NonNull
  public final ConstraintLayout addWeixinDocumentLayout;
  @NonNull
  public final ImageView addWeixinIcon;
  @NonNull
  public final TextView addWeixinTitle;
  @NonNull
  public final LinearLayout bottomFunctionLayout;
  @NonNull
  public final LottieAnimationView convertAnimation;
  @NonNull
  public final ConstraintLayout convertLoadingLayout;
  @NonNull
  public final TextView cropAutoLayout;
  @NonNull
  public final LinearLayout documentConvertLayout;
  @NonNull
  public final LinearLayout documentDeleteLayout;
  @NonNull
  public final TextView documentEmptyContentLayout;
  @NonNull
  public final TextView documentEmptyTitleLayout;
  @NonNull
  public final TextView emptyAddBottom;
  @NonNull
  public final ImageView emptyAddBottomIcon;
  @NonNull
  public final NestedScrollView emptyStateScrollView;
  @NonNull
  public final View lineBottom;
  @NonNull
  public final View lineTop;
  @NonNull
  public final RelativeLayout loadingLayout;
  @NonNull
  public final LottieAnimationView loadingAnimation;
  @NonNull
  public final ImageView myDocumentsEmpty;
  @NonNull
  public final ConstraintLayout myDocumentsEmptyContainer;
  @NonNull
  public final RecyclerView myDocumentsRecyclerView;
  @NonNull
  public final ImageView printPdfIcon;
  @NonNull
  public final LinearLayout printPdfLayout;
  @NonNull
  public final TextView printPdfText;
  @NonNull
  public final ImageView renameIcon;
  @NonNull
  public final TextView renameText;
  @NonNull
  public final ConstraintLayout selectTopTitleLayout;
  @NonNull
  public final LinearLayout textExportDocxLayout;
  @NonNull
  public final LinearLayout textExportImageLayout;
  @NonNull
  public final LinearLayout textExportPdfLayout;
  @NonNull
  public final LinearLayout textExportShareLayout;
  @NonNull
  public final ImageView textMergePdfIcon;
  @NonNull
  public final LinearLayout textMergePdfLayout;
  @NonNull
  public final TextView textMergePdfText;
  @NonNull
  public final LinearLayout textRenameImageLayout;
  @NonNull
  public final TextView selectAllText;
  @NonNull
  public final TextView closeText;
  @NonNull
  public final TextView selectInfoText;
  @NonNull
  public final View unzipFolderContainer;
  @NonNull
  public final LottieAnimationView wxImportLoading;
  @NonNull
  public final LinearLayout wxImportLoadingLayout;
  @Bindable
  protected LocalDocumentViewModel localDocumentViewModel;

  /**
   * Arguments are matched by position, not by name, and several parameter names differ from the
   * fields they fill: loading fills loadingLayout, myDocumentsRecyclerview fills
   * myDocumentsRecyclerView, and tvAllSeletc fills selectAllText. Reordering or inserting a
   * parameter therefore wires the wrong view unless the positional call in
   * FragmentLocalDocumentBindingImpl changes in step. Swapping two parameters of the same type,
   * such as two TextViews, still compiles.
   */
  protected FragmentLocalDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addWeixinContent, ConstraintLayout addWeixinDocumentLayout, ImageView addWeixinIcon,
      TextView addWeixinTitle, LinearLayout bottomFunctionLayout,
      LottieAnimationView convertAnimation, ConstraintLayout convertLoadingLayout,
      TextView cropAutoLayout, LinearLayout documentConvertLayout,
      LinearLayout documentDeleteLayout, TextView documentEmptyContentLayout,
      TextView documentEmptyTitleLayout, TextView emptyAddBottom, ImageView emptyAddBottomIcon,
      NestedScrollView emptyStateScrollView, View lineBottom, View lineTop, RelativeLayout loading,
      LottieAnimationView loadingAnimationView, ImageView myDocumentsEmpty,
      ConstraintLayout myDocumentsEmptyCy, RecyclerView myDocumentsRecyclerview,
      ImageView printPdfImg, LinearLayout printPdfLy, TextView printPdfTv, ImageView renameImg,
      TextView renameTv, ConstraintLayout selectTopTitleLayout, LinearLayout textExportDocxLy,
      LinearLayout textExportImageLy, LinearLayout textExportPdfLy, LinearLayout textExportShareLy,
      ImageView textMergePdfImage, LinearLayout textMergePdfLy, TextView textMergePdfTv,
      LinearLayout textRenameImageLy, TextView tvAllSeletc, TextView tvClose, TextView tvSelectInfo,
      View unzipFolderCy, LottieAnimationView wxImportLoading, LinearLayout wxImportLoadingLy) {
    // The base class is initialised before any view field is assigned. _localFieldCount tells it
    // how many observable local fields to track, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addWeixinContent = addWeixinContent;
    this.addWeixinDocumentLayout = addWeixinDocumentLayout;
    this.addWeixinIcon = addWeixinIcon;
    this.addWeixinTitle = addWeixinTitle;
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.convertAnimation = convertAnimation;
    this.convertLoadingLayout = convertLoadingLayout;
    this.cropAutoLayout = cropAutoLayout;
    this.documentConvertLayout = documentConvertLayout;
    this.documentDeleteLayout = documentDeleteLayout;
    this.documentEmptyContentLayout = documentEmptyContentLayout;
    this.documentEmptyTitleLayout = documentEmptyTitleLayout;
    this.emptyAddBottom = emptyAddBottom;
    this.emptyAddBottomIcon = emptyAddBottomIcon;
    this.emptyStateScrollView = emptyStateScrollView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    // The parameter named loading is stored as loadingLayout, so callers use the field name, not
    // the parameter name.
    this.loadingLayout = loading;
    this.loadingAnimation = loadingAnimationView;
    this.myDocumentsEmpty = myDocumentsEmpty;
    this.myDocumentsEmptyContainer = myDocumentsEmptyCy;
    this.myDocumentsRecyclerView = myDocumentsRecyclerview;
    this.printPdfIcon = printPdfImg;
    this.printPdfLayout = printPdfLy;
    this.printPdfText = printPdfTv;
    this.renameIcon = renameImg;
    this.renameText = renameTv;
    this.selectTopTitleLayout = selectTopTitleLayout;
    this.textExportDocxLayout = textExportDocxLy;
    this.textExportImageLayout = textExportImageLy;
    this.textExportPdfLayout = textExportPdfLy;
    this.textExportShareLayout = textExportShareLy;
    this.textMergePdfIcon = textMergePdfImage;
    this.textMergePdfLayout = textMergePdfLy;
    this.textMergePdfText = textMergePdfTv;
    this.textRenameImageLayout = textRenameImageLy;
    // tvAllSeletc keeps its spelling as a parameter but is exposed as selectAllText, while tvClose
    // becomes closeText and tvSelectInfo becomes selectInfoText.
    this.selectAllText = tvAllSeletc;
    this.closeText = tvClose;
    this.selectInfoText = tvSelectInfo;
    this.unzipFolderContainer = unzipFolderCy;
    this.wxImportLoading = wxImportLoading;
    this.wxImportLoadingLayout = wxImportLoadingLy;
  }
}
