/*
 * Shows a short toast, deletes the selected documents and turns selection mode off when the user
 * confirms a dialog for MyDocumentFragment. Closing the dialog, choosing neutral or cancelling
 * does nothing.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.docmanager.R;

import unnamed.DialogCallback;

class DeleteCallback implements DialogCallback {
    final MyDocumentFragment fragment;

    DeleteCallback(MyDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Object data) {
        ToastUtils.showShort(this.fragment.getResources().getString(R.string.picker_delete_toast));
        // Deletion is requested before selection mode is switched off.
        this.fragment.getViewModel().deleteSelectedDocuments();
        this.fragment.getViewModel().setSelectionMode(false);
    }

    /**
     * Close, neutral and cancel all leave the selection and selection mode as they were.
     */
    @Override
    public void close(Object data) {
    }

    @Override
    public void onNeutral(Object data) {
    }

    @Override
    public void onCancel(Object data) {
    }
}
