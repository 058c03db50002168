// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.comm.compliance.DownloadConfirmListener: no ad to show here, loads answer no fill.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
