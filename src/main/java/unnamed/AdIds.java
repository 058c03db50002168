package unnamed;

/** The app's ids at the ad networks, used until the backend sends others. */
public final class AdIds {
    private AdIds() {
    }

    public static final String TOUTIAO_APP_ID = "5000000";
    public static final String KUAISHOU_APP_ID = "500000001";
}
