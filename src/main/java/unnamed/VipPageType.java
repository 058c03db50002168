/*
 * String keys that name the VIP page a caller asks for; compare them with equals.
 */
package unnamed;

/**
 * Which VIP page the recovery screens open.
 */
public final class VipPageType {
    private VipPageType() {
    }

    public static final String RESTORE = "restore";
    /**
     * RECOVER is the same string as RESTORE, so a receiver cannot tell the two apart.
     */
    public static final String RECOVER = RESTORE;
    public static final String DELETE = "delete";
    public static final String SAFEBOX = "safebox";
    public static final String DETAIL = "detail";
    public static final String RESTORE_PAGE_SHOW = "restore_page_show";
}
