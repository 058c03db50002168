/*
 * Connects the inflated PDF split layout to the view fields of ActivityPdfSplitBinding and holds a
 * PDFSplitViewModel reference. The public constructor has mapBindings collect the root and eleven
 * id-bearing views into an array. The private one then passes slots 1 to 11 to the parent in
 * order, clears the root's tag, registers the root and marks the binding dirty. Later the
 * framework calls executeBindings, which only clears mDirtyFlags, the one mutable field, read and
 * written under the instance lock.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

/**
 * The layout has no bound expressions; the view model is only stored.
 */
public class ActivityPdfSplitBindingImpl extends ActivityPdfSplitBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at 1,
     * and each slot must match the parent constructor's parameter order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdf_toolbar_rlyt, 1);
        sViewsWithIds.put(R.id.pdfdetail_toolbar, 2);
        sViewsWithIds.put(R.id.pdf_thumbnail_title_tv, 3);
        sViewsWithIds.put(R.id.pdf_page_rv, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.add_llyt, 6);
        sViewsWithIds.put(R.id.delete_llyt, 7);
        sViewsWithIds.put(R.id.rotate_llyt, 8);
        sViewsWithIds.put(R.id.extract_llyt, 9);
        sViewsWithIds.put(R.id.save_llyt, 10);
        sViewsWithIds.put(R.id.save_tv, 11);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPdfSplitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the root plus the 11 mapped ids, so adding an id to sViewsWithIds means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityPdfSplitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the scheduled
        // executeBindings runs and zeroes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel. A value of another type throws ClassCastException at
        // the cast before anything is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
