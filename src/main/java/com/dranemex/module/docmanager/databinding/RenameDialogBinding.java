/*
 * Gives typed access to the rename dialog's cancel and confirm texts, its clear image and its text
 * input. It also offers the static inflate and bind calls that get a binding through
 * DataBindingUtil. The four fields are final and set once, from the views a subclass passes in the
 * order cancel, clear, confirm, input.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranemex.module.docmanager.R;

/**
 * The views of the rename_dialog layout that code reaches by name.
 */
public abstract class RenameDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText renameInput;

  protected RenameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton,
      ImageView clearButton,
      TextView confirmButton,
      EditText renameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.renameInput = renameInput;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.rename_dialog, root, attachToRoot);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RenameDialogBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view if there is one; otherwise it builds one from
    // the view's layout.
    return DataBindingUtil.bind(view);
  }
}
