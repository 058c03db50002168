/*
 * Concrete binding that finds the preview layout's views once by id, passes them to the abstract
 * parent and tracks pending work in a dirty-flag word. invalidateAll marks work pending and
 * requests a rebind, and executeBindings only clears the flag because it binds no view property.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityChatPicPrewviewBindingImpl extends ActivityChatPicPrewviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root, so filter_toolbar_rlyt lands in bindings[1] and
    // preview_image in bindings[2]; the 3 passed to mapBindings sizes that array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_toolbar_rlyt, 1);
    sViewsWithIds.put(R.id.preview_image, 2);
  }
  public ActivityChatPicPrewviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityChatPicPrewviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (com.dranemex.module.docmanager.photoview.PhotoView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the layout tag that mapBindings read from the root; setRootTag then attaches this
    // binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false and changes nothing, and a
    // matching id with an object of another type throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.dranemex.module.docmanager.chat.model.ChatPicPreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dranemex.module.docmanager.chat.model.ChatPicPreviewViewModel viewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
