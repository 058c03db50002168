/*
 * Forwards a confirmed selection to the detail activity's exportIsEditWordDocument, passing the
 * file type and report name fixed at construction and ignoring the SelectInfo itself.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class DetailSelectCallback extends SelectInfoCallback {
    final DocumentDetailActivity activity;
    final String fileType;
    final String reportName;

    DetailSelectCallback(DocumentDetailActivity activity, String fileType, String reportName) {
        this.activity = activity;
        this.fileType = fileType;
        this.reportName = reportName;
    }

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        activity.exportIsEditWordDocument(fileType, reportName);
    }
}
