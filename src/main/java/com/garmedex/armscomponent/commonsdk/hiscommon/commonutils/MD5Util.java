/*
 * Hashes text to MD5 as hex: the UTF-8 bytes are digested, and each of the 16 digest bytes becomes
 * two lowercase hex digits, giving 32 characters; a null text throws before hashing.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lowercase hex characters. */
public class MD5Util {
    private MD5Util() {
    }

    public static String getMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 prints "ff" rather
                // than sign-extended digits, and %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
