/*
 * Holds typed references to ten views of the dialog_share layout: the outer linear layout, a close
 * button, two frames, an icon, two text views, a header and two recycler views. The class offers
 * one factory, which inflates with an explicit parent and attach flag; the subclass finds the
 * views and hands them to the constructor.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dranemex.module.docmanager.R;

/**
 * The views and variables of the dialog_share layout that code reaches by name.
 * DialogShareBindingImpl finds the views and passes them in, in this order.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView exportTitleTv;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView tvNoShareTargets;

  /**
   * The ten views arrive by position. recyclerView and secondRecyclerView share a type, as do
   * firstFrame and secondFrame, so swapping either pair compiles but puts each view in the other
   * field.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout,
      ImageButton closeButton,
      FrameLayout firstFrame,
      FrameLayout secondFrame,
      ImageView iconView,
      TextView exportTitleTv,
      ConstraintLayout headerLayout,
      RecyclerView recyclerView,
      RecyclerView secondRecyclerView,
      TextView tvNoShareTargets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.iconView = iconView;
    this.exportTitleTv = exportTitleTv;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.tvNoShareTargets = tvNoShareTargets;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout parameters for the root, and attachToRoot true also adds the root
    // to it.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_share, root, attachToRoot);
  }
}
