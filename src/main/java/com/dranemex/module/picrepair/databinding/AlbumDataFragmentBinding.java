/*
 * Gives typed access to the two views of album_data_fragment that carry ids, and creates or finds
 * the binding for that layout. Both inflate overloads end in DataBindingUtil.inflate, which picks
 * the concrete binding for R.layout.album_data_fragment. bind looks up the binding for a view that
 * is already inflated, and the subclass passes the mapped views to the protected constructor,
 * which stores them once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The views of the album_data_fragment layout that code reaches by name.
 */
public abstract class AlbumDataFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected AlbumDataFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static AlbumDataFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.album_data_fragment, root, attachToRoot);
  }

  @NonNull
  public static AlbumDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlbumDataFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
