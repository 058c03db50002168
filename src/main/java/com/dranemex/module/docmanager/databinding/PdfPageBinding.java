/*
 * Base binding for the pdf_page layout. It names no child views, so it adds only the static
 * inflate and bind entry points, which reach the concrete class through DataBindingUtil.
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
 * The views of the pdf_page layout that code reaches by name.
 */
public abstract class PdfPageBinding extends ViewDataBinding {
  protected PdfPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.pdf_page, root, attachToRoot);
  }

  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  public static PdfPageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
