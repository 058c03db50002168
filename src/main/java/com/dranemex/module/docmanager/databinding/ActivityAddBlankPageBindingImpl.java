/*
 * Wires the activity_add_blank_page views to their fields by looking up each view id in a fixed
 * table and passing the found views to the parent constructor in slot order. Its one variable,
 * viewModel, is only stored: setViewModel marks nothing dirty, so a new value triggers no rebind.
 * The dirty flags start with all bits set, are cut to one bit by invalidateAll during
 * construction, and are cleared by executeBindings, which touches no views.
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
public class ActivityAddBlankPageBindingImpl extends ActivityAddBlankPageBinding {
    /**
     * Maps view ids to slots of the array that mapBindings fills, with slot 0 holding the root;
     * R.id.btn_confirm maps to 11, so bindings[11] becomes btnConfirm.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_preview, 2);
        sViewsWithIds.put(R.id.rg_page_style, 3);
        sViewsWithIds.put(R.id.iv_color_white, 4);
        sViewsWithIds.put(R.id.iv_color_beige, 5);
        sViewsWithIds.put(R.id.iv_color_black, 6);
        sViewsWithIds.put(R.id.iv_color_pink, 7);
        sViewsWithIds.put(R.id.btn_minus, 8);
        sViewsWithIds.put(R.id.tv_page_count, 9);
        sViewsWithIds.put(R.id.btn_plus, 10);
        sViewsWithIds.put(R.id.btn_confirm, 11);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddBlankPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold the root plus the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityAddBlankPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Runs after the field initializer, so the flags drop from all ones to 0x1 and a rebind is
        // requested.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.AddBlankPageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.AddBlankPageViewModel viewModel) {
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
