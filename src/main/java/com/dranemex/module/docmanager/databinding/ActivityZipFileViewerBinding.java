/*
 * Declares the typed handle for the activity_zip_file_viewer layout: sixteen final views, made up
 * of nine TextViews, four LinearLayouts, an ImageView, a Lottie animation view and a RecyclerView,
 * plus a bindable ZipFileViewerViewModel slot. The concrete subclass fills the fields once, in
 * constructor order. Callers get instances through the static inflate and bind methods, which
 * delegate to DataBindingUtil.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel;

/**
 * The views and view model of the activity_zip_file_viewer layout that code reaches by name.
 */
public abstract class ActivityZipFileViewerBinding extends ViewDataBinding {
  /**
   * Fields follow the alphabetical order of their view ids, matching the subclass's slots 1 to 16.
   * Being final, each keeps the same view for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout addWeixinDocumentLlyt;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView btnShareSelected;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView pdfThumbnailTitleTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView tvCurrentPath;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvOpenPermission;

  @NonNull
  public final TextView tvSelectInfo;

  /**
   * Protected, with no getter or setter in this class; the subclass's setZipFileViewerViewModel
   * and setVariable write it.
   */
  @Bindable
  protected ZipFileViewerViewModel mZipFileViewerViewModel;

  /**
   * Takes sixteen views in slot order. Adding one means adding a parameter and a field here, plus
   * an id in the subclass map and one more array slot there.
   */
  protected ActivityZipFileViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addWeixinDocumentLlyt,
      LinearLayout backLayout,
      TextView btnShareSelected,
      TextView cancelButton,
      LinearLayout emptyLayout,
      ImageView ivBack,
      LottieAnimationView loadingAnimation,
      LinearLayout loadingLayout,
      TextView pdfThumbnailTitleTv,
      RecyclerView recyclerView,
      TextView shareButton,
      TextView tvCurrentPath,
      TextView tvEmptyDesc,
      TextView tvEmptyTitle,
      TextView tvOpenPermission,
      TextView tvSelectInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWeixinDocumentLlyt = addWeixinDocumentLlyt;
    this.backLayout = backLayout;
    this.btnShareSelected = btnShareSelected;
    this.cancelButton = cancelButton;
    this.emptyLayout = emptyLayout;
    this.ivBack = ivBack;
    this.loadingAnimation = loadingAnimation;
    this.loadingLayout = loadingLayout;
    this.pdfThumbnailTitleTv = pdfThumbnailTitleTv;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
    this.tvCurrentPath = tvCurrentPath;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvOpenPermission = tvOpenPermission;
    this.tvSelectInfo = tvSelectInfo;
  }

  @NonNull
  public static ActivityZipFileViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates this fixed layout; the binding type comes from the method's return type.
    return DataBindingUtil.inflate(inflater, R.layout.activity_zip_file_viewer, root, attachToRoot);
  }

  @NonNull
  public static ActivityZipFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityZipFileViewerBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
