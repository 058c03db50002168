/*
 * Sends a successful export to DocumentPrinter as a "pdf" job, using the file path and name it
 * reports and the activity of the fragment that PdfExportCallback holds. Failures are ignored.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.dranemex.module.docmanager.util.ImageExport;

import unnamed.DocumentPrinter;

class ExportResultCallback implements ImageExport.ExportCallback {
    final PdfExportCallback pdfExport;

    ExportResultCallback(PdfExportCallback pdfExport) {
        this.pdfExport = pdfExport;
    }

    @Override 
    public void onSuccess(@NonNull Uri uri, @NonNull String fileName, @NonNull String filePath) {
        DocumentPrinter.print(this.pdfExport.fragment.getActivity(), filePath, fileName, "pdf");
    }

    @Override
    public void onFailure(@NonNull Exception e) {
    }
}
