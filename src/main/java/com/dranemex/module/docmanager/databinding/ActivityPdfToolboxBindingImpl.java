/*
 * Binds the inflated PDF toolbox layout, whose root is a CoordinatorLayout, to the seventeen view
 * fields of ActivityPdfToolboxBinding, and keeps the PDFToolboxViewModel it is given. Construction
 * runs mapBindings over the view tree, feeds slots 1 to 17 to the parent, clears the root's tag,
 * registers the root and requests a rebind. The rebind pass touches no view; it only resets
 * mDirtyFlags, which every reader and writer accesses under the instance lock.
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
public class ActivityPdfToolboxBindingImpl extends ActivityPdfToolboxBinding {
    /**
     * Maps each view id to its bindings slot in the parent's parameter order, from title_bar at 1
     * to convert_tool_slot_7 at 17. Slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.rl_header, 4);
        sViewsWithIds.put(R.id.page_tool_slot_1, 5);
        sViewsWithIds.put(R.id.page_tool_slot_2, 6);
        sViewsWithIds.put(R.id.page_tool_slot_3, 7);
        sViewsWithIds.put(R.id.page_tool_slot_4, 8);
        sViewsWithIds.put(R.id.page_tool_slot_5, 9);
        sViewsWithIds.put(R.id.page_tool_slot_6, 10);
        sViewsWithIds.put(R.id.convert_tool_slot_1, 11);
        sViewsWithIds.put(R.id.convert_tool_slot_2, 12);
        sViewsWithIds.put(R.id.convert_tool_slot_3, 13);
        sViewsWithIds.put(R.id.convert_tool_slot_4, 14);
        sViewsWithIds.put(R.id.convert_tool_slot_5, 15);
        sViewsWithIds.put(R.id.convert_tool_slot_6, 16);
        sViewsWithIds.put(R.id.convert_tool_slot_7, 17);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1, and
     * executeBindings replaces it with 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPdfToolboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 and the 17 ids of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivityPdfToolboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view in that slot has another type;
        // slot 3, for example, must be an AppBarLayout. Clearing the root's plain tag follows, and
        // setRootTag then stores this binding on the root view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; until it runs, hasPendingBindings
        // reports true.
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
        // Only BR.viewModel is accepted. For any other id the value is ignored, and false tells
        // the caller that the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.PDFToolboxViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.PDFToolboxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so no
        // change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
