package unnamed;

/**
 * Keys of the app's preferences, of extras handed to the ad pages, and of interstitial ad places.
 * Names that stand for one value (a writer and a reader under two names) share it.
 */
public final class PrefKeys {
    private PrefKeys() {
    }

    // VIP and debugging
    public static final String KEY_FORCE_VIP = "key_force_vip";
    public static final String BACKDOOR_ENABLED = "backdoor_enabled";
    public static final String KEY_AD_APPEAR_TYPE = "key_ad_appear_type";

    // Ad settings of the permissions page, read by the ad SDK start
    public static final String PERSONALIZED_RECOMMEND = "personalized_recommend";
    public static final String PERSONAL_RECOMMEND = PERSONALIZED_RECOMMEND;
    public static final String PROGRAMED_ADVERTISEMENT = "programed_advertisement";
    public static final String PROGRAMMATIC_RECOMMEND = PROGRAMED_ADVERTISEMENT;

    // Extras of the rewarded-video page
    public static final String COME_FROM = "comeFrom";
    public static final String AD_SCENE_KEY = COME_FROM;
    public static final String AD_FUNC_KEY = COME_FROM;
    public static final String KEY_TO_TYPE = COME_FROM;

    // Interstitial ad places
    public static final String FUNCTION_HOME_CPAD = "function_home_cpad";
    public static final String FUNCTION_HOME_AD_KEY = "function_home_ad";
    public static final String HOME_INTERSTITIAL_AD = "home_interstitial_ad";
    public static final String HOME_INTERSTITIAL_CODE = "home_interstitial_code";
    public static final String INTERSTITIAL_AD_ID = "interstitial_ad_id";

    // Free uses and counters
    public static final String CHANGE_ICON_COUNT = "change_icon_count";
    public static final String REWARD_TIMES = "reward_times";
    public static final String REWARD_TIME_KEY = REWARD_TIMES;
    public static final String SCAN_RECORD_COUNT = "scan_record_count";
    public static final String KEY_SCAN_RECORD_COUNT = SCAN_RECORD_COUNT;
    public static final String RETURNED_SCAN_COUNT = "returned_scan_count";
    public static final String REMAINING_AD_COUNT = "remaining_ad_count";
    public static final String AD_USE_COUNT = "ad_use_count";
    public static final String FREE_IMPORT_COUNT = "free_import_count";
    public static final String freeImportCount = FREE_IMPORT_COUNT;
    public static final String FREE_RECOVER_COUNT = "free_recover_count";
    public static final String FREE_COUNT = FREE_RECOVER_COUNT;
    public static final String FREE_DELETE_COUNT = "free_delete_count";
    public static final String FREE_COUNT_DELETE = FREE_DELETE_COUNT;
    public static final String FREE_SAFEBOX_COUNT = "free_safebox_count";
    public static final String FREE_COUNT_SAFEBOX = FREE_SAFEBOX_COUNT;
    public static final String KEY_DELETE_COUNT = FREE_DELETE_COUNT;
    public static final String EXTRA_RESTORE_COUNT = "extra_restore_count";
    public static final String FREE_COUNT_SETTING = EXTRA_RESTORE_COUNT;
    public static final String EXTRA_DELETE_COUNT = "extra_delete_count";
    public static final String FREE_COUNT_DELETE_SETTING = EXTRA_DELETE_COUNT;
    public static final String PIC_RESTORE_UNLOCK_COUNT = "pic_restore_unlock_count";

    // Tips shown once
    public static final String SHOW_EDIT_TIP = "show_edit_tip";
}
