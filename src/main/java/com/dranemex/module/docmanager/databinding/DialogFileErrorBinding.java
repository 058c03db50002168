/*
 * Declares the typed handle for the dialog_file_error layout, whose only named view is a confirm
 * TextView. It offers static inflate and bind entry points through DataBindingUtil and has no view
 * model slot.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the dialog_file_error layout that code reaches by name.
 */
public abstract class DialogFileErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  /**
   * The subclass supplies this view from bindings slot 1.
   */
  protected DialogFileErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogFileErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_file_error, root, attachToRoot);
  }

  @NonNull
  public static DialogFileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static DialogFileErrorBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
