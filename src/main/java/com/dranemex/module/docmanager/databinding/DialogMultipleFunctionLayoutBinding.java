/*
 * Exposes three export views of the dialog_multiple_function_layout layout as plain View fields,
 * so code can use them without knowing their widget types. A binding comes from inflating the
 * layout or from bind on an existing view, and the subclass passes the views in image, pdf, word
 * order.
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
 * The views of the dialog_multiple_function_layout layout that code reaches by name.
 */
public abstract class DialogMultipleFunctionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View exportAsImage;

  @NonNull
  public final View exportAsPdf;

  @NonNull
  public final View exportAsWord;

  /**
   * All three parameters share the type View, so the compiler cannot catch swapped arguments; if
   * two were swapped, each field would hold the other's view.
   */
  protected DialogMultipleFunctionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View exportAsImage, View exportAsPdf, View exportAsWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exportAsImage = exportAsImage;
    this.exportAsPdf = exportAsPdf;
    this.exportAsWord = exportAsWord;
  }

  @NonNull
  public static DialogMultipleFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_multiple_function_layout, root, attachToRoot);
  }

  @NonNull
  public static DialogMultipleFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMultipleFunctionLayoutBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
