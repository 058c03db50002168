package com.dranemex.module.docmanager.mvvm.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.docmanager.R;

import unnamed.DialogCallback;

/**
 * Confirm handler for deleting the fragment's selected documents. Only confirm does anything:
 * close, dismiss and cancel leave the selection and selection mode as they are.
 */
class DeleteCallback implements DialogCallback {
    final MyDocumentFragment this$0;

    DeleteCallback(MyDocumentFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onConfirm(Object obj) {
        ToastUtils.showShort(this.this$0.getResources().getString(R.string.picker_delete_toast));
        this.this$0.getViewModel().deleteSelectedDocuments();
        this.this$0.getViewModel().setSelectionMode(false);
    }

    @Override
    public void close(Object obj) {
    }

    @Override
    public void onNeutral(Object obj) {
    }

    @Override
    public void onCancel(Object obj) {
    }
}
