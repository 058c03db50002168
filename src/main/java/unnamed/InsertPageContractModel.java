package unnamed;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

/** The interstitial page's model: the config of one ad seat. */
public interface InsertPageContractModel extends IBaseModel {
    Observable<AdControllerInfo> requestAdConfig(String adCode);
}
