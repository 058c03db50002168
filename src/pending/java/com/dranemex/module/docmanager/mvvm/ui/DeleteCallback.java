package com.dranemex.module.docmanager.mvvm.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.MyDocumentViewModel;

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
        ToastUtils.u(this.this$0.getResources().getString(R.string.picker_delete_toast));
        ((MyDocumentViewModel) this.this$0.viewModel).deleteSelectedDocuments();
        ((MyDocumentViewModel) this.this$0.viewModel).setSelectionMode(false);
    }

    @Override
    public void close(Object obj) {
    }

    @Override
    public void onDismiss(Object obj) {
    }

    @Override
    public void onCancel(Object obj) {
    }
}
