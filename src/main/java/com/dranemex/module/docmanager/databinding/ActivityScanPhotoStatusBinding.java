/*
 * Declares the typed handle for the activity_scan_photo_status layout: one TextView, two
 * ImageViews, two Lottie animation views and a bindable ScanUploadStatusViewModel slot. The fields
 * are final and filled once by the subclass constructor. Instances come from the static inflate
 * and bind methods through DataBindingUtil.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.model.ScanUploadStatusViewModel;

/**
 * The views and view model of the activity_scan_photo_status layout that code reaches by name.
 */
public abstract class ActivityScanPhotoStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnProcessNow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LottieAnimationView progressAnimView;

  @NonNull
  public final LottieAnimationView scanAnimView;

  /**
   * Has no accessor in this class; only the subclass's setScanUploadStatusViewModel and
   * setVariable write it.
   */
  @Bindable
  protected ScanUploadStatusViewModel mScanUploadStatusViewModel;

  /**
   * The parameter order must match the subclass's slots 1 to 5, from btn_process_now to
   * scan_anim_view.
   */
  protected ActivityScanPhotoStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnProcessNow,
      ImageView ivBack,
      ImageView ivPreview,
      LottieAnimationView progressAnimView,
      LottieAnimationView scanAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProcessNow = btnProcessNow;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.progressAnimView = progressAnimView;
    this.scanAnimView = scanAnimView;
  }

  @NonNull
  public static ActivityScanPhotoStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_scan_photo_status, root, attachToRoot);
  }

  @NonNull
  public static ActivityScanPhotoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScanPhotoStatusBinding bind(@NonNull View view) {
    // Unlike inflate, the result is not marked @NonNull.
    return DataBindingUtil.bind(view);
  }
}
