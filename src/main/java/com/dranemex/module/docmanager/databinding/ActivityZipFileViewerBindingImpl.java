/*
 * Binds the zip file viewer's inflated tree to the sixteen view fields of
 * ActivityZipFileViewerBinding and keeps its LinearLayout root in a field. The public constructor
 * gathers the root and sixteen id-bearing views with mapBindings. The private one casts slots 1 to
 * 16 for the parent, clears the root's tag, registers the root and requests a rebind. The rebind
 * pass only resets mDirtyFlags, which is always accessed under the instance lock, and the stored
 * view model is not read here.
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
public class ActivityZipFileViewerBindingImpl extends ActivityZipFileViewerBinding {
    /**
     * Ids map to slots 1 to 16, from add_weixin_document_llyt to tv_select_info, in the parent's
     * parameter order. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_weixin_document_llyt, 1);
        sViewsWithIds.put(R.id.back_layout, 2);
        sViewsWithIds.put(R.id.btn_share_selected, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.loading_animation, 7);
        sViewsWithIds.put(R.id.loading_layout, 8);
        sViewsWithIds.put(R.id.pdf_thumbnail_title_tv, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.share_button, 11);
        sViewsWithIds.put(R.id.tv_current_path, 12);
        sViewsWithIds.put(R.id.tv_empty_desc, 13);
        sViewsWithIds.put(R.id.tv_empty_title, 14);
        sViewsWithIds.put(R.id.tv_open_permission, 15);
        sViewsWithIds.put(R.id.tv_select_info, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first; invalidateAll narrows the value to 1 and executeBindings clears
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityZipFileViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 and the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityZipFileViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot has another type; slot 10,
        // for example, must be a RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag next stores this binding on the root view.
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
        // Accepts only BR.zipFileViewerViewModel. Other ids return false, and a value of the wrong
        // type throws at the cast.
        if (BR.zipFileViewerViewModel == variableId) {
            setZipFileViewerViewModel((com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setZipFileViewerViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.ZipFileViewerViewModel ZipFileViewerViewModel) {
        this.mZipFileViewerViewModel = ZipFileViewerViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since 0 is passed as the local field count, so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; clearing the flags is enough to make hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
