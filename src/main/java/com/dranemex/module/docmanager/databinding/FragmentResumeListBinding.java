/*
 * Holds the views of the resume list screen: app bar, header and banner images, toolbar, tabs,
 * pager, and a network error layout with its retry button, plus a ResumeViewModel slot.
 * FragmentResumeListBindingImpl looks the views up and passes them in this constructor's order.
 * The view fields are final, so they stay fixed for the binding's lifetime.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dranemex.module.docmanager.mvvm.model.ResumeViewModel;

public abstract class FragmentResumeListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final TextView btnRetryMain;
  @NonNull
  public final ImageView headerImage;
  @NonNull
  public final NestedScrollView networkErrorLayoutMain;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView toolbarBanner;
  @NonNull
  public final ViewPager2 viewPager;
  @Bindable
  protected ResumeViewModel resumeViewModel;

  /**
   * Arguments are matched by position. The parameter ivHeader fills the field headerImage, and
   * both toolbarBanner and ivHeader are ImageViews, so swapping them would compile but show
   * content in the wrong view.
   */
  protected FragmentResumeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView btnRetryMain, ImageView ivHeader,
      NestedScrollView networkErrorLayoutMain, TabLayout tabLayout, Toolbar toolbar,
      ImageView toolbarBanner, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnRetryMain = btnRetryMain;
    this.headerImage = ivHeader;
    this.networkErrorLayoutMain = networkErrorLayoutMain;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarBanner = toolbarBanner;
    this.viewPager = viewPager;
  }
}
