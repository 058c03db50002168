/*
 * Exposes fifteen toolbox entries of the fragment_navigator_toolbox layout as plain View fields,
 * grouped as four edit, four create, four convert and three print items, together with a bindable
 * view model. A binding comes from inflating the layout or binding an existing view, and the
 * subclass passes the fifteen views in group order. The view model is read through getViewModel
 * and stored through the abstract setViewModel, so the subclass decides what a new model triggers.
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
 * The views of the fragment_navigator_toolbox layout that code reaches by name.
 */
public abstract class FragmentNavigatorToolboxBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View editFirstItem;

  @NonNull
  public final android.view.View editSecondItem;

  @NonNull
  public final android.view.View editThirdItem;

  @NonNull
  public final android.view.View editFourthItem;

  @NonNull
  public final android.view.View createFirstItem;

  @NonNull
  public final android.view.View createSecondItem;

  @NonNull
  public final android.view.View createThirdItem;

  @NonNull
  public final android.view.View createFourthItem;

  @NonNull
  public final android.view.View convertFirstItem;

  @NonNull
  public final android.view.View convertSecondItem;

  @NonNull
  public final android.view.View convertThirdItem;

  @NonNull
  public final android.view.View convertFourthItem;

  @NonNull
  public final android.view.View printFirstItem;

  @NonNull
  public final android.view.View printSecondItem;

  @NonNull
  public final android.view.View printThirdItem;

  @Bindable
  protected com.dranemex.module.docmanager.mvvm.model.NavigatorToolboxViewModel viewModel;

  /**
   * The fifteen View arguments are matched only by position, so reordering them compiles but
   * assigns views to the wrong fields. The order must follow edit, create, convert, print, and
   * first to fourth within each group.
   */
  protected FragmentNavigatorToolboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View editFirstItem,
      android.view.View editSecondItem,
      android.view.View editThirdItem,
      android.view.View editFourthItem,
      android.view.View createFirstItem,
      android.view.View createSecondItem,
      android.view.View createThirdItem,
      android.view.View createFourthItem,
      android.view.View convertFirstItem,
      android.view.View convertSecondItem,
      android.view.View convertThirdItem,
      android.view.View convertFourthItem,
      android.view.View printFirstItem,
      android.view.View printSecondItem,
      android.view.View printThirdItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editFirstItem = editFirstItem;
    this.editSecondItem = editSecondItem;
    this.editThirdItem = editThirdItem;
    this.editFourthItem = editFourthItem;
    this.createFirstItem = createFirstItem;
    this.createSecondItem = createSecondItem;
    this.createThirdItem = createThirdItem;
    this.createFourthItem = createFourthItem;
    this.convertFirstItem = convertFirstItem;
    this.convertSecondItem = convertSecondItem;
    this.convertThirdItem = convertThirdItem;
    this.convertFourthItem = convertFourthItem;
    this.printFirstItem = printFirstItem;
    this.printSecondItem = printSecondItem;
    this.printThirdItem = printThirdItem;
  }

  @Nullable
  public com.dranemex.module.docmanager.mvvm.model.NavigatorToolboxViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract, so the subclass decides how a new model is stored and whether it triggers a binding
   * pass.
   */
  public abstract void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.NavigatorToolboxViewModel viewModel);

  @NonNull
  public static FragmentNavigatorToolboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_navigator_toolbox, root, attachToRoot);
  }

  @NonNull
  public static FragmentNavigatorToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  public static FragmentNavigatorToolboxBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
