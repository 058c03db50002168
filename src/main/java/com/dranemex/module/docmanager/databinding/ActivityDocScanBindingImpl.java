/*
 * Fills the document scan screen's binding. Twenty-seven layout view ids are mapped to slots 1
 * through 27, and mapBindings collects those views from the root into a 28-entry array. The
 * private constructor casts each slot and passes it to the base constructor. Dirty state is one
 * long: invalidateAll sets it and asks for a rebind, executeBindings resets it without touching
 * any view, and hasPendingBindings checks it against zero. setVariable accepts only the scan view
 * model id.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityDocScanBindingImpl extends ActivityDocScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 holds the root, and the largest slot, 27, is why
        // mapBindings is asked for 28 entries. A new view needs the next free slot, 28, and the
        // count raised to 29.
        sViewsWithIds.put(R.id.cameraPreviewContainer, 1);
        sViewsWithIds.put(R.id.sv_camera, 2);
        sViewsWithIds.put(R.id.ivBoundingBox, 3);
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.public_toolbar_rlyt, 5);
        sViewsWithIds.put(R.id.public_toolbar_back, 6);
        sViewsWithIds.put(R.id.auto_identify, 7);
        sViewsWithIds.put(R.id.language_rlyt, 8);
        sViewsWithIds.put(R.id.tv_left_language, 9);
        sViewsWithIds.put(R.id.tv_arrow, 10);
        sViewsWithIds.put(R.id.tv_right_language, 11);
        sViewsWithIds.put(R.id.camera_toast_tv, 12);
        sViewsWithIds.put(R.id.camera_permission_llyt, 13);
        sViewsWithIds.put(R.id.camera_permission_title_tv, 14);
        sViewsWithIds.put(R.id.camera_permission_content_tv, 15);
        sViewsWithIds.put(R.id.camera_permission_btn, 16);
        sViewsWithIds.put(R.id.tabLayout, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
        sViewsWithIds.put(R.id.bottomPanel, 19);
        sViewsWithIds.put(R.id.flash, 20);
        sViewsWithIds.put(R.id.multi_image_back, 21);
        sViewsWithIds.put(R.id.import_pdf_ly, 22);
        sViewsWithIds.put(R.id.shut, 23);
        sViewsWithIds.put(R.id.import_gallery_ly, 24);
        sViewsWithIds.put(R.id.multi_gallery_rlyt, 25);
        sViewsWithIds.put(R.id.multi_gallery_iv, 26);
        sViewsWithIds.put(R.id.multi_gallery_num, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDocScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityDocScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, so the slot numbers jump around.
        // The first argument is slot 7 (auto_identify) as an ImageView, the second is slot 19 as a
        // ConstraintLayout, and slot 2 (sv_camera) becomes a CameraX PreviewView. A cast that
        // doesn't match the inflated view's class throws ClassCastException while the binding is
        // built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (androidx.camera.view.PreviewView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 is the root ConstraintLayout; its tag is nulled, and then setRootTag links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the rebind it schedules never sees a half-built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value, which Java's field initializer applies
                // after super() returns and before this constructor's body runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed; the read takes the same lock as the
            // writes, so a 64-bit value is never seen mid-update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the scanViewModel id is handled; for any other id nothing is stored and false is
        // returned.
        if (BR.scanViewModel == variableId) {
            setScanViewModel((com.dranemex.module.docmanager.docdetect.model.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScanViewModel(@Nullable com.dranemex.module.docmanager.docdetect.model.ScanViewModel ScanViewModel) {
        // Assigns the inherited field only, without setting a dirty bit or requesting a rebind.
        this.mScanViewModel = ScanViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so a change callback never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A binding pass just clears the flags, since this pass writes no view attributes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
