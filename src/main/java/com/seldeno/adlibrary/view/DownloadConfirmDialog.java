package com.seldeno.adlibrary.view;

import android.app.AlertDialog;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user once more before an ad's app download starts: the app-info page can be opened,
 * download confirms and cancel (or leaving the dialog) refuses, each told to the SDK's callback.
 */
public class DownloadConfirmDialog {
    private final AlertDialog dialog;

    public DownloadConfirmDialog(Context context, String infoUrl, DownloadConfirmCallBack callBack, OnActionListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("下载确认")
                .setMessage(infoUrl)
                .setPositiveButton("立即下载", (d, which) -> callBack.onConfirm())
                .setNegativeButton("取消", (d, which) -> callBack.onCancel())
                .setNeutralButton("隐私政策", null)
                .setOnCancelListener(d -> callBack.onCancel())
                .create();
        dialog.setOnShowListener(d -> ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener(v -> listener.onPrivacyPolicyClick(infoUrl)));
    }

    public void show() {
        dialog.show();
    }

    public interface OnActionListener {
        void onPrivacyPolicyClick(String url);

        void onLoadData(String appName, String appAuthor, String appVersion);
    }
}
