/*
 * Receives the outcome of the PDF export that ExportSelectCallback starts, and measures its
 * duration from the start time passed in. Both outcomes log the elapsed milliseconds through the
 * activity and send a behaviour report built from the activity's function name, image count and
 * source type. On success it also opens the document detail page for the new file, finishes the
 * activity and shows a success toast. On failure it only shows a toast. Every toast is posted with
 * runOnUiThread because the callback thread is not known here.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import java.io.File;

import unnamed.ConvertWordCallback;
import unnamed.RouterManager;

class ExportResultCallback implements ConvertWordCallback {
    final long startTime;
    final ExportSelectCallback selectCallback;

    ExportResultCallback(ExportSelectCallback selectCallback, long startTime) {
        this.selectCallback = selectCallback;
        this.startTime = startTime;
    }

    @Override
    public void onError(@NonNull String errorMessage) {
        // Elapsed milliseconds from the nanoTime start taken in ExportSelectCallback. The same
        // value is logged and sent with the failed report.
        long duration = selectCallback.activity.logElapsedTime("savePicListToPdfAndShare onError", startTime);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(selectCallback.activity.functionName, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", "failed", selectCallback.activity.imagePaths.size(), selectCallback.activity.sourceType, null, null, 0, errorMessage, duration);
        selectCallback.activity.runOnUiThread(() -> showSaveFailedToast());
    }

    @Override
    public void onSuccess(@NonNull String documentPath) {
        try {
            long duration = selectCallback.activity.logElapsedTime("savePicListToPdfAndShare onSuccess", startTime);
            File documentFile = new File(documentPath);
            // The file name is sent only when the file exists, and File.length() gives 0 for a
            // missing file. A missing result is therefore reported as an empty name and size 0.
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(selectCallback.activity.functionName,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", "success",
                    selectCallback.activity.imagePaths.size(),
                    selectCallback.activity.sourceType,
                    documentFile.exists() ? documentFile.getName() : "",
                    null,
                    documentFile.length(),
                    null, duration);

            LogUtils.e("convertBitmapListToPdf---onSuccess---documentPath--" + documentPath);
            // The page key is passed on so that the detail page receives the same origin key that
            // this page was opened with.
            RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                    .withString("import_document_path", documentPath)
                    .withString("form_page_Key", selectCallback.activity.pageKey)
                    .navigation(selectCallback.activity);
            // The activity finishes before the toast is queued. ToastUtils shows the toast without
            // a view, so it still appears after the page has closed.
            selectCallback.activity.finish();
            // 展示保存成功提示
            selectCallback.activity.runOnUiThread(() -> showSaveSuccessToast());
        } catch (Exception e) {
            // Any exception from reporting, navigation or finish lands here. It is logged and
            // turned into the failure toast, and by then the activity may already be closing.
            LogUtils.e("Activity onSuccess 中的异常: " + e);
            // 展示保存失败提示
            selectCallback.activity.runOnUiThread(() -> showExceptionToast());
        }
    }

    private static void showSaveFailedToast() {
        ToastUtils.showShort(R.string.save_failure_msg);
    }

    private static void showSaveSuccessToast() {
        ToastUtils.showShort("保存成功");
    }

    private static void showExceptionToast() {
        ToastUtils.showShort(R.string.save_failure_msg);
    }
}
