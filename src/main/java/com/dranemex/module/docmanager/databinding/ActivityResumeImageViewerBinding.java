/*
 * Declares the typed handle for the activity_resume_image_viewer layout, with five final view
 * fields, one of them a PhotoView, and a bindable ResumeImageViewerViewModel slot. The static
 * inflate and bind methods go through DataBindingUtil. The concrete subclass sets the fields in
 * constructor order and offers the view model setter, because this class declares no accessor for
 * it.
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
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.ResumeImageViewerViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;

/**
 * The views and view model of the activity_resume_image_viewer layout that code reaches by name.
 */
public abstract class ActivityResumeImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomShareLayout;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout toolbarBackLayout;

  @NonNull
  public final ImageView vipCrownImageView;

  /**
   * Protected and with no getter here, so outside code can set it only through the subclass's
   * setter or setVariable.
   */
  @Bindable
  protected ResumeImageViewerViewModel mResumeImageViewerViewModel;

  /**
   * The subclass supplies these from bindings slots 1 to 5, in this order.
   */
  protected ActivityResumeImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomShareLayout,
      PhotoView photoView,
      TextView titleTextView,
      LinearLayout toolbarBackLayout,
      ImageView vipCrownImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomShareLayout = bottomShareLayout;
    this.photoView = photoView;
    this.titleTextView = titleTextView;
    this.toolbarBackLayout = toolbarBackLayout;
    this.vipCrownImageView = vipCrownImageView;
  }

  @NonNull
  public static ActivityResumeImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_resume_image_viewer, root, attachToRoot);
  }

  @NonNull
  public static ActivityResumeImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static ActivityResumeImageViewerBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
