/*
 * Abstract binding for the chat picture preview layout. It keeps final references to a
 * RelativeLayout toolbar row, a PhotoView and the ConstraintLayout root, plus a bindable
 * view-model slot that the subclass setter fills.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.chat.model.ChatPicPreviewViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;

public abstract class ActivityChatPicPrewviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout filterToolbarRlyt;

  @NonNull
  public final PhotoView previewImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected ChatPicPreviewViewModel viewModel;

  /**
   * Passes the binding component, root view and observed-field count to ViewDataBinding first,
   * then stores the three views exactly as the subclass passes them.
   */
  protected ActivityChatPicPrewviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout filterToolbarRlyt, PhotoView previewImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterToolbarRlyt = filterToolbarRlyt;
    this.previewImage = previewImage;
    this.rootLayout = rootLayout;
  }
}
