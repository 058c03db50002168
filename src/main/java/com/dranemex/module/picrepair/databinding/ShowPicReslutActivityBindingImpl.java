/*
 * Binds an activity layout holding a title bar and an ImageCompareSlider, and it has no bound
 * expressions. The constructor fills a three-slot view array, passes the two id views to the
 * superclass and invalidates to schedule a rebind. setVariable accepts only the
 * showPicResultViewModel id and stores the model. executeBindings just clears the dirty flag, so
 * nothing is written to the views.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.picrepair.R;

import unnamed.BR;

public class ShowPicReslutActivityBindingImpl extends ShowPicReslutActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_title_layout, 1);
        sViewsWithIds.put(R.id.sticker_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShowPicReslutActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is slot 0 for the root LinearLayout plus the id slots 1 and 2 mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShowPicReslutActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dranemex.module.picrepair.widget.ImageCompareSlider) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the whole layout dirty; hasPendingBindings then returns true until
                // executeBindings resets the flag to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showPicResultViewModel == variableId) {
            setViewModel((com.dranemex.module.picrepair.mvvm.model.ShowPicResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id, telling the caller this layout has no such variable.
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.picrepair.mvvm.model.ShowPicResultViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
