/*
 * Declares the typed handle for the activity_pdf_toolbox layout: seventeen final view fields plus
 * a bindable PDFToolboxViewModel slot. The class is abstract, so the static inflate and bind
 * methods, which go through DataBindingUtil, yield a subclass such as
 * ActivityPdfToolboxBindingImpl, whose constructor fills the fields in parameter order. Callers
 * read views straight from the fields and hand the view model over through setViewModel, which
 * each subclass must supply.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the activity_pdf_toolbox layout that code reaches by name.
 */
public abstract class ActivityPdfToolboxBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final android.widget.FrameLayout titleBar;

  @NonNull
  public final android.widget.FrameLayout toolbar;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.ImageView rlHeader;

  /**
   * The six page tool slots and seven convert tool slots are typed as plain View, so callers must
   * cast to use any subtype API.
   */
  @NonNull
  public final android.view.View pageToolSlot1;

  @NonNull
  public final android.view.View pageToolSlot2;

  @NonNull
  public final android.view.View pageToolSlot3;

  @NonNull
  public final android.view.View pageToolSlot4;

  @NonNull
  public final android.view.View pageToolSlot5;

  @NonNull
  public final android.view.View pageToolSlot6;

  @NonNull
  public final android.view.View convertToolSlot1;

  @NonNull
  public final android.view.View convertToolSlot2;

  @NonNull
  public final android.view.View convertToolSlot3;

  @NonNull
  public final android.view.View convertToolSlot4;

  @NonNull
  public final android.view.View convertToolSlot5;

  @NonNull
  public final android.view.View convertToolSlot6;

  @NonNull
  public final android.view.View convertToolSlot7;

  @Bindable
  protected com.dranemex.module.docmanager.mvvm.model.PDFToolboxViewModel viewModel;

  /**
   * Takes the views in a fixed order, which the subclass fills from bindings slots 1 to 17.
   * Reordering the parameters here means reordering that subclass's arguments too.
   */
  protected ActivityPdfToolboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout titleBar,
      android.widget.FrameLayout toolbar,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      android.widget.ImageView rlHeader,
      android.view.View pageToolSlot1,
      android.view.View pageToolSlot2,
      android.view.View pageToolSlot3,
      android.view.View pageToolSlot4,
      android.view.View pageToolSlot5,
      android.view.View pageToolSlot6,
      android.view.View convertToolSlot1,
      android.view.View convertToolSlot2,
      android.view.View convertToolSlot3,
      android.view.View convertToolSlot4,
      android.view.View convertToolSlot5,
      android.view.View convertToolSlot6,
      android.view.View convertToolSlot7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
    this.rlHeader = rlHeader;
    this.pageToolSlot1 = pageToolSlot1;
    this.pageToolSlot2 = pageToolSlot2;
    this.pageToolSlot3 = pageToolSlot3;
    this.pageToolSlot4 = pageToolSlot4;
    this.pageToolSlot5 = pageToolSlot5;
    this.pageToolSlot6 = pageToolSlot6;
    this.convertToolSlot1 = convertToolSlot1;
    this.convertToolSlot2 = convertToolSlot2;
    this.convertToolSlot3 = convertToolSlot3;
    this.convertToolSlot4 = convertToolSlot4;
    this.convertToolSlot5 = convertToolSlot5;
    this.convertToolSlot6 = convertToolSlot6;
    this.convertToolSlot7 = convertToolSlot7;
  }

  @Nullable
  public com.dranemex.module.docmanager.mvvm.model.PDFToolboxViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null value.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PDFToolboxViewModel viewModel);

  @NonNull
  public static ActivityPdfToolboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The binding type is inferred from this method's return type. The root gives layout
    // parameters and, only when attachToRoot is true, becomes the parent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_toolbox, root, attachToRoot);
  }

  @NonNull
  public static ActivityPdfToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityPdfToolboxBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout. Unlike the inflate methods, it carries no
    // @NonNull marker.
    return DataBindingUtil.bind(view);
  }
}
