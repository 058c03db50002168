/*
 * Reports the outcome of a document export. It logs the elapsed time through the activity,
 * measured from the start captured when the export began. It then sends one success or failure
 * event to FunctionReportUtils, carrying the activity's function and file type and the report name
 * from the originating ExportSelectCallback.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;

import java.io.File;

import unnamed.ExportDocumentCallback;

class ExportDocumentsCallback implements ExportDocumentCallback {
    final ExportSelectCallback exportSelect;
    final long startTime;

    ExportDocumentsCallback(ExportSelectCallback exportSelect, long startTime) {

        this.exportSelect = exportSelect;
        this.startTime = startTime;
    }

    @Override
    public void onError(String errorMsg) {
        long costTime = exportSelect.activity.logElapsedTime("exportDocuments onError", startTime);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(exportSelect.activity.functionType,
            exportSelect.reportName, "failed", 1,
            exportSelect.activity.fileType, null, null,
            0, errorMsg, costTime);
    }

    @Override
    public void onSuccess(@NonNull String fileName, @NonNull String newFilePath) {
        File pdfFile = new File(newFilePath);
        long costTime = exportSelect.activity.logElapsedTime("exportDocuments onSuccess", startTime);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(exportSelect.activity.functionType,
            exportSelect.reportName, "success", 1,
            exportSelect.activity.fileType, fileName, null,
            pdfFile.length(), null, costTime);
    }
}
