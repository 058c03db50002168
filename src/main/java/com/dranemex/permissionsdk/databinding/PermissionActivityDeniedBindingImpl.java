/*
 * Binds the denied-permission layout to a PermissionDeniedViewModel. The setter and field changes
 * only set bits in mDirtyFlags and schedule a rebind. executeBindings later reads and clears those
 * bits under the lock and pushes the message text and the click listener into the views.
 */
package com.dranemex.permissionsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedViewModel;

import unnamed.BR;
import unnamed.BindingClickListener;

/**
 * Slot 0 is the root, 1 the message (viewModel.message, observed as local field 0), 2 the button
 * (its click calls viewModel.notifyDenied()).
 */
public class PermissionActivityDeniedBindingImpl extends PermissionActivityDeniedBinding
        implements BindingClickListener.Listener {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    // 0x1 message field, 0x2 view model, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PermissionActivityDeniedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 tagged views into an array indexed by tag number,
        // which the private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PermissionActivityDeniedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        // Replaces the all-ones start value with the invalidate-all bit alone, so the first pass
        // sets both the click listener and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.permissionDeniedViewModel == variableId) {
            setPermissionDeniedViewModel((PermissionDeniedViewModel) variable);
            return true;
        }
        return false;
    }

    public void setPermissionDeniedViewModel(@Nullable PermissionDeniedViewModel PermissionDeniedViewModel) {
        this.mPermissionDeniedViewModel = PermissionDeniedViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass refresh the text and the observer. It skips the click
            // listener, since 0x2 & 0x4 is 0 and only 0x4 sets it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.permissionDeniedViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the message field's whole value (BR._all) marks bit 0x1. Returning true
        // lets the base class schedule the rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means changes arriving during this pass
            // set bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionDeniedViewModel viewModel = mPermissionDeniedViewModel;
        String message = null;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> messageField = viewModel != null ? viewModel.message : null;
            // Re-registering on each pass stops observing a former view model's field and watches
            // the current one. With a null view model the text becomes null.
            updateRegistration(0, messageField);
            message = messageField != null ? messageField.get() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, message);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, since 1 is the only callback. With no view model set, a click
        // does nothing.
        PermissionDeniedViewModel viewModel = mPermissionDeniedViewModel;
        if (viewModel != null) {
            viewModel.notifyDenied();
        }
    }
}
