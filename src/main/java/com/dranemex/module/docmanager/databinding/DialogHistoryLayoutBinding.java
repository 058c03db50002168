/*
 * Gives typed access to the recycler view of the dialog_history_layout layout. A binding is made
 * either by inflating that layout or by attaching to a view already inflated from it, and the
 * concrete subclass finds the view and passes it to the constructor.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dranemex.module.docmanager.R;

/**
 * The views of the dialog_history_layout layout that code reaches by name.
 */
public abstract class DialogHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected DialogHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_history_layout, root, attachToRoot);
  }

  @NonNull
  public static DialogHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and the
    // caller must add it itself.
    return inflate(inflater, null, false);
  }

  public static DialogHistoryLayoutBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
