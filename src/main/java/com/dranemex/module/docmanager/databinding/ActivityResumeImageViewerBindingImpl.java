/*
 * Binds the resume image viewer's inflated tree to the five view fields of
 * ActivityResumeImageViewerBinding, and keeps the LinearLayout root in a field of its own. The
 * constructor maps views by id, passes slots 1 to 5 up, clears the root's tag, registers the root
 * and requests a rebind. executeBindings then only clears mDirtyFlags under the instance lock.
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
public class ActivityResumeImageViewerBindingImpl extends ActivityResumeImageViewerBinding {
    /**
     * Slot numbers follow the parent constructor's parameter order. Slot 0 is the root, so the
     * bindings array needs 6 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_share_layout, 1);
        sViewsWithIds.put(R.id.photo_view, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.toolbar_back_layout, 4);
        sViewsWithIds.put(R.id.vip_crown_image_view, 5);
    }

    /**
     * Holds slot 0 of the bindings array; its tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityResumeImageViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityResumeImageViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.dranemex.module.docmanager.photoview.PhotoView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]);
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
        // Leaves executeBindings to the framework; hasPendingBindings stays true until it runs.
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
        // Accepts only BR.resumeImageViewerViewModel. A value of another type throws
        // ClassCastException at the cast, and any other id returns false with nothing stored.
        if (BR.resumeImageViewerViewModel == variableId) {
            setResumeImageViewerViewModel((com.dranemex.module.docmanager.mvvm.model.ResumeImageViewerViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Declared here rather than in the parent, so callers need this concrete type, or setVariable,
     * to set the view model.
     */
    public void setResumeImageViewerViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.ResumeImageViewerViewModel ResumeImageViewerViewModel) {
        this.mResumeImageViewerViewModel = ResumeImageViewerViewModel;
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
