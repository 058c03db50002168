/*
 * Maps each supported type name to its file extensions. isVideo is decided by the "video/" prefix,
 * and both lookups scan the constants in declaration order and return the first match.
 */
package com.dranemex.imagepicker.bean;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Media types the picker can show, with the file extensions used when scanning folders.
 */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/bmp", "bmp"),
    WEBP("image/webp", "webp"),
    HEIC("image/heic", "heic"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    AVI("video/avi", "avi");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public boolean isVideo() {
        return mimeTypeName.startsWith("video/");
    }

    public static Set<MimeType> ofAll() {
        // Each of these factories returns a new EnumSet, so callers may change it.
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, HEIC);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI);
    }

    /** The type a file name's extension stands for, or null. */
    public static MimeType ofFileName(String name) {
        // Uses the last dot: "a.tar.jpeg" gives JPEG, and "clip.MP4" gives MP4 after lowercasing.
        // A name without a dot, or a null name, gives null.
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot < 0) return null;
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (MimeType type : values()) {
            for (String e : type.extensions) {
                if (e.equals(ext)) return type;
            }
        }
        return null;
    }

    public static MimeType ofName(String mimeTypeName) {
        for (MimeType type : values()) {
            // Case-insensitive; a null or unknown name matches nothing and returns null.
            if (type.mimeTypeName.equalsIgnoreCase(mimeTypeName)) return type;
        }
        return null;
    }
}
