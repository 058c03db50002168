// Stand-in for the PDF SDK tools kit's file helpers (outside code, not in the tree).
package com.bririzo.tools.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CFileUtils {
    /** Keeps read and write access to a picked document across restarts, where the provider allows it. */
    public static void takeUriPermission(Context context, Uri uri) {
        if (context == null || uri == null || !"content".equals(uri.getScheme())) {
            return;
        }
        try {
            context.getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException ignored) {
        }
    }
}
