/*
 * Gives typed access to the recycler view of album_result_data_fragment and creates or finds the
 * binding for that layout. Inflation goes through DataBindingUtil with
 * R.layout.album_result_data_fragment, which picks the concrete binding. The subclass passes the
 * mapped recycler view to the protected constructor, which stores it once.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dranemex.module.picrepair.R;

/**
 * The views of the album_result_data_fragment layout that code reaches by name.
 */
public abstract class AlbumResultDataFragmentBinding extends ViewDataBinding {
  /**
   * Declared non-null, so the layout must hold a RecyclerView with id recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected AlbumResultDataFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static AlbumResultDataFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.album_result_data_fragment, root, attachToRoot);
  }

  @NonNull
  public static AlbumResultDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlbumResultDataFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
