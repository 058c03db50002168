package unnamed;

/** Ad seat codes of the home page's interstitials. */
public final class AdKeys {
    private AdKeys() {
    }

    /** The home interstitial of a later start. */
    public static final String KEY_INTERSTITIAL = "home_insert_ad_code";
    /** The home interstitial of the first start. */
    public static final String KEY_FIRST_INTERSTITIAL = "home_first_insert_ad_code";
    /** Shown when the user changes the home tab. */
    public static final String KEY_FRAME_CHANGETAB_INTER = "home_changetab_insert_ad_code";
    /** Shown when the user comes back home from a function. */
    public static final String KEY_FUNCTIONEND_BACK_INTER = "functionend_back_insert_ad_code";
}
