package com.dranemex.module.picrepair;

public final class R$raw {
    public static final int home_person_beauty = 0x7f120000;
    public static final int keep = 0x7f120007;

    /**
     * Not a compile-time constant, so it cannot be a switch case label.
     */
    public static final int repair_image_vd;

    public static final int zeus_keep_res_live = 0x7f12000a;

    // Assigned at class initialization rather than as a compile-time constant.
    static {
        repair_image_vd = 0x7f120008;
    }

    private R$raw() {
    }
}
