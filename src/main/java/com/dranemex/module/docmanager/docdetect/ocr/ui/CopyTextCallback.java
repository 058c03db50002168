/*
 * Copies the text shown in the OCR result view to the clipboard, confirms with a toast and reports
 * a successful copy; TextOCRActivity hands an instance to PageLauncher from its copy click.
 */
package com.dranemex.module.docmanager.docdetect.ocr.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

class CopyTextCallback extends SelectInfoCallback {
    final TextOCRActivity activity;

    @Override
    public void onSelected(@NonNull SelectInfo selectInfo) {
        // Copies whatever the view currently shows, not the original OCR response.
        String text = activity.binding.ocrResultText.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("OCR Text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "文本已复制", Toast.LENGTH_SHORT).show();
        // Unlike the click report in the activity, which passes null, this report carries
        // "success".
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_TEXT_EXTRACTIO",
                "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY", "success", 1, "pic");
    }

    CopyTextCallback(TextOCRActivity textOCRActivity) {
        this.activity = textOCRActivity;
    }
}
