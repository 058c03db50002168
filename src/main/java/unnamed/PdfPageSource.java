/*
 * Describes one rendered region of a PDF page so Glide can cache it and look it up. Its string
 * form joins the file path, page index, full render size, region offset and size, background
 * colour and a night flag. That string is the disk cache key, the hash and the main part of
 * equality. Equality also needs the same edit area and the very same document object, reached
 * through the page.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.page.CPDFPage;
import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Glide model and signature of one page tile: the part (x, y, width, height) of the page drawn at
 * pageWidth x pageHeight pixels, on the background colour.
 */
public class PdfPageSource implements Key {
    private final String fileName;
    private final Uri uri;
    private final String absolutePath;
    private final CPDFPage page;
    private final int pageIndex;
    private final int pageWidth;
    private final int pageHeight;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int backgroundColor;
    private final boolean keepBitmap;
    private final boolean nightMode;
    private final boolean cacheable;
    /**
     * The only mutable field; it is set after construction and takes part in equals but not in the
     * string, the hash or the disk key.
     */
    private CPDFEditArea editArea;

    public PdfPageSource(String fileName, Uri uri, String absolutePath, CPDFPage page, int pageIndex,
                         int pageWidth, int pageHeight, int x, int y, int width, int height,
                         int backgroundColor, boolean keepBitmap, boolean nightMode, boolean cacheable) {
        this.fileName = fileName;
        this.uri = uri;
        this.absolutePath = absolutePath;
        this.page = page;
        this.pageIndex = pageIndex;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.keepBitmap = keepBitmap;
        this.nightMode = nightMode;
        this.cacheable = cacheable;
    }

    public void setEditArea(CPDFEditArea editArea) {
        this.editArea = editArea;
    }

    /**
     * Null when no page was given, so two sources without a page compare equal on this part.
     */
    public CPDFDocument getDocument() {
        return page == null ? null : page.getDocument();
    }

    public int getPageIndex() { return pageIndex; }
    public int getPageWidth() { return pageWidth; }
    public int getPageHeight() { return pageHeight; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getBackgroundColor() { return backgroundColor; }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(toString().getBytes(StandardCharsets.UTF_8));
    }

    @NonNull
    @Override
    public String toString() {
        // Example: path /a.pdf, page 2 rendered at 1000x1400, a region from 0,500 of size 500x500,
        // background -1 and night mode give "/a.pdf#2@1000x1400+0,500:500x500/-1n"; without night
        // mode the trailing n is absent.
        return absolutePath + "#" + pageIndex + "@" + pageWidth + "x" + pageHeight + "+" + x + "," + y
                + ":" + width + "x" + height + "/" + backgroundColor + (nightMode ? "n" : "");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PdfPageSource)) {
            return false;
        }
        PdfPageSource other = (PdfPageSource) o;
        // Documents are compared by identity, so the same file opened twice gives unequal sources;
        // the hash uses only the string, which equal objects always share.
        return toString().equals(other.toString()) && Objects.equals(editArea, other.editArea)
                && getDocument() == other.getDocument();
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
