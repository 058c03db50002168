/*
 * Sets up the picture main list item: mapBindings locates the root, three text views and an image
 * by id, but nothing here reads the view model, so no field is observed and binding passes change
 * nothing in the views. setViewModel and setVariable just store the model.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BR;

public class RestorePicMainRcvItemviewBindingImpl extends RestorePicMainRcvItemviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // dirty flag bits of the pending bindings
    private long mDirtyFlags = -1;

    public RestorePicMainRcvItemviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Five slots: the root at 0 and the four views that sViewsWithIds places at 1 to 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RestorePicMainRcvItemviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero observed fields; accordingly onFieldChange below returns false for every id.
      super(bindingComponent, root, 0
                  , (android.widget.TextView) bindings[2]
                  , (android.widget.TextView) bindings[3]
                  , (android.widget.ImageView) bindings[4]
                  , (android.widget.TextView) bindings[1]
              );
      // initialize components
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized (this) {
        if (mDirtyFlags != 0) {
          return true;
        }
      }
      return false;
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
        // Bit 0x2 is the only flag used; it just marks a pass as pending until executeBindings
        // clears it.
        mDirtyFlags = 2;
      }
      requestRebind();
    }

      @Override
      protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    protected void executeBindings() {
      // Only clears the mask, which makes hasPendingBindings false; no view is written.
      synchronized (this) {
        mDirtyFlags = 0;
      }
    }

    /**
     * Stores the model without setting a flag or requesting a rebind; no binding here reads it.
     */
    public void setViewModel(@Nullable com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel ViewModel) {
      this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable( int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if (BR.picMainViewModel == variableId) {
        setViewModel((com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel) variable);
      }
      else {
        // Unknown ids return false so the caller can tell the variable was not taken.
        variableSet = false;
      }
      return variableSet;
    }

  static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.pic_main_rcv_title_tv, 1);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.pic_main_rcv_content_tv, 2);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.pic_main_rcv_content_tv2, 3);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.pic_main_rcv_img, 4);
      }
    // views
      @NonNull
      private final android.widget.RelativeLayout rootLayout;
}
