/*
 * Declares what the presenter calls back on the page: messages, VIP data, popup and dialog
 * results, and refreshes after deletes. hideLoading defaults to doing nothing, so a page overrides
 * it only if it shows loading.
 */
package unnamed;

import android.app.Activity;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * The scan result page as its presenter sees it.
 */
public interface PicRestoreView {
    Activity getActivity();

    void showMessage(String message);

    default void hideLoading() {
    }

    void updateVipData(VipInfoList.VipInfoListBean infoListBean);

    void popWindowConfirm(int mode, int pos, String value);

    void popWindowDismiss(int mode);

    int getFromPageType();

    void deleteDialogFreshUI(boolean isConfirm);

    void deleteFinishFreshUI(boolean isRecoverAll);

    void detailDialogDismiss(int position);
}
