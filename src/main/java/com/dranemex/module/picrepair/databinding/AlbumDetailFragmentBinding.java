/*
 * Gives typed access to the container view of album_detail_fragment and holds the BaseViewModel
 * variable declared by that layout. The inflate overloads and bind go through DataBindingUtil,
 * which picks the concrete binding for the layout id. Only the subclass setter writes the view
 * model.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.picrepair.R;

/**
 * The views and view model of the album_detail_fragment layout that code reaches by name.
 */
public abstract class AlbumDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Marked bindable so the data binding library treats viewModel as a layout variable; it stays
   * null until setViewModel or setVariable assigns it.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected AlbumDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static AlbumDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.album_detail_fragment, root, attachToRoot);
  }

  @NonNull
  public static AlbumDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlbumDetailFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
