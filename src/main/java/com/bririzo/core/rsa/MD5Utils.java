/*
 * Computes the MD5 digest of a file's contents and returns it as a lowercase hex string. The file
 * is read in 8 KB chunks, so it is never loaded whole. A missing file or a read failure yields an
 * empty string.
 */
package com.bririzo.core.rsa;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5Utils {
    public static String md5(File file) {
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        byte[] buffer = new byte[8192];
        int len;
        String result ="";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            byte[] bytes = md.digest();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, so byte -1 gives "ff"
                // instead of "ffffffff". Single-digit values such as 10 ("a") are padded to "0a",
                // so every byte takes two characters.
                String tmp = Integer.toHexString(0xFF & bytes[i]);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                result +=tmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
