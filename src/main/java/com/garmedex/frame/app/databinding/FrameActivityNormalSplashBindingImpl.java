/*
 * Data-binding implementation for the normal splash layout. The public constructor maps the
 * inflated tree into a four-slot array, with the root in slot 0 and three views placed by id
 * through sIdMap, and hands them to the base binding. A view model can be set, but no expression
 * reads it and no field is observed, so a rebind only clears the dirty flags.
 */
package com.garmedex.frame.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel;

import unnamed.BR;

public class FrameActivityNormalSplashBindingImpl extends FrameActivityNormalSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sIdMap;

    static {
        INCLUDES = null;
        sIdMap = new SparseIntArray();
        // Slot numbers here must stay below the count of 4 passed to mapBindings; slot 0 is the
        // root.
        sIdMap.put(R.id.splash_logo_picture, 1);
        sIdMap.put(R.id.splash_express_ad_constrain, 2);
        sIdMap.put(R.id.splash_ad_logo_iv, 3);
    }

    private long mDirtyFlags;

    public FrameActivityNormalSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sIdMap));
    }

    private FrameActivityNormalSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own order: root, slot 3, slot 2, then slot
        // 1; the 0 means no observable fields.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (FrameLayout) bindings[2], (ImageView) bindings[1]);
        // All bits start set; invalidateAll then narrows them to 0x2, the only bit this binding
        // uses.
        this.mDirtyFlags = -1L;
        rootLayout.setTag(null);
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
        if (BR.normalSplashViewModel == variableId) {
            setViewModel((NormalSplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: it neither marks bits dirty nor requests a rebind, since nothing
     * is bound to it.
     */
    public void setViewModel(@Nullable NormalSplashViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
