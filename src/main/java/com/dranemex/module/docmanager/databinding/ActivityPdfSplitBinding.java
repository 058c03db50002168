/*
 * Gives code typed access to the views of the activity_pdf_split layout and a bindable
 * PDFSplitViewModel slot. The static inflate and bind methods obtain the concrete subclass through
 * DataBindingUtil. That subclass finds the eleven views by id and passes them to the protected
 * constructor, which keeps each in a final field. Callers then read the fields and store a view
 * model with setViewModel.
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
 * The views of the activity_pdf_split layout that code reaches by name.
 */
public abstract class ActivityPdfSplitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout pdfToolbarRlyt;

  @NonNull
  public final android.widget.LinearLayout pdfdetailToolbar;

  @NonNull
  public final android.widget.TextView pdfThumbnailTitleTv;

  /**
   * No adapter or layout manager is set here; the RecyclerView stays empty until both are
   * supplied.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pdfPageRv;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.LinearLayout addLlyt;

  @NonNull
  public final android.widget.LinearLayout deleteLlyt;

  @NonNull
  public final android.widget.LinearLayout rotateLlyt;

  @NonNull
  public final android.widget.LinearLayout extractLlyt;

  @NonNull
  public final android.widget.LinearLayout saveLlyt;

  @NonNull
  public final android.widget.TextView saveTv;

  /**
   * Null until setViewModel stores a value, which getViewModel then returns.
   */
  @Bindable
  protected com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel viewModel;

  /**
   * Six LinearLayout parameters appear here, five of them next to each other, so reordering them
   * still compiles but puts views in the wrong fields.
   */
  protected ActivityPdfSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout pdfToolbarRlyt,
      android.widget.LinearLayout pdfdetailToolbar,
      android.widget.TextView pdfThumbnailTitleTv,
      androidx.recyclerview.widget.RecyclerView pdfPageRv,
      android.widget.ProgressBar progressBar,
      android.widget.LinearLayout addLlyt,
      android.widget.LinearLayout deleteLlyt,
      android.widget.LinearLayout rotateLlyt,
      android.widget.LinearLayout extractLlyt,
      android.widget.LinearLayout saveLlyt,
      android.widget.TextView saveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfToolbarRlyt = pdfToolbarRlyt;
    this.pdfdetailToolbar = pdfdetailToolbar;
    this.pdfThumbnailTitleTv = pdfThumbnailTitleTv;
    this.pdfPageRv = pdfPageRv;
    this.progressBar = progressBar;
    this.addLlyt = addLlyt;
    this.deleteLlyt = deleteLlyt;
    this.rotateLlyt = rotateLlyt;
    this.extractLlyt = extractLlyt;
    this.saveLlyt = saveLlyt;
    this.saveTv = saveTv;
  }

  @Nullable
  public com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel viewModel);

  /**
   * With attachToRoot true the layout is added to root; with a null root nothing is attached.
   */
  @NonNull
  public static ActivityPdfSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_split, root, attachToRoot);
  }

  @NonNull
  public static ActivityPdfSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must belong to the activity_pdf_split layout for the result to be of this type.
   */
  public static ActivityPdfSplitBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
