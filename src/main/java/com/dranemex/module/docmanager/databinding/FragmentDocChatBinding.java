/*
 * Declares the chat screen's view references as public final fields, plus a protected bindable
 * slot for the chat view model. A concrete subclass resolves each view and passes it to the single
 * protected constructor, and all rebind logic is left to that subclass.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.chat.chatkit.messages.MessagesList;
import com.dranemex.module.docmanager.chat.model.ChatDocVMViewModel;
import com.dranemex.module.docmanager.chat.widget.ColorMessageInput;

public abstract class FragmentDocChatBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ChatDocVMViewModel mChatDocVMViewModel;
    //region fields
    @NonNull
    public final ImageView chatHistoryIv;
    @NonNull
    public final LinearLayout chatImportFileLayout;
    @NonNull
    public final LinearLayout chatInputLayout;
    @NonNull
    public final ImageView chatPlusIv;
    @NonNull
    public final TextView cropBarTitleTv;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final RelativeLayout filterToolbarBackLayout;
    @NonNull
    public final RelativeLayout filterToolbarLayout;
    @NonNull
    public final LinearLayout importDocumentLayout;
    @NonNull
    public final LinearLayout importPicLayout;
    /**
     * Custom input widget from the chat package; the Impl fills it by casting slot 13, which holds
     * R.id.input.
     */
    @NonNull
    public final ColorMessageInput inputView;
    /**
     * Filled from slot 7 (R.id.messagesList) and typed as the module's own MessagesList, so
     * callers reach its API without a cast.
     */
    @NonNull
    public final MessagesList messagesList;
    @NonNull
    public final ImageView regenerateIv;
    @NonNull
    public final LinearLayout regenerateLayout;
    /**
     * Unlike the other fields, this holds the layout root from slot 0; the Impl clears its tag
     * after construction.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView stopIv;
    @NonNull
    public final LinearLayout stopLayout;
    //endregion

    //region constructor
    protected FragmentDocChatBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chatHistoryIv, LinearLayout chatImportFileLayout, LinearLayout chatInputLayout, ImageView chatPlusIv, TextView cropBarTitleTv, ImageView deleteImage, RelativeLayout filterToolbarBackLayout, RelativeLayout filterToolbarLayout, LinearLayout importDocumentLayout, LinearLayout importPicLayout, ColorMessageInput inputView, MessagesList messagesList, ImageView regenerateIv, LinearLayout regenerateLayout, ConstraintLayout rootLayout, ImageView stopIv, LinearLayout stopLayout) {
        // _localFieldCount is forwarded so the base class can size its observable-field tracking;
        // the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each of the 17 parameters is stored in the field of the same name, in alphabetical field
        // order. If a call swaps two views of the same type, such as stopLayout and
        // regenerateLayout, it still compiles but each view lands in the other's field.
        this.chatHistoryIv = chatHistoryIv;
        this.chatImportFileLayout = chatImportFileLayout;
        this.chatInputLayout = chatInputLayout;
        this.chatPlusIv = chatPlusIv;
        this.cropBarTitleTv = cropBarTitleTv;
        this.deleteImage = deleteImage;
        this.filterToolbarBackLayout = filterToolbarBackLayout;
        this.filterToolbarLayout = filterToolbarLayout;
        this.importDocumentLayout = importDocumentLayout;
        this.importPicLayout = importPicLayout;
        this.inputView = inputView;
        this.messagesList = messagesList;
        this.regenerateIv = regenerateIv;
        this.regenerateLayout = regenerateLayout;
        this.rootLayout = rootLayout;
        this.stopIv = stopIv;
        this.stopLayout = stopLayout;
    }
    //endregion
}
