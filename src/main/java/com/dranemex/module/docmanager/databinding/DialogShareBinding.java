package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views and variables of the dialog_share layout that code reaches by name.
 * DialogShareBindingImpl finds the views and passes them in, in this order.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout expandedContent;

  @NonNull
  public final ImageView exportBackIv;

  @NonNull
  public final TextView exportTitleTv;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView rvQuickShare;

  @NonNull
  public final RecyclerView rvShareApps;

  @NonNull
  public final TextView tvNoShareTargets;

  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet,
      ImageButton btnClose,
      FrameLayout rootLayout,
      FrameLayout expandedContent,
      ImageView exportBackIv,
      TextView exportTitleTv,
      ConstraintLayout headerLayout,
      RecyclerView rvQuickShare,
      RecyclerView rvShareApps,
      TextView tvNoShareTargets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnClose = btnClose;
    this.rootLayout = rootLayout;
    this.expandedContent = expandedContent;
    this.exportBackIv = exportBackIv;
    this.exportTitleTv = exportTitleTv;
    this.headerLayout = headerLayout;
    this.rvQuickShare = rvQuickShare;
    this.rvShareApps = rvShareApps;
    this.tvNoShareTargets = tvNoShareTargets;
  }
}
