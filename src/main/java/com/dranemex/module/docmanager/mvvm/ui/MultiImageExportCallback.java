/*
 * Reports the outcome of a multi-image export in the same form as document exports, timing from
 * the start captured at selection. On success it receives the size as a string instead of a file
 * path.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;

import unnamed.ExportDocumentCallback;

class MultiImageExportCallback implements ExportDocumentCallback {
    final ExportSelectCallback exportSelect;
    final long startTime;

    MultiImageExportCallback(ExportSelectCallback exportSelect, long startTime) {
        this.exportSelect = exportSelect;
        this.startTime = startTime;
    }

    @Override
    public void onError(String errorMsg) {
        long costTime = exportSelect.activity.logElapsedTime("exportMultiImage onError", startTime);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(exportSelect.activity.functionType,
            exportSelect.reportName, "failed", 1,
            exportSelect.activity.fileType, null, null,
            0, errorMsg, costTime);
    }

    @Override
    public void onSuccess(@NonNull String fileName, @NonNull String fileSize) {
        long costTime = exportSelect.activity.logElapsedTime("exportMultiImage onSuccess", startTime);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(exportSelect.activity.functionType,
            exportSelect.reportName, "success", 1,
            exportSelect.activity.fileType, fileName, null,
            Long.parseLong(fileSize), null, costTime);
    }
}
