/*
 * Builds the text OCR binding by mapping twelve view ids to slots 1 through 12 and gathering those
 * views from the root with mapBindings. Each slot is cast to its view class and passed to the base
 * constructor. Dirty tracking is one long held under the binding's lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it without writing to any view, and hasPendingBindings
 * tests it against zero. Only the textOCRViewModel variable is accepted.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityDocTextOcrBindingImpl extends ActivityDocTextOcrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 belongs to the root, so these ids take 1 through 12 and mapBindings is sized 13.
        sViewsWithIds.put(R.id.top_title_layout, 1);
        sViewsWithIds.put(R.id.ocr_image_view, 2);
        sViewsWithIds.put(R.id.bottom_sheet, 3);
        sViewsWithIds.put(R.id.tv_hide_image, 4);
        sViewsWithIds.put(R.id.iv_ocr_arrow, 5);
        sViewsWithIds.put(R.id.ocr_result_text, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.bottom_function_layout, 8);
        sViewsWithIds.put(R.id.text_ocr_copy_ly, 9);
        sViewsWithIds.put(R.id.export_docx_ly, 10);
        sViewsWithIds.put(R.id.export_pdf_ly, 11);
        sViewsWithIds.put(R.id.crop_auto_ly_text, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDocTextOcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDocTextOcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the base constructor's, not slot order. For instance, slot 4
        // (tv_hide_image) becomes hideImageLayout as a LinearLayout, slot 12 (crop_auto_ly_text)
        // is cast to TextView, and slot 1 is passed as a plain View. A view whose class differs
        // from its cast fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[7]
            , (com.dranemex.module.docmanager.photoview.PhotoView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root ConstraintLayout in slot 0 has its tag cleared before setRootTag ties the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so the rebind it schedules runs against a binding whose view fields are all
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overrides the all-ones field initializer, which has already run by the time the
                // constructor body calls this method.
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
        // Matches only textOCRViewModel; every other id leaves the state unchanged and returns
        // false.
        if (BR.textOCRViewModel == variableId) {
            setTextOcrViewModel((com.dranemex.module.docmanager.docdetect.ocr.model.TextOCRViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextOcrViewModel(@Nullable com.dranemex.module.docmanager.docdetect.ocr.model.TextOCRViewModel TextOcrViewModel) {
        // Only stores the reference; it sets no dirty flag and schedules no rebind.
        this.mTextOcrViewModel = TextOcrViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This pass only resets the flags; no view is read or written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
