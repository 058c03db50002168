/*
 * Starts the fragment's password check with the "pdf" type whenever a selection arrives. The
 * received SelectInfo is never read, so every selection leads to the same call.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class PdfSelectCallback extends SelectInfoCallback {
    final MyDocumentFragment fragment;

    PdfSelectCallback(MyDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.fragment.startPasswordCheck("pdf");
    }
}
