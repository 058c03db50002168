/*
 * Holds the four named views of the item_zip_file layout: the preview image, the info and name
 * texts, and the CheckBox named optionsButton. It also offers the static inflate and bind calls
 * that produce a binding through DataBindingUtil. A subclass fills the final fields once, in the
 * constructor's argument order.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the item_zip_file layout that code reaches by name.
 */
public abstract class ItemZipFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView documentPreviewImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckBox optionsButton;

  protected ItemZipFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView documentPreviewImage,
      TextView infoText,
      TextView nameText,
      CheckBox optionsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentPreviewImage = documentPreviewImage;
    this.infoText = infoText;
    this.nameText = nameText;
    this.optionsButton = optionsButton;
  }

  @NonNull
  public static ItemZipFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil picks the concrete class for R.layout.item_zip_file. With attachToRoot true,
    // the inflated row is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.item_zip_file, root, attachToRoot);
  }

  @NonNull
  public static ItemZipFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemZipFileBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
