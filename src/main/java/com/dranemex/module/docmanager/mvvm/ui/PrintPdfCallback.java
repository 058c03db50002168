/*
 * Prints the chosen PDF once PageLauncher reports a selection, then sends a success report with
 * timing and file details. It holds the activity and document passed to its constructor, and uses
 * the activity's logExecutionTime for the duration in milliseconds. PdfDocumentActivity creates
 * one per print tap in its print branch.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.dranemex.module.docmanager.bean.PdfDocument;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import java.io.File;

import unnamed.DocumentPrinter;
import unnamed.SelectInfoCallback;

class PrintPdfCallback extends SelectInfoCallback {
    final PdfDocumentActivity activity;
    final PdfDocument document;

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        // The timing covers only the DocumentPrinter.print call, not the user's time spent in the
        // print UI.
        long startTime = System.nanoTime();
        LogUtils.e("\u6587\u6863\u5730\u5740----SCAN_PDF_PRINT-: " + document.getPath());
        String path = document.getPath();
        // The activity is passed as the context for printing along with the path and fixed job
        // name and type strings.
        DocumentPrinter.print(activity, path, "print pdf", "pdf");
        long executionTime = activity.logExecutionTime("print onSuccess", startTime);
        // The name is sent only if the file exists; length() gives 0 for a missing file.
        File file = new File(path);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PRINT_PDF", "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF", "success", 1, "pdf", file.exists() ? file.getName() : "", null, file.length(), null, executionTime);
    }

    PrintPdfCallback(PdfDocumentActivity activity, PdfDocument document) {
        super();
        this.activity = activity;
        this.document = document;
    }
}
