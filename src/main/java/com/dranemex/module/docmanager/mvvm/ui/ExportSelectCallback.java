/*
 * Starts an export once the user confirms a choice. It records a System.nanoTime start and gives
 * the view model a result callback that carries that start and this object's report name. The type
 * "multi_image" goes to exportMultiImage; every other type goes to exportDocuments.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class ExportSelectCallback extends SelectInfoCallback {
    final DocumentDetailActivity activity;
    final String fileType;
    final String reportName;

    ExportSelectCallback(DocumentDetailActivity activity, String fileType, String reportName) {
        this.activity = activity;
        this.fileType = fileType;
        this.reportName = reportName;
    }

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        // Taken before dispatch, so the reported cost covers the whole export.
        long startTime = System.nanoTime();
        LogUtils.d("handleExportClick----" + fileType);
        if ("multi_image".equals(fileType)) {
            activity.viewModel.exportMultiImage(activity, fileType, new MultiImageExportCallback(this, startTime));
        } else {
            activity.viewModel.exportDocuments(activity, fileType, new ExportDocumentsCallback(this,  startTime));
        }
    }
}
