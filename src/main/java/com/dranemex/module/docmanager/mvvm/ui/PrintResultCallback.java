/*
 * Finishes a print request once the file has been prepared: it logs the elapsed time, sends the
 * file to a print flow and reports the outcome to FunctionReportUtils. Images are decoded to a
 * bitmap and printed through PrintHelper; every other type is printed as a PDF through
 * DocumentPrinter.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.print.PrintHelper;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.dranemex.module.docmanager.util.ImageExport;

import java.io.File;

import unnamed.DocumentPrinter;

class PrintResultCallback implements ImageExport.ExportCallback {
    final PrintSelectCallback selectCallback;
    final long startTime;

    PrintResultCallback(PrintSelectCallback selectCallback, long startTime) {
        this.selectCallback = selectCallback;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Uri uri, @NonNull String fileName, @NonNull String newFilePath) {
        File pdfFile = new File(newFilePath);
        // Time is measured before printing starts, so the cost covers preparation only and not the
        // print dialog.
        long costTime = selectCallback.activity.logElapsedTime("printDocument onSuccess", startTime);
        // Only the exact type "image" takes the bitmap path.
        if ("image".equals(selectCallback.fileType)) {
            Bitmap bitmap = BitmapFactory.decodeFile(newFilePath);
            PrintHelper photoPrinter = new PrintHelper(selectCallback.activity);
            // The job name is the file name with ".jpg" appended, so "scan" becomes "scan.jpg".
            photoPrinter.printBitmap(fileName + ".jpg", bitmap);
        } else {
            DocumentPrinter.print(selectCallback.activity, newFilePath, fileName, "pdf");
        }
        // The file name is reported only if the file exists, and File.length gives 0 when it does
        // not.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(selectCallback.activity.functionType,
            selectCallback.reportName, "success", 1, selectCallback.activity.fileType,
            pdfFile.exists() ? pdfFile.getName() : "", null, pdfFile.length(), null, costTime);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        long costTime = selectCallback.activity.logElapsedTime("printDocument onFailure", startTime);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(selectCallback.activity.functionType,
            selectCallback.reportName, "failed", 1, selectCallback.activity.fileType,
            "", null, 0, e.getMessage(), costTime);
    }
}
