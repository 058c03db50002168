package com.dranemex.module.picrepair.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the image_progress_bar_layout layout, included in submit_status_activity. No code
 * reaches its views by name.
 */
public abstract class ImageProgressBarLayoutBinding extends ViewDataBinding {
  protected ImageProgressBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
