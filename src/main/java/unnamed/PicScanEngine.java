package unnamed;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * Finds pictures and videos that still lie in shared storage outside the gallery (app caches,
 * thumbnail and trash folders, the chat apps' folders, other apps' Android/data folders) and
 * keeps them for the scan result page: the found list, the list shown under the time, size and
 * HD filters, and the selection.
 * Scan modes: 1 pictures, 2 the chat app's pictures, 3 the QQ pictures, 4 videos, 5 the chat
 * app's videos. Results arrive on the main thread, and the listeners hear of each step.
 */
public class PicScanEngine {

    /** The six things the result page hears from a scan. */
    public interface PicScanListener {
        void onScanStep();

        void onScanDataFinish();

        void onFilterFinish();

        void onCheckDataChange();

        void onAllCheckPassiveChange();

        void onDeleteFinish();
    }

    public interface ScanResultCallback {
        void onResult(List<PicDetailItem> items);
    }

    /** Pictures of at least this size count as HD (the list's HD badge uses the same bound). */
    public static final long HD_SIZE = 500 * 1024;
    private static final long YEAR = 365L * 24 * 60 * 60 * 1000;
    private static final Set<String> PICTURES = new HashSet<>(java.util.Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic"));
    private static final Set<String> VIDEOS = new HashSet<>(java.util.Arrays.asList("mp4", "3gp", "mkv", "mov", "avi", "webm", "m4v"));
    private static final String[] GALLERY_PACKAGES = {"com.coloros.gallery3d", "com.miui.gallery", "com.vivo.gallery", "com.hihonor.photos", "com.huawei.photos"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PicScanListener> listeners = new ArrayList<>();
    /** Everything found in this scan. */
    private final List<PicDetailItem> allItems = new ArrayList<>();
    /** The found items that pass the filters: the list the page shows. */
    private final List<PicDetailItem> showList = new ArrayList<>();
    private final SelectionManager selectionManager = new SelectionManager();
    private final DataSource dataSource = new DataSource();
    public final DataHolder dataHolder = new DataHolder();

    private volatile boolean scanning;
    private volatile boolean cancelled;
    private boolean refreshing;
    private boolean restoring;
    private int pendingSources;
    private int timeFilter = 1;
    private int sizeFilter = 1;
    private boolean hdOnly;

    @Inject
    public PicScanEngine() {
    }

    public void addScanListener(PicScanListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public List<PicDetailItem> getPicList() {
        return showList;
    }

    public List<PicDetailItem> getShowList() {
        return showList;
    }

    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isRestoring() {
        return restoring;
    }

    public int getSelectedCount() {
        return selectionManager.getSelectedItems().size();
    }

    public boolean isAllChecked() {
        return !showList.isEmpty() && getSelectedCount() == showList.size();
    }

    // ------------------------------------------------------------------ scan

    /**
     * Starts a scan of the given mode; a scan already running goes on. Found items replace the
     * lists of any earlier scan.
     */
    public void startScan(Activity activity, int mode) {
        if (scanning) {
            return;
        }
        scanning = true;
        cancelled = false;
        allItems.clear();
        showList.clear();
        selectionManager.clear();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        Set<String> skip = new HashSet<>();
        skip.add(new File(RestoreConfig.getSaveDir()).getAbsolutePath());
        skip.add(root + ScanPathConstants.IMAGE_SAFE_BOX_PATH.replaceAll("/$", ""));
        skip.add(root + ScanPathConstants.VIDEO_SAFE_BOX_PATH.replaceAll("/$", ""));
        skip.addAll(PicRestoreIgnoreStore.getIgnorePaths());
        boolean video = mode == 4 || mode == 5;
        if (mode == 2 || mode == 5) {
            pendingSources = 1;
            startChatAppScan(video);
        } else if (mode == 3) {
            pendingSources = 1;
            List<String> roots = new ArrayList<>();
            roots.add(root + "/Tencent/QQ_Images");
            roots.add(root + "/Tencent/MobileQQ");
            roots.add(root + "/Android/data/com.tencent.mobileqq");
            CacheManager.getInstance().execute(() -> walkRoots(roots, skip, false));
        } else {
            // The whole of shared storage by plain file access; other apps' Android/data folders
            // (galleries' caches and trash) through their document trees where granted.
            pendingSources = 2;
            List<String> roots = Collections.singletonList(root);
            skip.add(root + "/Android/data");
            CacheManager.getInstance().execute(() -> walkRoots(roots, skip, video));
            List<String> dataRoots = new ArrayList<>();
            for (String pkg : GALLERY_PACKAGES) {
                dataRoots.add(root + "/Android/data/" + pkg);
            }
            DownloadTaskManager.getInstance().execute(() -> walkRoots(dataRoots, skip, video));
        }
    }

    private void startChatAppScan(boolean video) {
        final boolean[] done = {false};
        PicWxScanUtil.getInstance().startScan(new PicWxScanUtil.ScanListener() {
            @Override
            public void onScanFinished() {
                // The scanner may report its end more than once.
                synchronized (done) {
                    if (done[0]) {
                        return;
                    }
                    done[0] = true;
                }
                mainHandler.post(PicScanEngine.this::sourceFinished);
            }

            @Override
            public void onFileFound(PublicCompatFile file) {
                found(file, video);
            }
        }, video ? WxScanPathConfig.VIDEOS : WxScanPathConfig.PICTURES);
    }

    private void walkRoots(List<String> roots, Set<String> skip, boolean video) {
        try {
            for (String path : roots) {
                PublicCompatFile dir = new PublicCompatFile(path);
                if (dir.exists()) {
                    walk(dir, skip, video);
                }
            }
        } catch (Exception e) {
            Logger2.tag("PicScanEngine").log("walk failed " + e);
        }
        mainHandler.post(this::sourceFinished);
    }

    private boolean stopped() {
        return cancelled || !scanning;
    }

    private void walk(PublicCompatFile dir, Set<String> skip, boolean video) {
        if (stopped() || skip.contains(dir.getAbsolutePath())) {
            return;
        }
        PublicCompatFile[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (PublicCompatFile child : children) {
            if (stopped()) {
                return;
            }
            if (child.isDirectory()) {
                walk(child, skip, video);
            } else if (!skip.contains(child.getAbsolutePath())) {
                String ext = extension(child.getName());
                if (video ? VIDEOS.contains(ext) : PICTURES.contains(ext)) {
                    found(child, video);
                }
            }
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private void found(PublicCompatFile file, boolean video) {
        long size = file.length();
        if (size <= 0) {
            return;
        }
        PicDetailItem item = new PicDetailItem(file.getAbsolutePath(), file.filePathUri, size, file.lastModified(), video);
        mainHandler.post(() -> {
            if (!scanning) {
                return;
            }
            allItems.add(item);
            if (passes(item)) {
                showList.add(item);
            }
            for (PicScanListener l : new ArrayList<>(listeners)) {
                l.onScanStep();
            }
        });
    }

    private void sourceFinished() {
        if (--pendingSources <= 0 && scanning) {
            finishScan();
        }
    }

    private void finishScan() {
        scanning = false;
        Collections.sort(showList, (a, b) -> Long.compare(b.getDateModified(), a.getDateModified()));
        for (PicScanListener l : new ArrayList<>(listeners)) {
            l.onScanDataFinish();
        }
    }

    /** Stops the walks at their next entry; the found items stay. */
    public void cancelScan() {
        cancelled = true;
        CacheManager.getInstance().cancelAll();
        DownloadTaskManager.getInstance().stop();
        PicWxScanUtil.getInstance().stop();
    }

    public void stopScan() {
        stopScan("stop");
    }

    /** Ends the scan now: the page gets its final list. */
    public void stopScan(String reason) {
        Logger2.tag("PicScanEngine").log("stopScan " + reason);
        cancelled = true;
        if (scanning) {
            finishScan();
        }
    }

    // ------------------------------------------------------------------ filters

    /**
     * Time: 1 all, 2 within a year, 3 within two years, 4 within three years, 5 older than three
     * years. Size: 1 all, 2 below 500 KB, 3 from 500 KB. hdOnly keeps pictures from 500 KB.
     */
    public void setFilter(int time, int size, boolean hdOnly) {
        this.timeFilter = time;
        this.sizeFilter = size;
        this.hdOnly = hdOnly;
        refreshing = true;
        showList.clear();
        for (PicDetailItem item : allItems) {
            if (passes(item)) {
                showList.add(item);
            } else if (item.isSelected()) {
                selectionManager.unselect(item);
            }
        }
        if (!scanning) {
            Collections.sort(showList, (a, b) -> Long.compare(b.getDateModified(), a.getDateModified()));
        }
        refreshing = false;
        for (PicScanListener l : new ArrayList<>(listeners)) {
            l.onFilterFinish();
        }
    }

    boolean passes(PicDetailItem item) {
        return passes(item, timeFilter, sizeFilter, hdOnly, System.currentTimeMillis());
    }

    /** The filter rule alone, at the given time. */
    public static boolean passes(PicDetailItem item, int time, int size, boolean hdOnly, long now) {
        long age = now - item.getDateModified();
        if ((time == 2 && age > YEAR) || (time == 3 && age > 2 * YEAR) || (time == 4 && age > 3 * YEAR)
                || (time == 5 && age <= 3 * YEAR)) {
            return false;
        }
        if ((size == 2 && item.getSize() >= HD_SIZE) || (size == 3 && item.getSize() < HD_SIZE)) {
            return false;
        }
        return !hdOnly || item.getSize() >= HD_SIZE;
    }

    // ------------------------------------------------------------------ selection

    public void toggleSelect(int position) {
        if (position < 0 || position >= showList.size()) {
            return;
        }
        PicDetailItem item = showList.get(position);
        if (item.isSelected()) {
            selectionManager.unselect(item);
        } else {
            selectionManager.select(item);
        }
        notifyCheckChange();
    }

    /** Selects every shown item, or clears the selection when all are selected already. */
    public void selectAll() {
        dataSource.setAllChecked(!isAllChecked());
    }

    private void notifyCheckChange() {
        for (PicScanListener l : new ArrayList<>(listeners)) {
            l.onCheckDataChange();
            l.onAllCheckPassiveChange();
        }
    }

    /** Hands the selected items (a copy) to the callback. */
    public void getCheckedData(ScanResultCallback callback) {
        callback.onResult(new ArrayList<>(selectionManager.getSelectedItems()));
    }

    /** The selected items, in the order they were selected. */
    public class SelectionManager {
        private final List<PicDetailItem> selected = new ArrayList<>();

        public synchronized List<PicDetailItem> getSelectedItems() {
            return new ArrayList<>(selected);
        }

        synchronized void select(PicDetailItem item) {
            if (!selected.contains(item)) {
                selected.add(item);
            }
            item.setSelected(true);
        }

        synchronized void unselect(PicDetailItem item) {
            selected.remove(item);
            item.setSelected(false);
        }

        synchronized void clear() {
            for (PicDetailItem item : selected) {
                item.setSelected(false);
            }
            selected.clear();
        }
    }

    public class DataHolder {
        public List<PicDetailItem> getCheckedList() {
            return selectionManager.getSelectedItems();
        }
    }

    /**
     * Changes to the found items: dropping restored ones, deleting files. Deletes may run off the
     * main thread; the lists change on the main thread.
     */
    public class DataSource {
        public void removeItems(List<? extends Pic2PhotoDialog.ImageItem2> items) {
            List<Object> gone = new ArrayList<>(items);
            runOnMain(() -> {
                for (Object o : gone) {
                    if (o instanceof PicDetailItem) {
                        selectionManager.unselect((PicDetailItem) o);
                    }
                }
                allItems.removeAll(gone);
                showList.removeAll(gone);
            });
        }

        public void deleteItem(PicDetailItem item) {
            deleteFiles(Collections.singletonList(item));
        }

        public void deleteCheckedItems() {
            deleteFiles(selectionManager.getSelectedItems());
        }

        private void deleteFiles(List<PicDetailItem> items) {
            for (PicDetailItem item : items) {
                PublicCompatFile file = item.getUri() != null && item.path == null
                        ? new PublicCompatFile(item.getUri()) : new PublicCompatFile(item.path);
                FileDeleteUtil.delete(file);
            }
            runOnMain(() -> {
                for (PicDetailItem item : items) {
                    selectionManager.unselect(item);
                }
                allItems.removeAll(items);
                showList.removeAll(items);
                for (PicScanListener l : new ArrayList<>(listeners)) {
                    l.onDeleteFinish();
                }
            });
        }

        public void setAllChecked(boolean checked) {
            runOnMain(() -> {
                if (checked) {
                    for (PicDetailItem item : showList) {
                        selectionManager.select(item);
                    }
                } else {
                    selectionManager.clear();
                }
                notifyCheckChange();
            });
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
