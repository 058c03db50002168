/*
 * Concrete binding for a crop layout. mapBindings finds all sixteen slots in one pass, the
 * constructor casts slots 1 to 15 to their view types and passes them to the abstract parent, and
 * the ConstraintLayout root in slot 0 stays in a private field. A single dirty-flag word records
 * pending work; executeBindings only clears it, since this class binds no view property.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityDocCropBindingImpl extends ActivityDocCropBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root, so ids are numbered from 1; crop, for example, maps to 15,
    // the last slot of the 16-entry array that mapBindings builds.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_title_layout, 1);
    sViewsWithIds.put(R.id.picture_cropped, 2);
    sViewsWithIds.put(R.id.paper_desc, 3);
    sViewsWithIds.put(R.id.loading, 4);
    sViewsWithIds.put(R.id.bottom_function_layout, 5);
    sViewsWithIds.put(R.id.crop_auto_ly, 6);
    sViewsWithIds.put(R.id.crop_auto_ly_img, 7);
    sViewsWithIds.put(R.id.crop_auto_ly_text, 8);
    sViewsWithIds.put(R.id.crop_all_ly, 9);
    sViewsWithIds.put(R.id.crop_all_ly_img, 10);
    sViewsWithIds.put(R.id.crop_all_ly_text, 11);
    sViewsWithIds.put(R.id.crop_left_ly, 12);
    sViewsWithIds.put(R.id.crop_right_ly, 13);
    sViewsWithIds.put(R.id.next_ly, 14);
    sViewsWithIds.put(R.id.crop, 15);
  }
  public ActivityDocCropBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityDocCropBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so bindings[5]
    // (bottom_function_layout) comes first. A slot index and its cast must change together if a
    // view's type changes in the layout, or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.Button) bindings[15]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[4]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (com.dranemex.module.docmanager.docdetect.view.CropImageView) bindings[2]
        , (android.view.View) bindings[1]
        );
    // The root is read from slot 0 and kept only in this private field, not exposed through the
    // parent.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag that mapBindings used on the root; setRootTag then links this binding to the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending; 0x2L is the only bit this class ever sets.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction or invalidateAll until executeBindings runs and zeroes the
      // flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The id checked is BR.cropViewModel even though the setter is named setViewModel; other ids
    // return false, and a matching id with an object of another type throws ClassCastException.
    if (BR.cropViewModel == variableId) {
      setViewModel((com.dranemex.module.docmanager.docdetect.crop.CropViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dranemex.module.docmanager.docdetect.crop.CropViewModel viewModel) {
    // Stores the reference without marking anything dirty, so this call is not followed by a
    // rebind.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change because the binding registers no observable fields (local
    // field count 0).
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
