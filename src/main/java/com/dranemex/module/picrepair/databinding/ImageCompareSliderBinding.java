/*
 * Gives typed access to the six views of image_compare_slider that carry ids, and creates or finds
 * the binding for that layout. The subclass hands the mapped views to the protected constructor in
 * parameter order. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.image_compare_slider, and the layout declares no variable.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.picrepair.R;

/**
 * The views of the image_compare_slider layout that code reaches by name.
 */
public abstract class ImageCompareSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView foregroundImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView sliderImage;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sliderLine;

  @NonNull
  public final FrameLayout target;

  /**
   * The three ImageView parameters share a type, so a wrong order in the subclass would swap the
   * background, foreground and slider images without any error.
   */
  protected ImageCompareSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage,
      ImageView foregroundImage,
      SeekBar seekBar,
      ImageView sliderImage,
      View sliderLine,
      FrameLayout target) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.foregroundImage = foregroundImage;
    this.seekBar = seekBar;
    this.sliderImage = sliderImage;
    this.sliderLine = sliderLine;
    this.target = target;
  }

  @NonNull
  public static ImageCompareSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.image_compare_slider, root, attachToRoot);
  }

  @NonNull
  public static ImageCompareSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageCompareSliderBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
