/*
 * Routes the source tag of a VIP page to one handler of AdCallback, so the caller can pick the ad
 * codes and button text for that source. isLandingPage picks out the two tags of the start-up
 * pop-ups. dealFromPage maps each listed tag to its own callback method, and sends every other
 * non-null tag to onCommonAdPage.
 */
package unnamed;

/**
 * The page a VIP page was opened from (its "toType" extra) and where on the VIP page a decision is
 * taken: each source page gets its own ad codes and video button text.
 */
public final class AdPageUtils {
    /** The VIP page is being shown. */
    public static final int PAGE_FROM_SHOW_DIALOG = 1;
    /** The VIP page is being closed. */
    public static final int PAGE_FROM_CLOSE = 2;
    /** The free video button was tapped. */
    public static final int PAGE_FROM_VIDEO_BUTTON = 3;
    /** The pay button was confirmed. */
    public static final int PAGE_FROM_PAY_CONFIRM = 4;

    /**
     * Only static members are used, so no instance is ever made.
     */
    private AdPageUtils() {
    }

    /** The pages opened on the app's start (home enter pop-ups). */
    public static boolean isLandingPage(String toType) {
        // The match is exact and case-sensitive, and a null toType gives false because equals is
        // called on the literal. For example, "vip_pop_comefrome_home" gives false, because only
        // the "_home_pay" form of that tag matches.
        return "vip_pop_comefrome_home_pay".equals(toType) || "vip_pop_comefrome_vip_message".equals(toType);
    }

    /**
     * Each call with a non-null callback and tag reaches exactly one callback method, chosen by
     * exact string match on comeFromPage.
     */
    public static void dealFromPage(String comeFromPage, int pageFrom, boolean isShowAd, AdCallback callback) {
        Logger2.tag("AdPageUtils").debug("dealFromPage " + comeFromPage + " pageFrom " + pageFrom + " isShowAd " + isShowAd);
        // When either is null, no callback runs. Returning here also keeps the switch from getting
        // a null String, which would throw a NullPointerException.
        if (callback == null || comeFromPage == null) {
            return;
        }
        // Two tags share the safe-box handler. The corner tag "vip_pop_comefrome_home" is separate
        // from the landing tag "vip_pop_comefrome_home_pay".
        switch (comeFromPage) {
            case "vip_pop_comefrome_safebox":
            case "vip_pop_comefrom_pagefunc_safebox":
                callback.onSafeBoxPage();
                break;
            case "vip_pop_comefrome_pic":
                callback.onPicturePage();
                break;
            case "vip_pop_comefrome_wx":
                callback.onPicturePageSecond();
                break;
            case "vip_pop_comefrome_qq":
                callback.onPicturePageThird();
                break;
            case "vip_pop_comefrome_pic_delect":
                callback.onPicturePageFourth();
                break;
            case "vip_pop_comefrome_video":
                callback.onVideoPage();
                break;
            case "vip_pop_comefrome_wx_video":
                callback.onVideoPageSecond();
                break;
            case "vip_pop_comefrome_video_text_copy":
                callback.onVideoTextCopyPage();
                break;
            case "vip_pop_comefrome_video_save_video":
                callback.onRemoveWatermarkPage();
                break;
            case "vip_pop_comefrome_home":
                callback.onHomeCornerPage();
                break;
            case "vip_pop_comefrome_changeicon":
                callback.onChangeIconPage();
                break;
            case "vip_pop_comefrom_func_ocr":
                callback.onScanOcrPage();
                break;
            case "vip_pop_comefraom_hd_repair":
                callback.onHdRepairPage();
                break;
            case "vip_pop_comefrome_myframe":
                callback.onMinePage();
                break;
            // This tag and the next one are the two landing tags that isLandingPage accepts, and
            // each has its own handler.
            case "vip_pop_comefrome_home_pay":
                callback.onHomeEnterPayPage();
                break;
            case "vip_pop_comefrome_vip_message":
                callback.onShowAdPage();
                break;
            // Any tag not listed here falls to this branch. For example, an upper-case
            // "VIP_POP_COMEFROME_PIC" or an empty string calls onCommonAdPage.
            default:
                callback.onCommonAdPage();
                break;
        }
    }

    /**
     * dealFromPage can reach all seventeen methods, so every implementer must handle each one,
     * with onCommonAdPage as the fallback.
     */
    public interface AdCallback {
        void onShowAdPage();

        void onSafeBoxPage();

        void onPicturePage();

        void onHomeCornerPage();

        void onChangeIconPage();

        void onVideoPage();

        void onVideoTextCopyPage();

        void onCommonAdPage();

        void onPicturePageSecond();

        void onScanOcrPage();

        void onHdRepairPage();

        void onMinePage();

        void onPicturePageThird();

        void onHomeEnterPayPage();

        void onRemoveWatermarkPage();

        void onVideoPageSecond();

        void onPicturePageFourth();
    }
}
