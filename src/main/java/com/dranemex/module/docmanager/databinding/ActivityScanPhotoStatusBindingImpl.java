/*
 * Binds the scan photo status tree to the five view fields of ActivityScanPhotoStatusBinding and
 * keeps its LinearLayout root in a field. The constructor maps views by id, passes slots 1 to 5
 * up, clears the root's tag, registers the root and requests a rebind. The rebind only zeroes
 * mDirtyFlags under the instance lock, and the stored ScanUploadStatusViewModel is never read by
 * this class.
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
public class ActivityScanPhotoStatusBindingImpl extends ActivityScanPhotoStatusBinding {
    /**
     * Ids map to slots 1 to 5 in the parent's parameter order; slot 0 is the LinearLayout root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_process_now, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_preview, 3);
        sViewsWithIds.put(R.id.progress_anim_view, 4);
        sViewsWithIds.put(R.id.scan_anim_view, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to 1. executeBindings
     * drops it to 0, so a fresh binding reports pending work until its first rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityScanPhotoStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityScanPhotoStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]);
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
        // Only BR.scanUploadStatusViewModel is handled; other ids return false and store nothing.
        if (BR.scanUploadStatusViewModel == variableId) {
            setScanUploadStatusViewModel((com.dranemex.module.docmanager.docdetect.filter.model.ScanUploadStatusViewModel) variable);
            return true;
        }
        return false;
    }

    public void setScanUploadStatusViewModel(@Nullable com.dranemex.module.docmanager.docdetect.filter.model.ScanUploadStatusViewModel ScanUploadStatusViewModel) {
        this.mScanUploadStatusViewModel = ScanUploadStatusViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent gets a local field count of 0, so there are no observed fields whose changes
        // could arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
