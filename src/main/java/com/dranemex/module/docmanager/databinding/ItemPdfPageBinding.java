/*
 * Gives typed access to the frame, selection icon and page number text of the item_pdf_page
 * layout, so code holding a binding can reach those views without lookups. A binding comes from
 * inflating the layout through DataBindingUtil or binding an existing view, and the subclass
 * passes the three views to the constructor in that order.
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
 * The views of the item_pdf_page layout that code reaches by name.
 */
public abstract class ItemPdfPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout cardView;

  @NonNull
  public final android.widget.ImageView selectedIcon;

  @NonNull
  public final android.widget.TextView pageNumber;

  /**
   * The three views have different types with no subtype relation, so arguments in the wrong order
   * fail to compile.
   */
  protected ItemPdfPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout cardView,
      android.widget.ImageView selectedIcon,
      android.widget.TextView pageNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.selectedIcon = selectedIcon;
    this.pageNumber = pageNumber;
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil picks the concrete class from the layout id and returns it typed as this
    // class.
    return DataBindingUtil.inflate(inflater, R.layout.item_pdf_page, root, attachToRoot);
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPdfPageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
