package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.picrestore.PicDetailDialog;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

/**
 * One picture or video found by the recovery scan: where it lies (a path, or a content Uri for
 * Android/data items), its size and date, and whether it is selected.
 */
public class PicDetailItem implements Pic2PhotoDialog.ImageItem2, PicDetailDialog.DetailImage {
    public String path;
    private Uri uri;
    private Bitmap bitmap;
    private final long size;
    private final long dateModified;
    private final boolean video;
    private boolean selected;

    public PicDetailItem(String path, Uri uri, long size, long dateModified, boolean video) {
        this.path = path;
        this.uri = uri;
        this.size = size;
        this.dateModified = dateModified;
        this.video = video;
    }

    @Override
    public String getFilePath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean hasBitmap() {
        return bitmap != null;
    }

    @Override
    public long getSize() {
        return size;
    }

    public String getSizeDesc() {
        return AppUtils.formetSizeThreeNumber(size);
    }

    @Override
    public long getDateModified() {
        return dateModified;
    }

    /** The date as a millisecond string, as DateUtils.format reads it. */
    public String getDate() {
        return String.valueOf(dateModified);
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The file extension with its dot, e.g. ".jpg"; found files without one are saved as pictures. */
    @Override
    public String suffix() {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            return path.substring(dot);
        }
        return video ? ".mp4" : ".jpg";
    }

    /** Items read from a picture in memory (no file to copy) are saved from their bitmap. */
    @Override
    public boolean isContentUri() {
        return path == null && bitmap != null;
    }

    /** The item as the picker's type, for screens that take picker items. */
    public ImageItem getImageItem() {
        ImageItem item = new ImageItem();
        item.setPath(path);
        item.setUri(uri != null ? uri : Uri.fromFile(new File(path)));
        item.mimeType = video ? "video/mp4" : "image/jpeg";
        item.size = size;
        item.time = dateModified;
        return item;
    }
}
