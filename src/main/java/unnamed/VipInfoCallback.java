package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * Answer of a VIP info request (normal, consumable or exchange code; the last passes null).
 */
public interface VipInfoCallback {
    void updateSuccess(VipInfoList vipInfoList);

    void updateFail();
}
