package unnamed;

import android.os.Bundle;

import com.garmedex.armscomponent.commonsdk.xrouter.annotation.Extras;
import com.garmedex.armscomponent.commonsdk.xrouter.annotation.XRoute;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

/**
 * 框架业务组件路由服务
 */
public interface FrameRouteService {

    //=======Activity========
    /***
     * 用于拉起激励视频和全屏视频
     */
    @XRoute(path = "/frame/RewardOrFullVideoAdActivity")
    Navigator<SelectInfo> openRewardOrFullVideoAd(@Extras Bundle bundle);


    /**
     * 打开插屏广告页面
     */
    @XRoute(path = "/frame/InsertPageActivity")
    Navigator<SelectInfo> openInsertPage(@Extras Bundle bundle);

}
