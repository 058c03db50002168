/*
 * Gives code typed access to the views of the activity_pdf_page_select layout and a bindable
 * PDFPageSelectViewModel slot. The static inflate and bind methods obtain the concrete subclass
 * through DataBindingUtil. That subclass finds the five views by id and hands them to the
 * protected constructor, which keeps each in a final field.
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
 * The views of the activity_pdf_page_select layout that code reaches by name.
 */
public abstract class ActivityPdfPageSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout pdfToolbarRlyt;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView pdfThumbnailTitleTv;

  /**
   * No adapter or layout manager is set here; the RecyclerView shows nothing until both are
   * supplied.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pageRecyclerView;

  @NonNull
  public final android.widget.TextView confirmButton;

  /**
   * Null until setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected com.dranemex.module.docmanager.mvvm.model.PDFPageSelectViewModel viewModel;

  protected ActivityPdfPageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout pdfToolbarRlyt,
      android.widget.ImageView backButton,
      android.widget.TextView pdfThumbnailTitleTv,
      androidx.recyclerview.widget.RecyclerView pageRecyclerView,
      android.widget.TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfToolbarRlyt = pdfToolbarRlyt;
    this.backButton = backButton;
    this.pdfThumbnailTitleTv = pdfThumbnailTitleTv;
    this.pageRecyclerView = pageRecyclerView;
    this.confirmButton = confirmButton;
  }

  @Nullable
  public com.dranemex.module.docmanager.mvvm.model.PDFPageSelectViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PDFPageSelectViewModel viewModel);

  /**
   * With attachToRoot true the layout is added to root; passing a null root attaches nothing.
   */
  @NonNull
  public static ActivityPdfPageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_page_select, root, attachToRoot);
  }

  @NonNull
  public static ActivityPdfPageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must belong to the activity_pdf_page_select layout for the result to be of this type.
   */
  public static ActivityPdfPageSelectBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
