/*
 * Wires the activity_pdf_page_select views to their fields through a fixed id-to-slot table and
 * passes them to the parent constructor in slot order. setViewModel only stores the value and
 * marks nothing dirty. executeBindings just clears the flags, so a new view model changes no
 * views.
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
public class ActivityPdfPageSelectBindingImpl extends ActivityPdfPageSelectBinding {
    /**
     * Slot 0 of the array that mapBindings fills is the root; R.id.page_recycler_view maps to 4,
     * so bindings[4] becomes pageRecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdf_toolbar_rlyt, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.pdf_thumbnail_title_tv, 3);
        sViewsWithIds.put(R.id.page_recycler_view, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
    }

    /**
     * All bits start set; invalidateAll in the constructor narrows this to 0x1, and any non-zero
     * value counts as a pending rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPdfPageSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityPdfPageSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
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
        // Returns false for any other variable id, so the caller knows it was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.PDFPageSelectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PDFPageSelectViewModel viewModel) {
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
