/*
 * Declares the data-binding base for the protocol screen: seven non-null view references fixed at
 * construction, plus a bindable view model left for the generated subclass to set. The views are
 * public finals, so screens reach them without lookups. The constructor hands the binding
 * component, root and local field count to ViewDataBinding before the assignments.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

/**
 * The views and variables of the frame_activity_protocol layout that code reaches by name.
 * FrameActivityProtocolBindingImpl finds the views and passes them in, in this order.
 */
public abstract class FrameActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout picture;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final ImageView saveHeart;

  @NonNull
  public final ImageView savePower;

  @NonNull
  public final ImageView saveTime;

  @NonNull
  public final TextView protocolTitleTextView;

  @NonNull
  public final TextView privacyTextView;

  /**
   * Null until a model is set, so layout expressions must tolerate its absence. The bindable mark
   * registers it as a property whose changes can be reported.
   */
  @Bindable
  protected ProtocolViewModel viewModel;

  protected FrameActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout picture,
      LinearLayout protocolLayout,
      ImageView saveHeart,
      ImageView savePower,
      ImageView saveTime,
      TextView protocolTitleTextView,
      TextView privacyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
    this.protocolLayout = protocolLayout;
    this.saveHeart = saveHeart;
    this.savePower = savePower;
    this.saveTime = saveTime;
    this.protocolTitleTextView = protocolTitleTextView;
    this.privacyTextView = privacyTextView;
  }
}
