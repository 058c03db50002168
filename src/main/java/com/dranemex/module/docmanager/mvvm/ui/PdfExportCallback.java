package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

/**
 * Prints the fragment's documents as "pdf" and passes the result to ExportResultCallback, which
 * shares it. The SelectInfo is never read.
 */
class PdfExportCallback extends SelectInfoCallback {
    final MyDocumentFragment this$0;

    PdfExportCallback(MyDocumentFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.this$0.getViewModel().printDocument(this.this$0.getActivity(), "pdf", new ExportResultCallback(this));
    }
}
