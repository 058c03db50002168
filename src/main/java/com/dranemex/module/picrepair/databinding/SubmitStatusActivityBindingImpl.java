/*
 * Binds the submit-status activity layout, which includes image_progress_bar_layout as a nested
 * binding. The constructor maps 22 view slots and passes the typed views and the child binding to
 * the superclass. It then registers the child as the one observed field and schedules a rebind.
 * Invalidation, pending-work checks, the lifecycle owner and each binding pass are all forwarded
 * to the child, so both bindings move together. A whole-binding change notice from the child sets
 * bit 0x1 and asks for a rebind of this binding. This binding's executeBindings only clears its
 * own flags and then runs the child's bindings.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dranemex.module.picrepair.R;

import unnamed.BR;

public class SubmitStatusActivityBindingImpl extends SubmitStatusActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view at slot 1, the ConstraintLayout kept as
        // mContainingBinding, and its binding goes into slot 2 of the same 22-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"image_progress_bar_layout"},
            new int[] {2},
            new int[] {com.dranemex.module.picrepair.R.layout.image_progress_bar_layout});
        // Slots 3 to 21 are plain views looked up by id; slots 0 to 2 are the root, the include's
        // container and the child binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.public_toolbar_back, 3);
        sViewsWithIds.put(R.id.public_toolbar_img_back, 4);
        sViewsWithIds.put(R.id.layout_blue_background, 5);
        sViewsWithIds.put(R.id.ivProcessing, 6);
        sViewsWithIds.put(R.id.tv_submit_msg, 7);
        sViewsWithIds.put(R.id.tv_queue_processing_msg, 8);
        sViewsWithIds.put(R.id.cy_image_queue_flow, 9);
        sViewsWithIds.put(R.id.img_flow, 10);
        sViewsWithIds.put(R.id.tv_image_submitted, 11);
        sViewsWithIds.put(R.id.tv_image_submitted_status, 12);
        sViewsWithIds.put(R.id.tv_queue_reviewing, 13);
        sViewsWithIds.put(R.id.tv_queue_reviewing_status, 14);
        sViewsWithIds.put(R.id.tv_expert_handling, 15);
        sViewsWithIds.put(R.id.tv_expert_handling_status, 16);
        sViewsWithIds.put(R.id.image_progress_bar__ry, 17);
        sViewsWithIds.put(R.id.image_progress_bar_animation, 18);
        sViewsWithIds.put(R.id.speed_bottom_cy, 19);
        sViewsWithIds.put(R.id.btn_speedup_ad, 20);
        sViewsWithIds.put(R.id.pay_btn_speedup, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainingBinding;

    public SubmitStatusActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SubmitStatusActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single child binding that
        // onFieldChange handles as field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.dranemex.module.picrepair.databinding.ImageProgressBarLayoutBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Links the included child binding to this binding as its container.
        setContainedBinding(this.imageProgressBarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mContainingBinding = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mContainingBinding.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is this layout's whole-binding bit, above the child's bit 0x1; the child is
                // invalidated as well, so both rebind.
                mDirtyFlags = 0x4L;
        }
        imageProgressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the child counts as pending here.
        if (imageProgressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so both bindings observe under one lifecycle.
        imageProgressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.picEnhanceViewModel == variableId) {
            setViewModel((com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included child binding; any other id is not observed and returns
                // false.
                return onChangeImageProgressBarLayout((com.dranemex.module.picrepair.databinding.ImageProgressBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageProgressBarLayout(com.dranemex.module.picrepair.databinding.ImageProgressBarLayoutBinding ImageProgressBarLayout, int fieldId) {
        // Only a whole-binding change (BR._all) of the child dirties this binding; a
        // single-property change returns false and leaves mDirtyFlags as it was.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are reset, since this
        // layout sets no values of its own.
        executeBindingsOn(imageProgressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
