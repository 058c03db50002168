package unnamed;

/**
 * Notes a permission that turned out to be granted after the request's denied path.
 */
public final class PermissionReporter {
    private PermissionReporter() {
    }

    public static void report() {
        Logger2.withTag("mypermission").log("PermissionReporter  granted after denial");
    }
}
