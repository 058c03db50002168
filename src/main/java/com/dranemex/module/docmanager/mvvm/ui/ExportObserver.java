/*
 * Handles the boolean result of exporting the selected documents in MyStorageDocumentActivity. On
 * success it opens the detail screen when exactly one document was chosen, toasts the count and
 * finishes the activity. On failure it re-enables the export button, restores its label and shows
 * a retry toast.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;

import unnamed.RouterManager;

class ExportObserver implements Observer<Boolean> {
    final MyStorageDocumentActivity activity;
    final TextView view;

    ExportObserver(MyStorageDocumentActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onChanged(Boolean isExported) {
        if (isExported) {
            // The detail route gets the single document's originalPdfPath plus a source marker.
            // With two or more documents only the toast and finish run.
            if (this.activity.documents.size() == 1) {
                RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity").withString("import_document_path", this.activity.documents.get(0).originalPdfPath).withString("form_page_Key", "from_my_document").navigation(this.activity);
            }
            ToastUtils.showShort("成功导入" + this.activity.documents.size());
            this.activity.finish();
        } else {
            // The activity disabled and relabelled the button before exporting, so this restores
            // it for another try.
            view.setEnabled(true);
            view.setText("导出选中文档");
            Toast.makeText(this.activity, "导出失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
