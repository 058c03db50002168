/*
 * Holds typed references to eighteen views of the document search screen, along with a bindable
 * DocumentSearchViewModel slot. The views cover a header with back, title, clear and cancel views,
 * a search EditText and icon, history, filter and tip sections, an empty-state group, and two
 * RecyclerViews for results and suggestions. The subclass finds the views and passes them through
 * the protected constructor, which stores each one in a final field.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.mvvm.model.DocumentSearchViewModel;

public abstract class ActivityDocumentSearchBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ConstraintLayout searchHeaderLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * There are two separate RecyclerViews, this one and suggestionRecyclerView, so each needs its
   * own adapter and visibility handling.
   */
  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ConstraintLayout historyLayout;

  /**
   * searchInput is the only EditText here, so the user's query text is read from this field.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearHistoryImage;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  /**
   * Declared here for the subclass to set; it stays null until that happens.
   */
  @Bindable
  protected DocumentSearchViewModel mDocumentSearchViewModel;

  protected ActivityDocumentSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, TextView titleText, ImageView clearImage,
      ConstraintLayout searchHeaderLayout, TextView cancelText, ImageView searchIcon,
      RelativeLayout emptyLayout, ConstraintLayout contentLayout, RecyclerView resultRecyclerView,
      TextView emptyText, ImageView emptyImage, ConstraintLayout historyLayout,
      EditText searchInput, ImageView clearHistoryImage, ConstraintLayout filterLayout,
      TextView filterText, ConstraintLayout tipLayout, RecyclerView suggestionRecyclerView) {
    // The eighteen views must arrive in this parameter order, because arguments are matched by
    // position. Reordering the parameters without reordering the caller's arguments assigns views
    // to the wrong fields or fails to compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.titleText = titleText;
    this.clearImage = clearImage;
    this.searchHeaderLayout = searchHeaderLayout;
    this.cancelText = cancelText;
    this.searchIcon = searchIcon;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.resultRecyclerView = resultRecyclerView;
    this.emptyText = emptyText;
    this.emptyImage = emptyImage;
    this.historyLayout = historyLayout;
    this.searchInput = searchInput;
    this.clearHistoryImage = clearHistoryImage;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.tipLayout = tipLayout;
    this.suggestionRecyclerView = suggestionRecyclerView;
  }
}
