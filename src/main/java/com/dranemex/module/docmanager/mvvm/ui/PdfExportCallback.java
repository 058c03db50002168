/*
 * Asks the fragment's view model to print as "pdf" from the fragment's activity whenever a
 * selection arrives. It passes an ExportResultCallback holding this object, so the success handler
 * can reach the same fragment.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class PdfExportCallback extends SelectInfoCallback {
    final MyDocumentFragment fragment;

    PdfExportCallback(MyDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.fragment.getViewModel().printDocument(this.fragment.getActivity(), "pdf", new ExportResultCallback(this));
    }
}
