/*
 * Mutable holder that ties an ad code to its SDK ad object, its controller configuration and
 * loading flags for a single placement.
 */
package unnamed;

import com.seldeno.adlibrary.bean.AdControllerInfo;

public class AdWrapper {
    public String adCode; //广告位ID
    public Object sdkAdInfo;     //广告商Ad
    public AdControllerInfo adConfigInfo; //广告配置
    public boolean isPreloadSplashAd = false;  // 是否预加载
    /**
     * Starts at 0; isShowing treats only the value 3 as showing.
     */
    public int adState = 0;
    public boolean isReady = false;

    public AdWrapper(String adCode) {
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        // The printed form includes isShowing but leaves out isReady.
        return "{" +
                "adCode='" + adCode + '\'' +
                ", sdkAdInfo=" + sdkAdInfo +
                ", adConfigInfo=" + adConfigInfo +
                ", isPreloadSplashAD=" + isPreloadSplashAd +
                ", adState=" + adState +
                ", isShowing=" + isShowing() +
                '}';
    }

    public boolean isShowing() {
        return adState == 3;
    }
}
