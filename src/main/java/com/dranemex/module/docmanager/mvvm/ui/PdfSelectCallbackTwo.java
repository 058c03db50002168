/*
 * Starts the fragment's password check with "pdf" on any selection, without reading the
 * SelectInfo. Its behaviour is the same as PdfSelectCallback's.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class PdfSelectCallbackTwo extends SelectInfoCallback {
    final MyDocumentFragment fragment;

    PdfSelectCallbackTwo(MyDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.fragment.startPasswordCheck("pdf");
    }
}
