package unnamed;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * What the ad library tells the page that asked for an ad of one seat: loaded (ready to show),
 * preloaded (kept to show later), shown, failed, clicked, dismissed, and a tap on the ad's
 * privacy link.
 */
public interface AdCallback {
    void adLoaded(AdControllerInfo info, Object ad);

    void adPreload(AdControllerInfo info, Object ad);

    void adShowToView(AdControllerInfo info, Object ad);

    void adFailToView(AdControllerInfo info);

    void adClick(AdControllerInfo info);

    void adDismissHideView(AdControllerInfo info);

    void adPrivacyClick(String url);
}
