/*
 * Concrete binding for the layout of ActivityMergePdfDocumentBinding. A static table maps fifteen
 * view ids to slots 1 through 15, and mapBindings walks the inflated tree into a 16-slot array
 * with the root at slot 0. The private constructor casts each slot into the superclass field at
 * the matching parameter position. The layout has no binding expressions, so the dirty-flag cycle
 * of invalidateAll, requestRebind and executeBindings changes no views.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityMergePdfDocumentBindingImpl extends ActivityMergePdfDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array. Their order here is unrelated to the
        // superclass parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_top_title_layout, 1);
        sViewsWithIds.put(R.id.select_top_title_layout, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
        sViewsWithIds.put(R.id.tv_select_info, 4);
        // Example: tv_all_seletc maps to slot 5, and the private constructor passes bindings[5] in
        // the selectAllText position.
        sViewsWithIds.put(R.id.tv_all_seletc, 5);
        sViewsWithIds.put(R.id.pdf_documents_recyclerview, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.my_documents_empty_cy, 8);
        sViewsWithIds.put(R.id.my_documents_empty, 9);
        sViewsWithIds.put(R.id.document_empty_title_ly, 10);
        sViewsWithIds.put(R.id.document_empty_content_ly, 11);
        sViewsWithIds.put(R.id.empty_add_bottom, 12);
        sViewsWithIds.put(R.id.bottom_function_layout, 13);
        sViewsWithIds.put(R.id.pdf_merge_tip_tv, 14);
        sViewsWithIds.put(R.id.pdf_merge_sure_tv, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMergePdfDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot (15) plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMergePdfDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[13] comes first because bottomFunctionLayout is the superclass's first view
        // parameter. Likewise tv_close (slot 3) lands in closeText and tv_select_info (slot 4)
        // lands in selectInfoText. Each cast throws if the view found for an id has another class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept only so its layout tag can be cleared. setRootTag then attaches this
        // binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first rebind.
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
            // A nonzero value stays until executeBindings runs, so this returns true right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted. For any other id nothing is stored and false is returned.
        if (BR.pdfMergeDocumentViewModel == variableId) {
            setPdfMergeDocumentViewModel((com.dranemex.module.docmanager.mvvm.model.PdfMergeDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPdfMergeDocumentViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PdfMergeDocumentViewModel PdfMergeDocumentViewModel) {
        // Stores the reference only. It requests no rebind and sets no dirty bit, and null is
        // accepted.
        this.pdfMergeDocumentViewModel = PdfMergeDocumentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is nothing to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, since no view reads the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
