package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

/**
 * Answer of a VIP package request, from the server or the cached list.
 */
public interface VipPackageCallback {
    void updateSuccess(List<VipTypeList.VipTypeListBean> packages);

    void updateFail();
}
