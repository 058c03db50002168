package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/** Takes the VIP info that the my page's presenter fetched (refreshActive: a forced refresh). */
public interface ComponentInjector {
    void updateVipData(VipInfoList.VipInfoListBean vipInfo, boolean refreshActive);
}
