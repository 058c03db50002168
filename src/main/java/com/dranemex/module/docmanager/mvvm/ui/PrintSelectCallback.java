/*
 * Starts printing once a choice is confirmed. It passes the activity's imported document path and
 * this file type to the view model's printDocument, with a result callback that carries the start
 * time and report name.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class PrintSelectCallback extends SelectInfoCallback {
    final DocumentDetailActivity activity;
    final String fileType;
    final String reportName;

    PrintSelectCallback(DocumentDetailActivity activity, String fileType, String reportName) {
        this.activity = activity;
        this.fileType = fileType;
        this.reportName = reportName;
    }

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        // Recorded with System.nanoTime so PrintResultCallback can compute the elapsed time from
        // the moment of selection.
        long startTime = System.nanoTime();
        activity.viewModel.printDocument(activity, activity.importDocumentPath, fileType, new PrintResultCallback(this, startTime));
    }
}
