/*
 * Binding implementation for the main-entry layout. The constructor maps the inflated tree into a
 * two-slot array, with the root in slot 0 and splash_logo_picture in slot 1 through sIdMap, and
 * passes both to the base class. The view model is stored but no expression reads it and nothing
 * is observed, so each rebind only resets the dirty flags.
 */
package com.garmedex.frame.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryViewModel;

import unnamed.BR;

public class FrameMainentryActivityBindingImpl extends FrameMainentryActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sIdMap;

    static {
        INCLUDES = null;
        sIdMap = new SparseIntArray();
        sIdMap.put(R.id.splash_logo_picture, 1);
    }

    private long mDirtyFlags;

    public FrameMainentryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sIdMap));
    }

    private FrameMainentryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 for local fields means this binding observes nothing.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1]);
        // Starts fully dirty; invalidateAll narrows it to 0x2 and requests the first rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other variable ids return false so the caller knows this binding does not accept them.
        if (BR.mainEntryViewModel == variableId) {
            setViewModel((MainEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable MainEntryViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no field was ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
