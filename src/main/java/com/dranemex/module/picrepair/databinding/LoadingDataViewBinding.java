/*
 * Entry points for the loading_data_view layout: both inflate overloads and bind go through
 * DataBindingUtil, which picks the concrete binding class.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.picrepair.R;

/**
 * The views of the loading_data_view layout that code reaches by name.
 */
public abstract class LoadingDataViewBinding extends ViewDataBinding {
  protected LoadingDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadingDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.loading_data_view, root, attachToRoot);
  }

  @NonNull
  public static LoadingDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so container layout params are not applied and the caller must
    // add the root view itself.
    return inflate(inflater, null, false);
  }

  public static LoadingDataViewBinding bind(@NonNull View view) {
    // Expects a view that was inflated from loading_data_view.
    return DataBindingUtil.bind(view);
  }
}
