/*
 * Holds integer identifiers for image resources as public static final constants that other code
 * reads as lookup keys, each value fixed here and sharing the high half 0x7f10 with its siblings.
 */
package com.dranemex.module.picrepair;

public final class R$mipmap {
    public static final int arms_component_logo = 0x7f100001;

    public static final int clean_permission23_guide_line = 0x7f100002;

    public static final int gank_ic_logo = 0x7f100005;

    public static final int gold_ic_logo = 0x7f100006;

    public static final int live_loading = 0x7f100009;

    public static final int live_loading_cancel = 0x7f10000a;

    public static final int permission_close = 0x7f10000b;

    public static final int permission_ic_launcher = 0x7f10000c;

    public static final int permission_ic_launcher_round = 0x7f10000d;

    public static final int permission_step01 = 0x7f10000e;

    public static final int permission_step02 = 0x7f10000f;

    public static final int permission_switch_on_icon = 0x7f100010;

    public static final int zhihu_ic_logo = 0x7f100038;

    /**
     * Private so this holder of constants is never instantiated.
     */
    private R$mipmap() {
    }
}
