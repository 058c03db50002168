package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Intent;
import android.net.Uri;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;

/**
 * Tells the media scanner about files written to shared storage.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Scans the file, or each file of the folder. */
    public static void sendSdcardFileBroadcast(String path) {
        File file = new File(path);
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files == null) {
            return;
        }
        for (File f : files) {
            CommonApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
        }
    }
}
