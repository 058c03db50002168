/*
 * Holds typed references to four views of one layout, including a RecyclerView and a
 * LottieAnimationView, plus a bindable InvoicePrintViewModel slot. A subclass finds the views and
 * passes them to the protected constructor, which stores each one unchanged.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel;

public abstract class ActivityInvoicePrintBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View defaultTopTitleLayout;

  @NonNull
  public final RecyclerView invoicePrintRecyclerView;

  @NonNull
  public final LottieAnimationView wxImportLoadingAnimation;

  @NonNull
  public final LinearLayout wxImportLoadingLayout;

  /**
   * Starts as null and has no setter in this class, so it changes only through a subclass.
   */
  @Bindable
  protected InvoicePrintViewModel invoicePrintViewModel;

  protected ActivityInvoicePrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View defaultTopTitleLayout, RecyclerView invoicePrintRecyclerView,
      LottieAnimationView wxImportLoadingAnimation, LinearLayout wxImportLoadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultTopTitleLayout = defaultTopTitleLayout;
    this.invoicePrintRecyclerView = invoicePrintRecyclerView;
    this.wxImportLoadingAnimation = wxImportLoadingAnimation;
    this.wxImportLoadingLayout = wxImportLoadingLayout;
  }
}
