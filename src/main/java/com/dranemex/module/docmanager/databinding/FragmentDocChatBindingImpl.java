/*
 * Resolves the chat layout's 17 views and fills its superclass's fields. It accepts the chat view
 * model through setVariable but never reads it back. invalidateAll marks bit 0x2 dirty and
 * requests a rebind, and executeBindings only clears the flags because the layout binds no
 * expressions.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.chat.model.ChatDocVMViewModel;

import unnamed.BR;

public class FragmentDocChatBindingImpl extends FragmentDocChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps 16 view ids to slots 1 to 16; the root ConstraintLayout takes slot 0, hence the
        // count of 17 given to mapBindings.
        sViewsWithIds.put(R.id.filter_toolbar_rlyt, 1);
        sViewsWithIds.put(R.id.filter_toolbar_back_rlyt, 2);
        sViewsWithIds.put(R.id.crop_bartitle_tv, 3);
        sViewsWithIds.put(R.id.chat_history_iv, 4);
        sViewsWithIds.put(R.id.chat_plus_iv, 5);
        sViewsWithIds.put(R.id.deleteImg, 6);
        sViewsWithIds.put(R.id.messagesList, 7);
        sViewsWithIds.put(R.id.chat_input_ly, 8);
        sViewsWithIds.put(R.id.regenerate_layout, 9);
        sViewsWithIds.put(R.id.regenerate_iv, 10);
        sViewsWithIds.put(R.id.stop_layout, 11);
        sViewsWithIds.put(R.id.stop_iv, 12);
        sViewsWithIds.put(R.id.input, 13);
        sViewsWithIds.put(R.id.chat_import_file_ly, 14);
        sViewsWithIds.put(R.id.import_pic_ly, 15);
        sViewsWithIds.put(R.id.import_document_ly, 16);
    }

    public FragmentDocChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDocChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the superclass parameter at that position. For example,
        // R.id.input goes to slot 13, is cast to ColorMessageInput and becomes inputView, the
        // eleventh view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.dranemex.module.docmanager.chat.widget.ColorMessageInput) bindings[13]
            , (com.dranemex.module.docmanager.chat.chatkit.messages.MessagesList) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        // bindings[0] is both the root and rootLayout, so its plain tag is cleared here, and
        // setRootTag then attaches this binding to that root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings runs; this
                // layout uses 0x2 where the share dialog uses 0x1.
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
        // Only BR.chatDocViewModel is accepted. The value is cast, so a non-null object of another
        // type under that id throws ClassCastException, while null is stored as is; any other id
        // returns false.
        if (BR.chatDocViewModel == variableId) {
            setChatDocVMViewModel((ChatDocVMViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatDocVMViewModel(@Nullable ChatDocVMViewModel ChatDocVMViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, because
        // executeBindings reads no variable.
        this.mChatDocVMViewModel = ChatDocVMViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll writes under, so a flag set on
            // another thread is not lost halfway.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
