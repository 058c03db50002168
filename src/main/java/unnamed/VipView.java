package unnamed;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

/**
 * View of the VIP pages (normal and function page) that EasypayVipSecondPresenter drives.
 */
public interface VipView extends ViewContract {
    Context getActivity();

    /** requestType is the one the page passed to requestNormalVipMsg / requestConsumeVipMsg. */
    void updateVipInfo(VipInfoList.VipInfoListBean vipInfo, int requestType);

    void showVipPackages(List<VipTypeList.VipTypeListBean> packages);

    void showDiscountPackages(List<VipTypeList.VipTypeListBean> packages);

    /** signVip: only the renewal agreement was signed; hwPay: pay type "3". */
    void onPaySuccess(String orderNo, boolean signVip, boolean hwPay);

    void onPayFailed();
}
