/*
 * Exposes the icon and name views of the item_share_target layout as final fields. It also offers
 * the static inflate and bind entry points, which go through DataBindingUtil so that
 * DataBindingUtil picks the concrete class for the layout.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the item_share_target layout that code reaches by name.
 */
public abstract class ItemShareTargetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  protected ItemShareTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_share_target, root, attachToRoot);
  }

  @NonNull
  public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemShareTargetBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view if there is one; otherwise it builds a new
    // one from the view's layout.
    return DataBindingUtil.bind(view);
  }
}
