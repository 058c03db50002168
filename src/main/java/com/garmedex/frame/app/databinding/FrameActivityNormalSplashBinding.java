/*
 * Declares the data-binding base for the splash screen: four non-null view references fixed at
 * construction, plus a bindable view model that the generated subclass stores. The constructor
 * hands the binding component, root view and local field count to ViewDataBinding before it
 * assigns the views.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel;

/**
 * The views and variables of the frame_activity_normal_splash layout that code reaches by name.
 * FrameActivityNormalSplashBindingImpl finds the views and passes them in, in this order.
 */
public abstract class FrameActivityNormalSplashBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView splashAdLogoIv;

  @NonNull
  public final FrameLayout splashExpressAdConstrain;

  @NonNull
  public final ImageView splashLogoPicture;

  /**
   * Protected and null until set. The bindable mark registers it as a property that data binding
   * can report changes for.
   */
  @Bindable
  protected NormalSplashViewModel viewModel;

  protected FrameActivityNormalSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      ImageView splashAdLogoIv,
      FrameLayout splashExpressAdConstrain,
      ImageView splashLogoPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.splashAdLogoIv = splashAdLogoIv;
    this.splashExpressAdConstrain = splashExpressAdConstrain;
    this.splashLogoPicture = splashLogoPicture;
  }
}
