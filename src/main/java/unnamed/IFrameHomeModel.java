package unnamed;

import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

/** The home page's requests: activation with VIP info, and the switches. */
public interface IFrameHomeModel extends IBaseModel {
    Observable<VipInfoList> getVipInfo(PayCommentBean bean);

    Observable<GeneralSwitchBean> getSwitchData(SwitchBean bean);
}
