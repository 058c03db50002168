/*
 * Creates typed bindings for the dialog_loading_animation layout, which exposes no views by name.
 * Callers either inflate the layout through DataBindingUtil or bind a view already inflated from
 * it, and the subclass supplies the root.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the dialog_loading_animation layout that code reaches by name.
 */
public abstract class DialogLoadingAnimationBinding extends ViewDataBinding {
  protected DialogLoadingAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_loading_animation, root, attachToRoot);
  }

  @NonNull
  public static DialogLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null and attachToRoot is false, the returned root carries no container
    // layout parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static DialogLoadingAnimationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
