/*
 * Abstract binding for restore_fragment_pic_main_use_banner that exposes five named views, among
 * them a BannerViewPager and an IndicatorView, plus two bindable variables. The constructor stores
 * each view in the field of the same name, in the order the concrete class passes them.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * The views and variables of the restore_fragment_pic_main_use_banner layout that code reaches by name.
 * RestoreFragmentPicMainUseBannerBindingImpl finds the views and passes them in, in this order.
 */
public abstract class RestoreFragmentPicMainUseBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final IndicatorView framePicMainIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * The same view model type as the plain main layout uses.
   */
  @Bindable
  protected PicMainViewModel mViewModel;

  /**
   * A second BannerViewPager, separate from the bannerView field: the field is the view found in
   * the layout, while this variable holds whatever object is bound and stays null until set.
   */
  @Bindable
  protected BannerViewPager mBannerView;

  protected RestoreFragmentPicMainUseBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      BannerViewPager bannerView,
      IndicatorView framePicMainIndicatorView,
      RecyclerView recyclerView,
      CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerView = bannerView;
    this.framePicMainIndicatorView = framePicMainIndicatorView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }
}
