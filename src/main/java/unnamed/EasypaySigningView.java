package unnamed;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * View of the signing page: it re-queries the VIP state after an agreement was signed.
 */
public interface EasypaySigningView extends ViewContract {
    Context getActivity();

    void updateVipInfo(VipInfoList.VipInfoListBean vipInfo, boolean isFirstFetch);

    void updateVipInfoFailed(boolean isFirstFetch);
}
