/*
 * Shows the activity's loading view and asks its view model to export the displayed OCR text as
 * "pdf"; the loading view is hidden again by the activity's success observer.
 */
package com.dranemex.module.docmanager.docdetect.ocr.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class PdfOcrCallback extends SelectInfoCallback {
    final TextOCRActivity activity;


    PdfOcrCallback(TextOCRActivity textOCRActivity) {
        this.activity = textOCRActivity;
    }

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        activity.binding.loadingView.startLoading();
        activity.binding.loadingView.setVisibility(View.VISIBLE);
        activity.viewModel.exportTextToDocuments(activity, activity.binding.ocrResultText.getText().toString(), "pdf");
    }

}
