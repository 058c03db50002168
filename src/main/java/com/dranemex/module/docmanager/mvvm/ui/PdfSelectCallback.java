package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

/**
 * Any selection starts the password check with type "pdf". The SelectInfo content is never read.
 */
class PdfSelectCallback extends SelectInfoCallback {
    final MyDocumentFragment this$0;

    PdfSelectCallback(MyDocumentFragment this$0) {
        this.this$0 = this$0;
    }

    @Override 
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.this$0.startPasswordCheck("pdf");
    }
}
