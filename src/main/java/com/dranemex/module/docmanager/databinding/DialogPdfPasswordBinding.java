/*
 * Creates typed bindings for the dialog_pdf_password layout, which exposes no views by name.
 * Callers inflate it through DataBindingUtil or bind a view already inflated from it, and the
 * subclass supplies the root.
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
 * The views of the dialog_pdf_password layout that code reaches by name.
 */
public abstract class DialogPdfPasswordBinding extends ViewDataBinding {
  protected DialogPdfPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPdfPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_pdf_password, root, attachToRoot);
  }

  @NonNull
  public static DialogPdfPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from dialog_pdf_password, because the result is cast to this type and
   * a binding for another layout will not fit it.
   */
  public static DialogPdfPasswordBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
