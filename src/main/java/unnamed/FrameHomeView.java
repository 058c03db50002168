package unnamed;

import android.app.Activity;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/** The home page as its presenter sees it. */
public interface FrameHomeView extends ViewContract {
    Activity getActivity();

    /** The user's VIP info; fromStart when asked right after the start's switch fetch. */
    void onVipInfoFetched(VipInfoList.VipInfoListBean vipInfo, boolean fromStart);
}
