/*
 * Builds the translation result binding by giving fifteen layout view ids slots 1 through 15.
 * mapBindings collects those views from the root into a 16-entry array, and the private
 * constructor casts each slot and forwards it to the base constructor. One long of dirty flags
 * drives rebinding: invalidateAll sets it and requests a rebind, executeBindings resets it without
 * touching any view, and hasPendingBindings checks it. setVariable handles only the translation
 * view model id.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityDocTransaltionResultBindingImpl extends ActivityDocTransaltionResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so these ids use 1 through 15 and the array size passed to
        // mapBindings is 16. A new view would take slot 16 and raise that size to 17.
        sViewsWithIds.put(R.id.top_title_layout, 1);
        sViewsWithIds.put(R.id.ocr_image_view, 2);
        sViewsWithIds.put(R.id.iv_switch_image, 3);
        sViewsWithIds.put(R.id.overlayView, 4);
        sViewsWithIds.put(R.id.bottom_sheet, 5);
        sViewsWithIds.put(R.id.tv_hide_image, 6);
        sViewsWithIds.put(R.id.tv_bottomsheet, 7);
        sViewsWithIds.put(R.id.iv_ocr_arrow, 8);
        sViewsWithIds.put(R.id.ocr_result_text, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.bottom_function_layout, 11);
        sViewsWithIds.put(R.id.text_ocr_copy_ly, 12);
        sViewsWithIds.put(R.id.export_docx_ly, 13);
        sViewsWithIds.put(R.id.export_pdf_ly, 14);
        sViewsWithIds.put(R.id.crop_auto_ly_text, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDocTransaltionResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDocTransaltionResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order. Slot 5 (bottom_sheet) is cast to
        // NestedScrollView, slot 7 (tv_bottomsheet) becomes the title TextView, and slots 1 and 4
        // are passed as plain View. A mismatched cast throws ClassCastException while the binding
        // is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[10]
            , (com.dranemex.module.docmanager.photoview.PhotoView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0, the root ConstraintLayout, has its tag cleared, and setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, so the rebind it queues sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer, which Java applied after
                // super() returned.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so the 64-bit value is never seen halfway
            // through a write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only translationViewModel is accepted; for any other id nothing is stored and false is
        // returned.
        if (BR.translationViewModel == variableId) {
            setTranslationViewModel((com.dranemex.module.docmanager.docdetect.translation.model.TranslationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTranslationViewModel(@Nullable com.dranemex.module.docmanager.docdetect.translation.model.TranslationViewModel TranslationViewModel) {
        // Stores the reference alone; no dirty flag is set and no rebind is requested.
        this.mTranslationViewModel = TranslationViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count is 0), so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass, because this binding writes no view
            // attributes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
