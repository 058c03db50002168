/*
 * Maps the dialog_ai_upload_photo_tips view tree onto this binding and accepts the
 * picEnhanceViewModel variable without binding it to any view. The public constructor asks
 * mapBindings for ten slots, the root plus the nine views listed in sViewsWithIds. The private
 * constructor casts slots 1 to 9 into the superclass fields in that order. invalidateAll then
 * schedules a single pass whose executeBindings only clears mDirtyFlags.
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
public class DialogAiUploadPhotoTipsBindingImpl extends DialogAiUploadPhotoTipsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot number given to each id decides which superclass field receives that view, so
        // changing a number here means changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.blur_background, 2);
        sViewsWithIds.put(R.id.bottom_button, 3);
        sViewsWithIds.put(R.id.countdown_view, 4);
        sViewsWithIds.put(R.id.status_text, 5);
        sViewsWithIds.put(R.id.uploaded_info_layout, 6);
        sViewsWithIds.put(R.id.uploaded_tips_layout, 7);
        sViewsWithIds.put(R.id.uploading_layout, 8);
        sViewsWithIds.put(R.id.vip_button, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogAiUploadPhotoTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the nine mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogAiUploadPhotoTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.cyranor.widget.TradeCountDownView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]);
        // The root must be a ConstraintLayout, or this cast fails while the binding is built.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Only the picEnhanceViewModel id is accepted; other ids return false, so callers can tell
        // the variable is not part of this layout.
        if (BR.picEnhanceViewModel == variableId) {
            setPicEnhanceViewModel((com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel) variable);
            return true;
        }
        return false;
    }

    public void setPicEnhanceViewModel(@Nullable com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel PicEnhanceViewModel) {
        // Storing the view model sets no dirty bit and requests no rebind, so it updates no view.
        this.mPicEnhanceViewModel = PicEnhanceViewModel;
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
