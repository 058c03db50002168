/*
 * Binds album_empty_fragment, whose only mapped view is its root, and runs a binding cycle that
 * changes nothing. mapBindings is asked for a single slot and the root is stored as mboundView0.
 * invalidateAll then schedules one pass that resets the dirty flag.
 */
package com.dranemex.module.picrepair.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dranemex.module.picrepair.R;

/**
 * The layout has no bound expressions; it has no variables.
 */
public class AlbumEmptyFragmentBindingImpl extends AlbumEmptyFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map stays empty because no view in this layout is looked up by id.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AlbumEmptyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private AlbumEmptyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then stores this binding
        // on the root, so later bind calls return it instead of building a new one.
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
        return false;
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
