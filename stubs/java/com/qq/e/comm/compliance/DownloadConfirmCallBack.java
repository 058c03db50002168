// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.comm.compliance.DownloadConfirmCallBack: no ad to show here, loads answer no fill.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
