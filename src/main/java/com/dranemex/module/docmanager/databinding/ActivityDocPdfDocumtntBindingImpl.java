/*
 * Binds a layout of title bars, selection text views, a recycler view, loading and animation views
 * and empty-state views to the fields of ActivityDocPdfDocumtntBinding. mapBindings fills a
 * 15-slot array from the root's tree, with sViewsWithIds giving each identified view's slot and
 * slot 0 holding the root. The private constructor casts these slots and passes them to the
 * superclass. mDirtyFlags tracks a pending pass, but executeBindings only clears it, and
 * setPdfDocumentViewModel only stores the view model.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityDocPdfDocumtntBindingImpl extends ActivityDocPdfDocumtntBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 are each used once; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // default_top_title_layout is cast only to View in the constructor, so code that reaches
        // it through the binding gets no layout-specific methods.
        sViewsWithIds.put(R.id.default_top_title_layout, 1);
        sViewsWithIds.put(R.id.select_top_title_layout, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
        sViewsWithIds.put(R.id.tv_select_info, 4);
        sViewsWithIds.put(R.id.tv_all_seletc, 5);
        // Example: ID pdf_documents_recyclerview lands in slot 6, and bindings[6] is cast to
        // RecyclerView as the tenth superclass view argument.
        sViewsWithIds.put(R.id.pdf_documents_recyclerview, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.convert_loading_layout, 8);
        sViewsWithIds.put(R.id.convert_animation, 9);
        sViewsWithIds.put(R.id.my_documents_empty_cy, 10);
        sViewsWithIds.put(R.id.my_documents_empty, 11);
        sViewsWithIds.put(R.id.document_empty_title_ly, 12);
        sViewsWithIds.put(R.id.document_empty_content_ly, 13);
        sViewsWithIds.put(R.id.empty_add_bottom, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ActivityDocPdfDocumtntBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDocPdfDocumtntBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields; the casts must match the superclass parameters by
        // position.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks a pending pass and schedules it.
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

    /**
     * True only for BR.pdfDocumentViewModel; a value of another class for that ID throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pdfDocumentViewModel == variableId) {
            setPdfDocumentViewModel((com.dranemex.module.docmanager.mvvm.model.PdfDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; no rebind is requested and no expression reads it.
     */
    public void setPdfDocumentViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PdfDocumentViewModel PdfDocumentViewModel) {
        this.mPdfDocumentViewModel = PdfDocumentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags without touching any view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
