/*
 * Abstract binding for restore_fragment_pic_main that exposes two RecyclerViews, a Button, a
 * TextView and two containers as final fields, plus a bindable PicMainViewModel. The constructor
 * stores each argument by name, so its assignments can come in any order, but the parameter order
 * must match the concrete class's call.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;

/**
 * The views and variables of the restore_fragment_pic_main layout that code reaches by name.
 * RestoreFragmentPicMainBindingImpl finds the views and passes them in, in this order.
 */
public abstract class RestoreFragmentPicMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView scrollRecyclerView;

  @NonNull
  public final RecyclerView picRecyclerView;

  /**
   * This is a Button, separate from the TextView scrollRecyclerViewButton despite the
   * near-identical name; using the wrong field reaches the other view.
   */
  @NonNull
  public final Button mScrollRecyclerViewButton;

  @NonNull
  public final TextView scrollRecyclerViewButton;

  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final LinearLayout topTitleLlyt;

  /**
   * Null until the concrete binding sets a view model.
   */
  @Bindable
  protected PicMainViewModel mViewModel;

  protected RestoreFragmentPicMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView scrollRecyclerView,
      RecyclerView picRecyclerView,
      Button mScrollRecyclerViewButton,
      TextView scrollRecyclerViewButton,
      ConstraintLayout scrollView,
      LinearLayout topTitleLlyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollRecyclerViewButton = scrollRecyclerViewButton;
    this.picRecyclerView = picRecyclerView;
    this.mScrollRecyclerViewButton = mScrollRecyclerViewButton;
    this.scrollRecyclerView = scrollRecyclerView;
    this.scrollView = scrollView;
    this.topTitleLlyt = topTitleLlyt;
  }
}
