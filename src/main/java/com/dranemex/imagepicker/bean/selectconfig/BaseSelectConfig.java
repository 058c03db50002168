/*
 * Holds the limits, allowed media types, layout and behaviour flags of one pick; it is
 * Serializable so it can travel as an intent extra. The setters for the mime types and the scan
 * path turn null into a default, so those getters do not return null through them. setMaxCount
 * ignores values that are not positive. isShowImage and isShowVideo are derived from the mime type
 * set rather than stored.
 */
package com.dranemex.imagepicker.bean.selectconfig;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.ScanPathConstants;

/**
 * What a pick may select and how the picker shows it.
 */
public class BaseSelectConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults: 9 items, the largest long value for size and video length, 4 columns and every
     * mime type.
     */
    private int maxCount = 9;
    private long maxSize = Long.MAX_VALUE;
    private long maxVideoDuration = Long.MAX_VALUE;
    private int columnCount = 4;
    private Set<MimeType> mimeTypes = MimeType.ofAll();
    /** 0 normal multi select, 3 single pick, 4 folder browse with time and size filters. */
    private int selectMode = 0;
    /** Folder (under external storage) that select mode 4 scans. */
    private String scanPath = "";
    private boolean checkAll;
    private boolean showCamera;
    private boolean showCameraInAllMedia;
    private boolean showImport;
    private boolean preview = true;
    private boolean canPreviewVideo = true;
    private boolean singlePickAutoComplete;
    private boolean videoSinglePickAndAutoComplete;
    private boolean defaultOriginal;
    private String pageKeyFrom = "";
    /** What the presenter does on complete: 1 crop, 2 import pictures, 3 import videos. */
    private int interceptType;
    private ArrayList<ImageItem> lastImageList;
    private ArrayList<ImageItem> shieldList;

    // Settings that hosts pass and no screen of the picker reads.
    public long minVideoDuration;
    public int mediaType;
    public int showType;
    public boolean supportVideo;
    public boolean showImageFlag;
    public boolean showVideoFile;
    public boolean showVideoThumbnail;
    public boolean showAudioFile;
    public boolean showRecordedVideo;
    public boolean showDocumentFile;
    public long timeout;
    public long delay;
    public boolean filterVoice;
    public Set<String> filterTypes;
    public Set<String> showFileTypes;
    public boolean showDivider;
    public boolean hideHeader;

    public int getMaxCount() {
        return maxCount;
    }

    /** A host that passes no max count (0) keeps the default. */
    public void setMaxCount(int maxCount) {
        // Negative values are ignored too, and a rejected value keeps whatever count was set
        // before, not just the default.
        if (maxCount > 0) this.maxCount = maxCount;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public long getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public void setMaxVideoDuration(long maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }



    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        // Not checked here; PickerItemAdapter treats a count below 1 as 1 when sizing cells.
        this.columnCount = columnCount;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        // The given set is copied into a HashSet, so later changes by the caller do not reach the
        // config; null restores every type.
        this.mimeTypes = mimeTypes == null ? MimeType.ofAll() : new HashSet<>(mimeTypes);
    }

    public boolean isShowImage() {
        // True when at least one allowed type is not a video; an empty set makes both this and
        // isShowVideo false.
        for (MimeType type : mimeTypes) {
            if (!type.isVideo()) return true;
        }
        return false;
    }

    public boolean isShowVideo() {
        for (MimeType type : mimeTypes) {
            if (type.isVideo()) return true;
        }
        return false;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public String getScanPath() {
        return scanPath;
    }

    public void setScanPath(String scanPath) {
        // Null becomes an empty string, so isSafeBox and other readers never get null through this
        // setter.
        this.scanPath = scanPath == null ? "" : scanPath;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCameraInAllMedia() {
        return showCameraInAllMedia;
    }


    public boolean isShowImport() {
        return showImport;
    }

    public void setShowImport(boolean showImport) {
        this.showImport = showImport;
    }

    /** Whether the folder scanned is one of the two safe boxes (pictures or videos). */
    public boolean isSafeBox() {
        // Exact string comparison against the two constants.
        return ScanPathConstants.IMAGE_SAFE_BOX_PATH.equals(scanPath) || ScanPathConstants.VIDEO_SAFE_BOX_PATH.equals(scanPath);
    }


    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isCanPreviewVideo() {
        return canPreviewVideo;
    }

    public void setCanPreviewVideo(boolean canPreviewVideo) {
        this.canPreviewVideo = canPreviewVideo;
    }

    public boolean isSinglePickAutoComplete() {
        return singlePickAutoComplete;
    }


    public boolean isVideoSinglePickAndAutoComplete() {
        return videoSinglePickAndAutoComplete;
    }


    public boolean isDefaultOriginal() {
        return defaultOriginal;
    }


    public String getPageKeyFrom() {
        return pageKeyFrom;
    }

    public void setPageKeyFrom(String pageKeyFrom) {
        this.pageKeyFrom = pageKeyFrom;
    }

    public int getInterceptType() {
        return interceptType;
    }

    public void setInterceptType(int interceptType) {
        this.interceptType = interceptType;
    }

    public ArrayList<ImageItem> getLastImageList() {
        return lastImageList;
    }

    public void setLastImageList(ArrayList<ImageItem> lastImageList) {
        // This list and the shield list are stored by reference, not copied.
        this.lastImageList = lastImageList;
    }

    public ArrayList<ImageItem> getShieldList() {
        return shieldList;
    }

    public void setShieldList(ArrayList<ImageItem> shieldList) {
        this.shieldList = shieldList;
    }
}
