package com.dranemex.module.picrepair.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.picrepair.mvvm.model.ShowPicResultViewModel;
import com.dranemex.module.picrepair.widget.ImageCompareSlider;

/**
 * The views and variables of the show_pic_reslut_activity layout that code reaches by name.
 * ShowPicReslutActivityBindingImpl finds the views and passes them in, in this order.
 */
public abstract class ShowPicReslutActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageCompareSlider stickerView;

  @NonNull
  public final View topTitleLayout;

  @Bindable
  protected ShowPicResultViewModel viewModel;

  protected ShowPicReslutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCompareSlider stickerView,
      View topTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerView = stickerView;
    this.topTitleLayout = topTitleLayout;
  }
}
