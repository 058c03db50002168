/*
 * Groups three int constants in an annotation type that declares no elements.
 */
package com.garmedex.frame.app.indef;

public @interface JumpEntranceMode {
    //图标插屏
    int ICON_INSERT = 1;
    //隐私协议插屏
    int PROTOCOL_INSERT = 2;
    //引导页
    int LEAD_FRAGMENT_ENTRANCE = 3;
}
