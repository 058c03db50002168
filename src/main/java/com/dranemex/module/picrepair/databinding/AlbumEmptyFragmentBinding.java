/*
 * Lets code inflate album_empty_fragment or find its existing binding, with no view fields because
 * the layout exposes no views by id. Each inflate call ends in DataBindingUtil.inflate with
 * R.layout.album_empty_fragment, and bind returns the binding attached to a view of that layout.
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
 * The views of the album_empty_fragment layout that code reaches by name.
 */
public abstract class AlbumEmptyFragmentBinding extends ViewDataBinding {
  protected AlbumEmptyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlbumEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.album_empty_fragment, root, attachToRoot);
  }

  @NonNull
  public static AlbumEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves it to the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  public static AlbumEmptyFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
