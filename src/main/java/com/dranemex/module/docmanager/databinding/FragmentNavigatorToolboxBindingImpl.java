/*
 * Maps fifteen toolbox ids to slots 1 to 15 of an inflated fragment_navigator_toolbox tree, whose
 * root at slot 0 is a scroll view, and passes the views to the base class in slot order. The
 * viewModel variable can be set directly, or by id through setVariable, which forwards to
 * setViewModel. invalidateAll sets a dirty flag in the constructor to mark a pending pass, and
 * executeBindings clears it without touching any view.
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
public class FragmentNavigatorToolboxBindingImpl extends FragmentNavigatorToolboxBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot decides the field: edit_third_item maps to 3, so bindings[3] becomes
        // editThirdItem in the base constructor.
        sViewsWithIds.put(R.id.edit_first_item, 1);
        sViewsWithIds.put(R.id.edit_second_item, 2);
        sViewsWithIds.put(R.id.edit_third_item, 3);
        sViewsWithIds.put(R.id.edit_fourth_item, 4);
        sViewsWithIds.put(R.id.create_first_item, 5);
        sViewsWithIds.put(R.id.create_second_item, 6);
        sViewsWithIds.put(R.id.create_third_item, 7);
        sViewsWithIds.put(R.id.create_fourth_item, 8);
        sViewsWithIds.put(R.id.convert_first_item, 9);
        sViewsWithIds.put(R.id.convert_second_item, 10);
        sViewsWithIds.put(R.id.convert_third_item, 11);
        sViewsWithIds.put(R.id.convert_fourth_item, 12);
        sViewsWithIds.put(R.id.print_first_item, 13);
        sViewsWithIds.put(R.id.print_second_item, 14);
        sViewsWithIds.put(R.id.print_third_item, 15);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNavigatorToolboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentNavigatorToolboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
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
            , (android.view.View) bindings[15]);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // Runs after the root's tag is cleared, so the root then refers to this binding.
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
        // Any other id returns false, which tells the caller this layout has no variable with that
        // id.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.NavigatorToolboxViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.NavigatorToolboxViewModel viewModel) {
        // mDirtyFlags is not touched, so hasPendingBindings keeps the value it had before.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no view depends on the model.
            mDirtyFlags = 0;
        }
    }
}
