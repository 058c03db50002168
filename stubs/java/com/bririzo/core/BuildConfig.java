// Stand-in for the PDF SDK core's build config (outside code, not in the tree).
package com.bririzo.core;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
