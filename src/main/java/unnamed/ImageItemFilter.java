package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Files of a folder browse (the safe box): scans the select config's folder, filters the items by
 * the time and size group of a set, deletes items and moves them back out to the public folders.
 */
public class ImageItemFilter {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long KB = 1024;
    private static volatile ImageItemFilter instance;
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ScanListener {
        void onItemAdded(ImageItem item);

        void onScanDataFinish();
    }

    private ImageItemFilter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageItemFilter getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageItemFilter.class) {
                if (instance == null) instance = new ImageItemFilter(context);
            }
        }
        return instance;
    }

    private static File folderOf(String scanPath) {
        return new File(Environment.getExternalStorageDirectory(), scanPath);
    }

    /**
     * Reports each file of the config's folder, newest first, on the main thread, then the end of
     * the scan. A file without a known extension takes the config's media kind.
     */
    public void scan(final BaseSelectConfig config, final ScanListener listener) {
        executor.execute(() -> {
            File[] files = folderOf(config.getScanPath()).listFiles(File::isFile);
            if (files == null) files = new File[0];
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            String fallback = config.isShowVideo() && !config.isShowImage()
                    ? MimeType.MP4.getMimeTypeName() : MimeType.JPEG.getMimeTypeName();
            for (File file : files) {
                MimeType type = MimeType.ofFileName(file.getName());
                final ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                item.mimeType = type != null ? type.getMimeTypeName() : fallback;
                item.size = file.length();
                item.time = file.lastModified();
                if (type == null || config.getMimeTypes().contains(type)) main.post(() -> listener.onItemAdded(item));
            }
            main.post(listener::onScanDataFinish);
        });
    }

    /** The items that fall in both the time group and the size group of the set. */
    public ArrayList<ImageItem> filter(ImageSet imageSet, ArrayList<ImageItem> items) {
        long now = System.currentTimeMillis();
        ArrayList<ImageItem> result = new ArrayList<>();
        for (ImageItem item : items) {
            long age = now - item.time;
            boolean timeOk = imageSet.timePosition == 1 ? age <= 7 * DAY
                    : imageSet.timePosition == 2 ? age <= 30 * DAY
                    : imageSet.timePosition != 3 || age > 30 * DAY;
            boolean sizeOk = imageSet.sizePosition == 1 ? item.size < 100 * KB
                    : imageSet.sizePosition == 2 ? item.size >= 100 * KB && item.size < KB * KB
                    : imageSet.sizePosition != 3 || item.size >= KB * KB;
            if (timeOk && sizeOk) result.add(item);
        }
        return result;
    }

    /** Deletes the items' files, and their MediaStore rows when they have one. */
    public void removeItems(List<ImageItem> items) {
        ContentResolver resolver = context.getContentResolver();
        for (ImageItem item : items) {
            if (item.path != null) new File(item.path).delete();
            if (item.getUri() != null) {
                try {
                    resolver.delete(item.getUri(), null, null);
                } catch (RuntimeException e) {
                    // no MediaStore row to drop
                }
            }
        }
    }

    /**
     * Moves the items out of the safe box into the public Pictures or Movies folder (pictures are
     * decrypted, videos copied), adds them to MediaStore and deletes them from the box.
     */
    public void exportItems(boolean isPicture, boolean isVideo, ArrayList<ImageItem> items) {
        File outDir = Environment.getExternalStoragePublicDirectory(isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        outDir.mkdirs();
        for (ImageItem item : items) {
            File source = new File(item.path);
            File target = new File(outDir, source.getName() + (isVideo ? ".mp4" : ".jpg"));
            boolean moved = isPicture
                    ? FileEncryptionUtil.aesDecrypt(source.getPath(), target.getPath(), ScanPathConstants.AES_KEY)
                    : copy(source, target);
            if (moved) {
                source.delete();
                MediaScanHelper.scanFile(context, target.getPath(), null);
            }
        }
        ToastUtils.showShort(isVideo ? R.string.picker_export_video_toast : R.string.picker_export_pic_toast);
    }

    private static boolean copy(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
