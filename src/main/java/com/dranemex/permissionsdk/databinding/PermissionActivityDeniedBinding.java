package com.dranemex.permissionsdk.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedViewModel;

/**
 * The binding of the permission_activity_denied layout: its message shows the view model's
 * message, its button asks the view model to request the permissions again.
 */
public abstract class PermissionActivityDeniedBinding extends ViewDataBinding {
  @Bindable
  protected PermissionDeniedViewModel mPermissionDeniedViewModel;

  protected PermissionActivityDeniedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
