/*
 * Connects the album_detail_fragment view tree to this binding and accepts the viewModel variable
 * without using it in any view. mapBindings fills a two-slot array, with the root in slot 0 and
 * the container in slot 1, and the private constructor passes the container up. invalidateAll then
 * schedules a pass that only clears the dirty flag.
 */
package com.dranemex.module.picrepair.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dranemex.module.picrepair.R;

import unnamed.BR;

/**
 * The layout has no bound expressions; the view model is only stored.
 */
public class AlbumDetailFragmentBindingImpl extends AlbumDetailFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AlbumDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AlbumDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]);
        // The root is expected to be a LinearLayout; any other root type fails this cast while the
        // binding is built.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Only the viewModel id is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.basemvvmlibrary.BaseViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.dranemex.basemvvmlibrary.BaseViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so a new view model changes no view.
        this.mViewModel = ViewModel;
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
