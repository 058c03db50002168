/*
 * Creates typed bindings for the dialog_pdf_viewer_layout layout, which exposes no views by name.
 * Callers inflate it through DataBindingUtil or bind an existing view from it, and the subclass
 * supplies the root.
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
 * The views of the dialog_pdf_viewer_layout layout that code reaches by name.
 */
public abstract class DialogPdfViewerLayoutBinding extends ViewDataBinding {
  protected DialogPdfViewerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPdfViewerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_pdf_viewer_layout, root, attachToRoot);
  }

  @NonNull
  public static DialogPdfViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  public static DialogPdfViewerLayoutBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
