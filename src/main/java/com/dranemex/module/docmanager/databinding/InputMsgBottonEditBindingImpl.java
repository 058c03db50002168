/*
 * Creates InputMsgBottonEditBinding from an inflated root. Fifteen ids are mapped to array slots,
 * and each slot is cast into the parent's fields in positional order. The only state it keeps is a
 * dirty flag: set to 0x1L on construction, reported by hasPendingBindings, and cleared by
 * executeBindings. There are no variables or observed fields, so setVariable and onFieldChange
 * store nothing.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

/**
 * Unlike the other bindings in this package, this class does not use BR and stores no model.
 */
public class InputMsgBottonEditBindingImpl extends InputMsgBottonEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 15 in listing order, and slot 0 is kept for the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputContainerCy, 1);
        sViewsWithIds.put(R.id.inputFileContainerCy, 2);
        sViewsWithIds.put(R.id.file_layout, 3);
        sViewsWithIds.put(R.id.chat_file_msg, 4);
        sViewsWithIds.put(R.id.file_name, 5);
        sViewsWithIds.put(R.id.file_type, 6);
        sViewsWithIds.put(R.id.chat_file_iv, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.chat_file_close_iv, 9);
        sViewsWithIds.put(R.id.input_view_line, 10);
        sViewsWithIds.put(R.id.inputContainer, 11);
        sViewsWithIds.put(R.id.mikeButton, 12);
        sViewsWithIds.put(R.id.messageInput, 13);
        sViewsWithIds.put(R.id.importButton, 14);
        sViewsWithIds.put(R.id.sendButton, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InputMsgBottonEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the fifteen mapped ids plus the root slot. It must exceed the largest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private InputMsgBottonEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot of its id. For example, R.id.chat_file_close_iv maps to 9, so
        // bindings[9] is passed first and fills chatFileCloseIcon, and R.id.mikeButton maps to 12
        // and fills micButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1L and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value here is 0x1L, whereas the model-carrying bindings in this package use
                // 0x2L. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing the value or changing the dirty flag.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the binding was created with zero observable local
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only work done, and it happens under the same lock as
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
