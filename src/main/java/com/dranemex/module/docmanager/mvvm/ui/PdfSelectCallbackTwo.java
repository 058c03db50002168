package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

/**
 * Does the same as PdfSelectCallback: it ignores the SelectInfo and starts the "pdf" password
 * check.
 */
class PdfSelectCallbackTwo extends SelectInfoCallback {
    final MyDocumentFragment this$0;

    PdfSelectCallbackTwo(MyDocumentFragment this$0) {
        this.this$0 = this$0;
    }

    @Override 
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.this$0.startPasswordCheck("pdf");
    }
}
