/*
 * Builds the crop and filter binding from an inflated root. The public constructor has mapBindings
 * fill a 38-slot array, placing each view whose ID appears in sViewsWithIds at its listed slot and
 * the root at slot 0. The private constructor casts the slots and passes them to
 * ActivityDocFilterBinding in its parameter order. mDirtyFlags marks a pending binding pass:
 * invalidateAll sets it and executeBindings clears it. executeBindings updates no views, because
 * no expression reads mFilterViewModel.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;

import unnamed.BR;

/**
 * Concrete subclass that supplies ActivityDocFilterBinding's views and implements its variable and
 * rebind hooks.
 */
public class ActivityDocFilterBindingImpl extends ActivityDocFilterBinding  {

    /**
     * Null: the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Table from resource ID to slot; slots 1 to 37 are each used once, leaving slot 0 for the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_toolbar_rlyt, 1);
        sViewsWithIds.put(R.id.filter_toolbar_back_rlyt, 2);
        sViewsWithIds.put(R.id.crop_bartitle_tv, 3);
        sViewsWithIds.put(R.id.filter_bartitle_tv, 4);
        sViewsWithIds.put(R.id.print_pdf_iv, 5);
        sViewsWithIds.put(R.id.crop_pic_container, 6);
        sViewsWithIds.put(R.id.picture_cropping, 7);
        sViewsWithIds.put(R.id.crop_filter_container, 8);
        sViewsWithIds.put(R.id.picture_cropped, 9);
        sViewsWithIds.put(R.id.picture_watermark, 10);
        sViewsWithIds.put(R.id.no_network_toast_tv, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.paper_desc, 13);
        sViewsWithIds.put(R.id.crop_scaning, 14);
        sViewsWithIds.put(R.id.crop_filtered, 15);
        sViewsWithIds.put(R.id.crop_bottom_function_container, 16);
        sViewsWithIds.put(R.id.crop_bottom_function_layout, 17);
        sViewsWithIds.put(R.id.crop_auto_ly, 18);
        sViewsWithIds.put(R.id.crop_auto_ly_img, 19);
        sViewsWithIds.put(R.id.crop_auto_ly_text, 20);
        sViewsWithIds.put(R.id.crop_all_ly, 21);
        sViewsWithIds.put(R.id.crop_all_ly_img, 22);
        sViewsWithIds.put(R.id.crop_all_ly_text, 23);
        sViewsWithIds.put(R.id.crop_left_ly, 24);
        sViewsWithIds.put(R.id.crop_right_ly, 25);
        sViewsWithIds.put(R.id.next_confirm_ly, 26);
        // Example: ID crop goes to slot 27, and bindings[27] is cast to Button and passed second,
        // becoming cropButton.
        sViewsWithIds.put(R.id.crop, 27);
        sViewsWithIds.put(R.id.crop_filter_bottom_function_container, 28);
        sViewsWithIds.put(R.id.bottom_function_layout, 29);
        sViewsWithIds.put(R.id.filter_watermark_ly, 30);
        sViewsWithIds.put(R.id.filter_add_watermark_tv, 31);
        sViewsWithIds.put(R.id.filter_ocr_ly, 32);
        sViewsWithIds.put(R.id.filter_docx_ly, 33);
        sViewsWithIds.put(R.id.filter_pdf_ly, 34);
        sViewsWithIds.put(R.id.crop_filter_auto_ly_text, 35);
        sViewsWithIds.put(R.id.next_save_ly, 36);
        // Slot 37 is the highest, so the array needs 38 entries.
        sViewsWithIds.put(R.id.save, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    /**
     * Entry point for an inflated root: mapBindings walks the root's view tree once and returns
     * the filled array.
     */
    public ActivityDocFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 must exceed the highest slot in sViewsWithIds, which is 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityDocFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, matching onFieldChange always returning false. Each cast
        // must fit both the layout's view class and the ActivityDocFilterBinding parameter at the
        // same position; for example, bindings[7] goes to pictureCropping as a CropImageView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.Button) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[30]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.dranemex.module.docmanager.photoview.PhotoView) bindings[9]
            , (com.dranemex.module.docmanager.docdetect.view.CropImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[37]
            );
        // Slot 0 is the root ConstraintLayout, which is held only here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognize the root view.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Schedules the binding pass rather than running it inside this call.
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

    /**
     * Returns true only for BR.filterViewModel; other IDs return false and store nothing, and a
     * value that is not a FilterViewModel fails the cast for that ID.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.filterViewModel == variableId) {
            setFilterViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without marking the binding dirty or requesting a rebind; no expression
     * reads it, so the views do not change.
     */
    public void setFilterViewModel(@Nullable FilterViewModel FilterViewModel) {
        this.mFilterViewModel = FilterViewModel;
    }

    /**
     * No observable fields are registered, so there is never a change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flags under the monitor and sets no view properties.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
