package com.dranemex.module.picrepair.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dranemex.module.picrepair.mvvm.model.PicResultViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * The views and variables of the pic_result_fragment layout that code reaches by name.
 * PicResultFragmentBindingImpl finds the views and passes them in, in this order.
 */
public abstract class PicResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout albumTabLayout;

  @NonNull
  public final ViewPager2 albumViewPager;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View topTitleLayout;

  @Bindable
  protected PicResultViewModel viewModel;

  protected PicResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout albumTabLayout,
      ViewPager2 albumViewPager,
      View bottomLineView,
      View topTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTabLayout = albumTabLayout;
    this.albumViewPager = albumViewPager;
    this.bottomLineView = bottomLineView;
    this.topTitleLayout = topTitleLayout;
  }
}
