package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

/**
 * Brings the stored VIP status up to date from the server when a page shows, so the VIP service
 * answers from fresh data. Nothing happens without the service.
 */
public final class VipStatusRefresher {
    private VipStatusRefresher() {
    }

    public static void refresh(VipService vipService) {
        if (vipService == null) {
            return;
        }
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        VipPayPresenter.getInstance().requestNormalVipInfo(CommonApplication.getAppContext(), bean, null);
    }
}
