package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

/** Which system bars ImmersionBar hides. */
public enum BarHide {
    /** Both the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
