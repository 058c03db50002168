package com.dranemex.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One picture or video: its file, content uri and the MediaStore facts about it.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String path;
    public String mimeType;
    public int width;
    public int height;
    public long size;
    /** Last modified time in milliseconds. */
    public long time;
    /** Video length in milliseconds. */
    public long duration;
    public boolean isOriginalImage;
    private String uriPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uriPath == null ? null : Uri.parse(uriPath);
    }

    public void setUri(Uri uri) {
        this.uriPath = uri == null ? null : uri.toString();
    }

    public boolean isVideo() {
        if (mimeType != null) return mimeType.startsWith("video/");
        MimeType type = MimeType.ofFileName(path);
        return type != null && type.isVideo();
    }

    public boolean isGif() {
        return MimeType.GIF.getMimeTypeName().equals(mimeType);
    }

    public String getTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Items are the same file when their paths (or, without a path, their uris) match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        if (path != null || other.path != null) return path != null && path.equals(other.path);
        return uriPath != null && uriPath.equals(other.uriPath);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : (uriPath != null ? uriPath.hashCode() : 0);
    }
}
