/*
 * Formats a byte count in B, KB, MB or GB, with up to two decimals.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.text.DecimalFormat;

/**
 * File sizes as text.
 */
public final class FileSizeUtil {
    private FileSizeUtil() {
    }

    /** e.g. 3145728 gives "3MB", 1536 gives "1.5KB". */
    public static String formatFileSizeByInt(long size) {
        // "#.##" rounds to two decimals and drops trailing zeros. For example, 1048575 bytes is
        // 1023.999 KB, printed as "1024KB".
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
