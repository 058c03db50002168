package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

/**
 * Any selection starts the password check with type "image". The SelectInfo content is never read.
 */
class ImageSelectCallback extends SelectInfoCallback {
    final MyDocumentFragment this$0;

    ImageSelectCallback(MyDocumentFragment this$0) {
        this.this$0 = this$0;
    }

    @Override 
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.this$0.startPasswordCheck("image");
    }
}
