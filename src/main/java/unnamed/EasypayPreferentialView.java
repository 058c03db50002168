/*
 * Callbacks that the coupon page's presenter drives: the outcome of a payment and fresh VIP
 * details to show.
 */
package unnamed;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * View of the preferential (coupon) page.
 */
public interface EasypayPreferentialView extends ViewContract {
    Context getActivity();

    void paySuccess(String orderNo, boolean signVip, boolean hwPay);

    void payFailed();

    void updateVipData(VipInfoList.VipInfoListBean vipInfo);
}
