package com.dranemex.module.docmanager.mvvm.ui;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.dranemex.module.docmanager.util.ImageExport;

import unnamed.DocumentPrinter;

/**
 * On success, shares the printed file as "pdf" through the fragment's activity, reached through
 * the outer PdfExportCallback. Failures are ignored here.
 */
class ExportResultCallback implements ImageExport.ExportCallback {
    final PdfExportCallback this$1;

    ExportResultCallback(PdfExportCallback this$1) {
        this.this$1 = this$1;
    }

    @Override 
    public void onSuccess(@NonNull Uri uri, @NonNull String path, @NonNull String fileName) {
        DocumentPrinter.print(this.this$1.this$0.getActivity(), fileName, path, "pdf");
    }

    @Override // com.dranemex.module.docmanager.util.ImageExport.ExportCallback
    public void onFailure(@NonNull Exception e) {
    }
}
