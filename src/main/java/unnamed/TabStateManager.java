package unnamed;

/**
 * Which tabs the home page shows now: how many, and whether the HD-repair and self-ad tabs are
 * among them. The home page sets it when it builds its tab bar; its pager adapter reads it.
 */
public final class TabStateManager {
    private static int tabCount;
    private static boolean hdRepairTabShown;
    private static boolean selfAdTabShown;

    private TabStateManager() {
    }

    public static void reset() {
        tabCount = 0;
        hdRepairTabShown = false;
        selfAdTabShown = false;
    }

    /** The home page is gone: nothing is shown. */
    public static void release() {
        reset();
    }

    public static int getTabCount() {
        return tabCount;
    }

    public static void setTabCount(int count) {
        tabCount = count;
    }

    public static boolean isHdRepairTabShown() {
        return hdRepairTabShown;
    }

    public static void setHdRepairTabShown(boolean shown) {
        hdRepairTabShown = shown;
    }

    public static boolean isSelfAdTabShown() {
        return selfAdTabShown;
    }

    public static void setSelfAdTabShown(boolean shown) {
        selfAdTabShown = shown;
    }
}
