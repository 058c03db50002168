package com.seldeno.adlibrary.finishpage.ad.bean;

/**
 * A function's watch-a-video unlock state, kept as JSON in the prefs: whether the unlock dialog
 * opens, whether the function is locked, the videos watched and when and for how many days it
 * was last unlocked.
 */
public class CleanVideoUnlockTriggerBean {
    private boolean openDialog;
    private boolean videoLocked = true;
    private boolean watchedAd;
    private int watchedCount;
    private long unlockTimeStamp;
    private int unlockCycleDays;

    public boolean isOpenDialog() {
        return openDialog;
    }

    public boolean isVideoLocked() {
        return videoLocked;
    }

    public void setVideoLocked(boolean videoLocked) {
        this.videoLocked = videoLocked;
    }

    public void setWatchedAd(boolean watchedAd) {
        this.watchedAd = watchedAd;
    }

    public int getWatchedCount() {
        return watchedCount;
    }

    public void setWatchedCount(int watchedCount) {
        this.watchedCount = watchedCount;
    }

    public void setUnlockTimeStamp(long unlockTimeStamp) {
        this.unlockTimeStamp = unlockTimeStamp;
    }

    public int getUnlockCycleDays() {
        return unlockCycleDays;
    }
}
