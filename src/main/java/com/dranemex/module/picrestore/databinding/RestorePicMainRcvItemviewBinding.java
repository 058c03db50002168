/*
 * Abstract binding for one row of restore_pic_main_rcv_itemview, with three TextViews and an
 * ImageView as final fields plus a bindable PicMainViewModel. PicMainAdapter inflates one per row,
 * writes the title into picMainRcvTitleTv and calls setVariable with its view model.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;

/**
 * The views and variables of the restore_pic_main_rcv_itemview layout that code reaches by name.
 * RestorePicMainRcvItemviewBindingImpl finds the views and passes them in, in this order.
 */
public abstract class RestorePicMainRcvItemviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView picMainRcvContentTv;

  @NonNull
  public final TextView picMainRcvContentTv2;

  @NonNull
  public final ImageView picMainRcvImg;

  @NonNull
  public final TextView picMainRcvTitleTv;

  @Bindable
  protected PicMainViewModel mViewModel;

  /**
   * Parameters arrive in the concrete class's slot order and are stored by name.
   */
  protected RestorePicMainRcvItemviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView picMainRcvContentTv,
      TextView picMainRcvContentTv2,
      ImageView picMainRcvImg,
      TextView picMainRcvTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picMainRcvContentTv = picMainRcvContentTv;
    this.picMainRcvContentTv2 = picMainRcvContentTv2;
    this.picMainRcvImg = picMainRcvImg;
    this.picMainRcvTitleTv = picMainRcvTitleTv;
  }
}
