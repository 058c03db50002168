/*
 * Concrete binding for the tabbed document detail layout. mapBindings fills six slots: the root
 * LinearLayout in slot 0 stays private, and slots 1 to 5 are cast and passed to the abstract
 * parent. Dirty-flag handling follows the same pattern, with invalidateAll setting a bit and
 * requesting a rebind and executeBindings only clearing the flag.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityDocDocumentTabDetailBindingImpl extends ActivityDocDocumentTabDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Layout ids differ from field names: pdfdetail_toolbar_rlyt fills slot 1, which becomes
    // toolbarRlyt, and pdfdetail_bartitle_tv fills slot 3, which becomes bartitleText.
    sViewsWithIds.put(R.id.pdfdetail_toolbar_rlyt, 1);
    sViewsWithIds.put(R.id.pdfdetail_toolbar_back_rlyt, 2);
    sViewsWithIds.put(R.id.pdfdetail_bartitle_tv, 3);
    sViewsWithIds.put(R.id.document_tabLayout, 4);
    sViewsWithIds.put(R.id.document_viewPager, 5);
  }
  public ActivityDocDocumentTabDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityDocDocumentTabDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes toolbarBackRlyt before toolbarRlyt, so slot 2 is passed ahead of slot 1;
    // swapping them would store the two toolbar views in each other's fields.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HackyViewPager) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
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
    // Accepts only BR.documentDetailViewModel; other ids return false and leave the field
    // unchanged.
    if (BR.documentDetailViewModel == variableId) {
      setViewModel((com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel viewModel) {
    // Assigns the field only; nothing is marked dirty, so this call does not rebind the views.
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
