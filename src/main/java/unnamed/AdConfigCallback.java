package unnamed;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/** The answer to a request for the ad config of one seat (AdNetConfigController). */
public interface AdConfigCallback {
    void showConfigInfo(AdControllerInfo info, String adCode);

    void failToFetchConfigInfo(String adCode);
}
