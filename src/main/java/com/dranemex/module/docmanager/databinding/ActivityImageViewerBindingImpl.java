/*
 * Builds the image viewer's binding. mapBindings collects the six mapped views plus the root into
 * a seven-slot array, and the private constructor passes them to the superclass in its parameter
 * order, then marks the binding dirty. Dirty flags are kept under the instance lock, and
 * executeBindings only clears them. The view model set through setVariable or setViewModel is
 * stored and not read.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.ImageViewerViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;

import unnamed.BR;

public class ActivityImageViewerBindingImpl extends ActivityImageViewerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 6 follow table order, with slot 0 being the root; the array size 7 in the
        // public constructor must grow with this table.
        sViewsWithIds.put(R.id.pdf_toolbar_rlyt, 1);
        sViewsWithIds.put(R.id.pdfdetail_toolbar_back_rlyt, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.pdf_thumbnail_title_tv, 4);
        sViewsWithIds.put(R.id.photoView, 5);
        sViewsWithIds.put(R.id.bottom_share_Button, 6);
    }

    public ActivityImageViewerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityImageViewerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // For example the share button comes from slot 6 and the PhotoView from slot 5; each cast
        // must match its slot's view type or construction throws ClassCastException.
        super(dataBindingComponent, view, 0, (Button) bindings[6], (ImageView) bindings[3], (TextView) bindings[4], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (PhotoView) bindings[5]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value marks pending work; hasPendingBindings stays true until
            // executeBindings resets it to 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean variableSet = true;
        // Only BR.imageViewerViewModel is accepted, and other ids return false. The object is
        // cast, so a non-null object of a different type throws ClassCastException.
        if (BR.imageViewerViewModel == i) {
            setViewModel((ImageViewerViewModel) obj);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    public void setViewModel(@Nullable ImageViewerViewModel imageViewerViewModel) {
        this.viewModel = imageViewerViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
