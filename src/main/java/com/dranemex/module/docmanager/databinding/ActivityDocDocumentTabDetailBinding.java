/*
 * Abstract binding for a tabbed document detail layout holding a TabLayout, a HackyViewPager, a
 * title TextView and two toolbar RelativeLayouts, with a bindable DocumentDetailViewModel slot.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HackyViewPager;

public abstract class ActivityDocDocumentTabDetailBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HackyViewPager documentViewPager;

  @NonNull
  public final TextView bartitleText;

  @NonNull
  public final RelativeLayout toolbarRlyt;

  @NonNull
  public final RelativeLayout toolbarBackRlyt;

  @Bindable
  protected DocumentDetailViewModel viewModel;

  /**
   * toolbarBackRlyt comes before toolbarRlyt in the parameter list, though the fields are declared
   * the other way round. Each value is stored by name, so callers must follow the parameter order
   * or the two toolbar views end up in each other's fields.
   */
  protected ActivityDocDocumentTabDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, HackyViewPager documentViewPager,
      TextView bartitleText, RelativeLayout toolbarBackRlyt, RelativeLayout toolbarRlyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.documentViewPager = documentViewPager;
    this.bartitleText = bartitleText;
    this.toolbarRlyt = toolbarRlyt;
    this.toolbarBackRlyt = toolbarBackRlyt;
  }
}
