/*
 * Gives typed access to the nine views of dialog_ai_upload_photo_tips that carry ids, and holds a
 * PicEnhanceViewModel declared as a layout variable. The subclass maps the views and hands them to
 * the protected constructor in the order of its parameters, and the constructor stores each one in
 * a final field. Inflation goes through DataBindingUtil with R.layout.dialog_ai_upload_photo_tips,
 * and bind returns the binding already attached to a view of that layout.
 */
package com.dranemex.module.picrepair.databinding;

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
import com.airbnb.lottie.LottieAnimationView;
import com.cyranor.widget.TradeCountDownView;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel;

/**
 * The views and view model of the dialog_ai_upload_photo_tips layout that code reaches by name.
 */
public abstract class DialogAiUploadPhotoTipsBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final TradeCountDownView countdownView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout uploadedInfoLayout;

  @NonNull
  public final LinearLayout uploadedTipsLayout;

  @NonNull
  public final LinearLayout uploadingLayout;

  @NonNull
  public final TextView vipButton;

  /**
   * Starts null and is assigned by setPicEnhanceViewModel or setVariable in the subclass; no view
   * expression reads it.
   */
  @Bindable
  protected PicEnhanceViewModel mPicEnhanceViewModel;

  /**
   * The parameter order must match the slot order the subclass reads from its bindings array,
   * because views of the same type, such as the three LinearLayouts, would otherwise be swapped
   * without any error.
   */
  protected DialogAiUploadPhotoTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView,
      ImageView blurBackground,
      TextView bottomButton,
      TradeCountDownView countdownView,
      TextView statusText,
      LinearLayout uploadedInfoLayout,
      LinearLayout uploadedTipsLayout,
      LinearLayout uploadingLayout,
      TextView vipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.blurBackground = blurBackground;
    this.bottomButton = bottomButton;
    this.countdownView = countdownView;
    this.statusText = statusText;
    this.uploadedInfoLayout = uploadedInfoLayout;
    this.uploadedTipsLayout = uploadedTipsLayout;
    this.uploadingLayout = uploadingLayout;
    this.vipButton = vipButton;
  }

  @NonNull
  public static DialogAiUploadPhotoTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_ai_upload_photo_tips, root, attachToRoot);
  }

  @NonNull
  public static DialogAiUploadPhotoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters, and the caller attaches the
    // returned root.
    return inflate(inflater, null, false);
  }

  public static DialogAiUploadPhotoTipsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
