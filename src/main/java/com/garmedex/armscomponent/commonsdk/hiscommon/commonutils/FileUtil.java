package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the safe box imports. Folder paths given as "/name/..." lie under external storage.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Makes the folder (under external storage) if it is missing. */
    public static boolean mKdirFile(String dirPath) {
        File dir = new File(Environment.getExternalStorageDirectory() + dirPath);
        return dir.exists() || dir.mkdirs();
    }

    /** The file name without its folder and extension. */
    public static String getPicNameFromPath(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** True when target already holds a copy of source (same length). */
    public static boolean hasCopyed(File source, File target) {
        return target.exists() && source.exists() && target.length() == source.length();
    }

    /** Copies from to to; an existing target is replaced only when rewrite is true. */
    public static boolean copyfile(File from, File to, boolean rewrite) {
        if (!from.exists() || !from.isFile() || !from.canRead()) {
            return false;
        }
        if (to.getParentFile() != null && !to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        if (to.exists() && !rewrite) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
