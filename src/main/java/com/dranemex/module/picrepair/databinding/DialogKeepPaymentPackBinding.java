/*
 * Gives typed access to the close, countdown and upgrade views of dialog_keep_payment_pack, and
 * holds a PicEnhanceViewModel declared as a layout variable. Inflation goes through
 * DataBindingUtil with R.layout.dialog_keep_payment_pack, and bind returns the binding attached to
 * such a view. The subclass passes the mapped views to the protected constructor in parameter
 * order.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyranor.widget.TradeCountDownView;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel;

/**
 * The views and view model of the dialog_keep_payment_pack layout that code reaches by name.
 */
public abstract class DialogKeepPaymentPackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TradeCountDownView countdownView;

  @NonNull
  public final TextView upgradeView;

  /**
   * Stays null until the subclass's setter or setVariable assigns it.
   */
  @Bindable
  protected PicEnhanceViewModel mPicEnhanceViewModel;

  protected DialogKeepPaymentPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeView,
      TradeCountDownView countdownView,
      TextView upgradeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.countdownView = countdownView;
    this.upgradeView = upgradeView;
  }

  @NonNull
  public static DialogKeepPaymentPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_keep_payment_pack, root, attachToRoot);
  }

  @NonNull
  public static DialogKeepPaymentPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If the view already carries a binding, that binding is returned and no new one is built.
   */
  public static DialogKeepPaymentPackBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
