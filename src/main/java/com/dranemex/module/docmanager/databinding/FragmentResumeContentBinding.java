/*
 * Holds the retry button, the two scrollable state layouts and the list for resume content, plus a
 * ResumeViewModel slot. FragmentResumeContentBindingImpl supplies the views positionally, and the
 * model is set later through its setter.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.mvvm.model.ResumeViewModel;

public abstract class FragmentResumeContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;
  @NonNull
  public final NestedScrollView emptyStateLayout;
  @NonNull
  public final NestedScrollView networkErrorLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @Bindable
  protected ResumeViewModel resumeViewModel;

  /**
   * Parameters fill the fields of the same names in order, so the subclass call must pass the
   * TextView, then the two NestedScrollViews, then the RecyclerView.
   */
  protected FragmentResumeContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnRetry, NestedScrollView emptyStateLayout,
      NestedScrollView networkErrorLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.emptyStateLayout = emptyStateLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.recyclerView = recyclerView;
  }
}
