/*
 * Holds two named int constants whose values differ by three, not one.
 */
package com.dranemex.module.imgeditor;

public final class R$raw {
    public static final int keep = 2131886087;
    public static final int zeus_keep_res_live = 2131886090;

    private R$raw() {
    }
}
