/*
 * Keeps one CleanVideoUnlockTriggerBean per feature code, recording whether a video ad was
 * watched, whether the feature is locked, the watch count and the last unlock time. Each bean is
 * stored as Gson JSON in PrefsUtil under the function string plus the suffix
 * STIMULATE_VIDEO_TRIGGER_JSON. Reads go through getCleanVideoUnlockTriggerBean and writes through
 * saveTriggerBean, with no cache in memory, so each call sees the latest saved record. Updates
 * read the bean, change it and save it back. isVideoLockAsyn performs the same read as
 * isVideoLock, but on an RxJava io thread.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class StimulateVideoTriggerUtil {
    /**
     * Created when the class loads, and the class has no instance fields, so every caller shares
     * one stateless object.
     */
    private static StimulateVideoTriggerUtil instance = new StimulateVideoTriggerUtil();
    public static StimulateVideoTriggerUtil getInstance(){
        if(instance == null){
            instance = new StimulateVideoTriggerUtil();
        }
        return instance;
    }

    /**
     * 获取对应功能保存的触发广告机制bean，没有则返回新bean
     */
    public CleanVideoUnlockTriggerBean getCleanVideoUnlockTriggerBean(String function) {
        // Key example: for function FUNCTION_PDF_EDIT the key is
        // FUNCTION_PDF_EDITSTIMULATE_VIDEO_TRIGGER_JSON, with no separator. A null function gives
        // the prefix "null".
        String cleanVideoUnlockTriggerBeanJson = PrefsUtil.getInstance().getString(function+ "STIMULATE_VIDEO_TRIGGER_JSON");
        Gson gson = new Gson();
        // Gson returns null for null or empty input, as when nothing has been stored, and throws
        // JsonSyntaxException for malformed text.
        CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = gson.fromJson(cleanVideoUnlockTriggerBeanJson, CleanVideoUnlockTriggerBean.class);
        if(cleanVideoUnlockTriggerBean == null){
            cleanVideoUnlockTriggerBean = new CleanVideoUnlockTriggerBean();
        }
        // The result is never null. A feature with no saved record gets a new bean carrying that
        // class's defaults.
        return cleanVideoUnlockTriggerBean;
    }

    public boolean isOpenDialog(String function){
        CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = getCleanVideoUnlockTriggerBean(function);
        if(cleanVideoUnlockTriggerBean == null){
            return false;
        }
        // Read fresh on each call. No method in this class sets openDialog, so it changes only
        // through a bean passed to saveTriggerBean.
        return cleanVideoUnlockTriggerBean.isOpenDialog();
    }

    /**
     * 对应功能是否已加锁
     */
    public boolean isVideoLock(String function){
        CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = getCleanVideoUnlockTriggerBean(function);
        if(cleanVideoUnlockTriggerBean != null){
            boolean isVideLock = cleanVideoUnlockTriggerBean.isVideoLocked();
            Logger.exi(Logger.acan,"StimulateVideoTriggerUtil-isVideoLock--",function," video lock is ",isVideLock);
            return isVideLock;
        }

        return false;
    }


    /**
     * Emits one Boolean from the saved record, then neither completes nor errors unless the read
     * throws. Completion-based operators such as toList therefore keep waiting.
     */
    public Observable<Boolean> isVideoLockAsyn(final String function){

        // subscribeOn(io) moves the preference read and JSON parse off the caller's thread. The
        // value arrives on an io thread unless the subscriber adds observeOn.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = getCleanVideoUnlockTriggerBean(function);
                if(cleanVideoUnlockTriggerBean != null){
                    boolean isVideLock = cleanVideoUnlockTriggerBean.isVideoLocked();
                    Logger.exi(Logger.acan,"StimulateVideoTriggerUtil-isVideoLock--",function," video lock is ",isVideLock);
                    e.onNext(isVideLock);
                }
                else{
                    e.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * 对应功能看完广告后生成新的触发广告机制bean
     * @param function
     */
    public void saveTriggerAfterWatchVideo(String function) {
        // Unlike saveTriggerAfterWatchVideoByEveryTime, this also clears the lock and adds one
        // watch. For example, a stored count of 2 becomes 3.
        CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = getCleanVideoUnlockTriggerBean(function);
        cleanVideoUnlockTriggerBean.setWatchedAd(true);
        cleanVideoUnlockTriggerBean.setVideoLocked(false);
        int watchedCount = cleanVideoUnlockTriggerBean.getWatchedCount();
        cleanVideoUnlockTriggerBean.setWatchedCount(watchedCount + 1);
        // Milliseconds since the epoch, as returned by System.currentTimeMillis.
        long newTimeStamp = System.currentTimeMillis();
        cleanVideoUnlockTriggerBean.setUnlockTimeStamp(newTimeStamp);
        // Required, because the bean is a fresh object parsed from storage: without this save,
        // none of the changes above persist.
        saveTriggerBean(function,cleanVideoUnlockTriggerBean);
    }

    /**
     * 对应功能看完广告后生成新的触发广告机制bean
     * 每次都需要看
     * @param function
     */
    public void saveTriggerAfterWatchVideoByEveryTime(String function) {
        // Leaves videoLocked and watchedCount as stored. A locked feature stays locked, and only
        // watchedAd and the unlock time change.
        CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = getCleanVideoUnlockTriggerBean(function);
        cleanVideoUnlockTriggerBean.setWatchedAd(true);
        long newTimeStamp =System.currentTimeMillis();
        cleanVideoUnlockTriggerBean.setUnlockTimeStamp(newTimeStamp);
        saveTriggerBean(function,cleanVideoUnlockTriggerBean);
    }

    /**
     * 保存触发广告机制bean
     * @param function
     * @param cleanVideoUnlockTriggerBean
     */
    public void saveTriggerBean(String function,CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean){
        // Serializes the whole bean with Gson defaults, which omit null fields, and overwrites any
        // earlier record stored under this function's key.
        Gson gson = new Gson();
        String cleanVideoUnlockTriggerBeanJson = gson.toJson(cleanVideoUnlockTriggerBean);
        PrefsUtil.getInstance().putString(function+ "STIMULATE_VIDEO_TRIGGER_JSON",cleanVideoUnlockTriggerBeanJson);
    }


    /**
     * 在任何地方用这个方法保存用户看视频事件
     */
    public void saveVideoUnlockEvent(String function) {
        // Logs before the empty check, so calls that are then ignored still appear in the log.
        Logger.exi(Logger.acan,"StimulateVideoTriggerUtil-saveWatchedVideoEvent");
        // Returns without writing for a null or empty function, whereas the other methods here
        // would store under a "null" or bare-suffix key.
        if (TextUtils.isEmpty(function)) return;
        CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = getCleanVideoUnlockTriggerBean(function);
        if(cleanVideoUnlockTriggerBean == null){
            return;
        }
        // Records the watch: clears the lock, counts one more watch and stamps the unlock time,
        // then saves. When nothing was stored, this starts from a fresh default bean.
        cleanVideoUnlockTriggerBean.setWatchedAd(true);
        cleanVideoUnlockTriggerBean.setVideoLocked(false);
        cleanVideoUnlockTriggerBean.setWatchedCount(cleanVideoUnlockTriggerBean.getWatchedCount() + 1);
        cleanVideoUnlockTriggerBean.setUnlockTimeStamp(System.currentTimeMillis());
        saveTriggerBean(function,cleanVideoUnlockTriggerBean);
    }

    /**
     * 返回解锁周期天数
     */
    public int getUnlockDays(String function) {
        // Returns the stored bean's unlockCycleDays. No method here sets it, so a feature without
        // a record gets the bean's default value.
        CleanVideoUnlockTriggerBean cleanVideoUnlockTriggerBean = getCleanVideoUnlockTriggerBean(function);
        return cleanVideoUnlockTriggerBean.getUnlockCycleDays();
    }
}
