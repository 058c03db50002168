/*
 * Abstract binding for new_image_compare_slider that exposes six named views as final fields,
 * filled once by the constructor from what the concrete class found. The static inflate and bind
 * methods go through DataBindingUtil, which supplies the concrete binding, and callers then reach
 * the views directly instead of through findViewById.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.picrepair.R;

/**
 * The views of the new_image_compare_slider layout that code reaches by name.
 */
public abstract class NewImageCompareSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView foregroundImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final ImageView sliderImage;

  /**
   * A FrameLayout inside the layout rather than its root; the concrete class keeps the root in a
   * separate field.
   */
  @NonNull
  public final FrameLayout target;

  /**
   * The parameter order must match the slot order the concrete class passes, since each argument
   * is stored in the field of the same name.
   */
  protected NewImageCompareSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage,
      ImageView foregroundImage,
      SeekBar seekBar,
      LinearLayout sliderContainer,
      ImageView sliderImage,
      FrameLayout target) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.foregroundImage = foregroundImage;
    this.seekBar = seekBar;
    this.sliderContainer = sliderContainer;
    this.sliderImage = sliderImage;
    this.target = target;
  }

  @NonNull
  public static NewImageCompareSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.new_image_compare_slider, root, attachToRoot);
  }

  @NonNull
  public static NewImageCompareSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  public static NewImageCompareSliderBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
