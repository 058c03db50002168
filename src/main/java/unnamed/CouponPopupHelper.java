package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Shows the coupon offer: the preferential page, with the source page and the ad code of its own
 * close.
 */
public final class CouponPopupHelper {
    private static final CouponPopupHelper INSTANCE = new CouponPopupHelper();

    public static CouponPopupHelper getInstance() {
        return INSTANCE;
    }

    /** showAd: the offer's close shows the close ad (closeCode). */
    public void showCouponPopup(boolean showAd, String pageFunction, String pageScene, String toType, String closeCode) {
        RouterManager.getInstance().build("/vip/EasypayPreferentialActivity")
                .withString("uMengStr", "coupon")
                .withString("pageFunction", pageFunction)
                .withString("pageScene", pageScene)
                .withString("pageStyle", "coupon")
                .withString("toType", toType)
                .withString("closeCode", closeCode)
                .withBoolean("showAd", showAd)
                .withBoolean("showVideoAds", false)
                .navigation(CommonApplication.getAppContext());
    }
}
