package unnamed;

/** Ad seat codes of interstitials that the app lifecycle shows. */
public final class AdPlaceKeys {
    private AdPlaceKeys() {
    }

    /** The home interstitial shown once the switches are first refreshed with the OAID. */
    public static final String INSERT_AD_PLACE = "lifecycle_home_insert_ad_code";
}
