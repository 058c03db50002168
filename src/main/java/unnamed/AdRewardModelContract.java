package unnamed;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

/** The reward page's model: the ad config of a place from the server. */
public interface AdRewardModelContract extends IBaseModel {
    Observable<AdControllerInfo> fetchAdControllerInfo(String adCode);
}
