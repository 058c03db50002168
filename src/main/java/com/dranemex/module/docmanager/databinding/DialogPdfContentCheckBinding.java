/*
 * Gives typed access to the back image and the two text buttons of the dialog_pdf_content_check
 * layout. A binding is made by inflating the layout through DataBindingUtil or by binding an
 * already inflated view, and the subclass passes the views to the constructor in back, no, yes
 * order.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the dialog_pdf_content_check layout that code reaches by name.
 */
public abstract class DialogPdfContentCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  /**
   * btnNo and btnYes are both TextView, so swapping those two arguments would compile and leave
   * each field pointing at the other button.
   */
  protected DialogPdfContentCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv,
      TextView btnNo,
      TextView btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @NonNull
  public static DialogPdfContentCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_pdf_content_check, root, attachToRoot);
  }

  @NonNull
  public static DialogPdfContentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPdfContentCheckBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
