/*
 * Links the reward or selection step to the PDF export. When onSelected fires, it takes
 * System.nanoTime() as the start and asks the activity's view model to save the cropped list with
 * the activity's page key and export dialog. The result is reported through an
 * ExportResultCallback that uses the same start.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import androidx.annotation.NonNull;

import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import java.util.List;

import unnamed.SelectInfoCallback;

/**
 * 选择完成后开始导出 PDF 的回调
 */
class ExportSelectCallback extends SelectInfoCallback {
    final List list;
    final ImgConvertFilterActivity activity;

    ExportSelectCallback(ImgConvertFilterActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSelected(@NonNull SelectInfo info) {
        final long startTime = System.nanoTime();
        FilterViewModel filterViewModel = activity.viewModel;
        filterViewModel.savePicListToPdfAndShare(activity, activity.pageKey, list, activity.exportDialog, new ExportResultCallback(this, startTime));
    }
}
