/*
 * Gives code typed access to the views of the activity_add_blank_page layout and a bindable
 * AddBlankPageViewModel slot. The static inflate and bind methods go through DataBindingUtil,
 * which returns the concrete subclass for this layout. That subclass finds each view by id and
 * passes it to the protected constructor, which keeps it in a final field. Callers read the public
 * fields and store a view model with setViewModel.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the activity_add_blank_page layout that code reaches by name.
 */
public abstract class ActivityAddBlankPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout toolbar;

  @NonNull
  public final android.widget.ImageView ivPreview;

  @NonNull
  public final android.widget.RadioGroup rgPageStyle;

  @NonNull
  public final android.widget.ImageView ivColorWhite;

  @NonNull
  public final android.widget.ImageView ivColorBeige;

  @NonNull
  public final android.widget.ImageView ivColorBlack;

  @NonNull
  public final android.widget.ImageView ivColorPink;

  @NonNull
  public final android.widget.TextView btnMinus;

  @NonNull
  public final android.widget.TextView tvPageCount;

  @NonNull
  public final android.widget.TextView btnPlus;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @Bindable
  protected com.dranemex.module.docmanager.mvvm.model.AddBlankPageViewModel viewModel;

  /**
   * Views are matched by position, and several share a type (ivColorWhite through ivColorPink are
   * all ImageView), so a reordered call would still compile but put the wrong view in a field.
   */
  protected ActivityAddBlankPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout toolbar,
      android.widget.ImageView ivPreview,
      android.widget.RadioGroup rgPageStyle,
      android.widget.ImageView ivColorWhite,
      android.widget.ImageView ivColorBeige,
      android.widget.ImageView ivColorBlack,
      android.widget.ImageView ivColorPink,
      android.widget.TextView btnMinus,
      android.widget.TextView tvPageCount,
      android.widget.TextView btnPlus,
      android.widget.TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.ivPreview = ivPreview;
    this.rgPageStyle = rgPageStyle;
    this.ivColorWhite = ivColorWhite;
    this.ivColorBeige = ivColorBeige;
    this.ivColorBlack = ivColorBlack;
    this.ivColorPink = ivColorPink;
    this.btnMinus = btnMinus;
    this.tvPageCount = tvPageCount;
    this.btnPlus = btnPlus;
    this.btnConfirm = btnConfirm;
  }

  @Nullable
  public com.dranemex.module.docmanager.mvvm.model.AddBlankPageViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.AddBlankPageViewModel viewModel);

  /**
   * With attachToRoot true the inflated layout is added to root; with a null root nothing is
   * attached.
   */
  @NonNull
  public static ActivityAddBlankPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_add_blank_page, root, attachToRoot);
  }

  @NonNull
  public static ActivityAddBlankPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must come from the activity_add_blank_page layout for DataBindingUtil to return this
   * type.
   */
  public static ActivityAddBlankPageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
