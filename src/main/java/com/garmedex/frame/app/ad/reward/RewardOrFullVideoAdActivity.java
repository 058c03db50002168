/*
 * Full-screen page that shows a reward or full-screen video ad and reports through its activity
 * result whether the user earned the reward. initData first lets VIP users out, then starts a
 * loading animation and a timeout, reads the ad code from the intent and asks the presenter for
 * the ad. Presenter callbacks stop the timeout, flip isRewarded once on completion or skip, and
 * close the page. Every close in these callbacks goes through setResultAndFinish, which returns
 * RESULT_CODE with a SelectInfo whose success flag is isRewarded. A success event is posted on the
 * event bus only from onVideoAdClose.
 */
package com.garmedex.frame.app.ad.reward;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.garmedex.frame.app.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import unnamed.AdCacheManager;
import unnamed.AdRewardViewContract;
import unnamed.AdServiceManager;
import unnamed.AdEventLogger;
import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.LottieHelper;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.VipService;

@Route(path = "/frame/RewardOrFullVideoAdActivity")
public class RewardOrFullVideoAdActivity extends BaseActivity<AdRewardPresenter> implements AdRewardViewContract {

    private ViewGroup videoParent;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Holds only the timeout subscription; clear disposes it and leaves the container usable.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private LottieAnimationView animationView;

    /**
     * Tied to the main looper, so the delayed close in onResume runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> activityRef;
    /**
     * Set in onStop and read in onResume: true means the page went to the background while the ad
     * was showing.
     */
    private boolean needReshowAd = false;
    private RelativeLayout loadingLayout;
    String adCodeExtra = "";
    String comeFrom = "";
    String pageFromFunc = "";

    /**
     * Both flags default to true and are replaced only if the intent carries extras.
     */
    boolean requestConfig = true;
    boolean showLoadingAnim = true;
    boolean isRewarded = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Must run before the VIP check, because it fills vipInfoService and generalSwitchService.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);

        // Skips the ad only when all three hold: one of the two package types, a VIP for
        // normal_func, and the switch for ads in VIP placements off. A null service makes its
        // clause false, so the ad still loads.
        if ((AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER
                || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN)
                && (vipInfoService != null && vipInfoService.isVip("normal_func"))
                && (generalSwitchService != null && !generalSwitchService.isOpen_Vip_Default_Place_Ad())) {

            // isRewarded is still false here, so the caller is told no reward was earned.
            setResultAndFinish(isRewarded, "is vip");
            return;
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_black)
                .statusBarDarkFont(false, 0.2f)
                .init();

        needReshowAd = false;
        animationView = findViewById(R.id.animation_view);
        videoParent = findViewById(R.id.ttfull_video_parent);
        loadingLayout = findViewById(R.id.loading_rylt);
        initLottieAnimation();
        // Started before loadAd, so if no ad ever starts the countdown still ends the page.
        startTimeOutCount();

        loadAd();
    }

    // 使用哪个code去拉取广告，根据一些临时配置，单例是否为空这些摇判断走哪个code
    private void loadAd() {

        // A missing key_for_full_code extra gives null, which the isEmpty check below treats the
        // same as an empty string.
        if(getIntent() != null){
            adCodeExtra = getIntent().getStringExtra("key_for_full_code");
            comeFrom = getIntent().getStringExtra(PrefKeys.COME_FROM);
            pageFromFunc = getIntent().getStringExtra("pageFromFunc");

            LogUtils.i("MainAd", "PicRewadOrFullVideoAdActivity useWhichCode2FetchAd adCodeExtra " + adCodeExtra);

            if(getIntent().getExtras() != null) {
                // Read from the extras Bundle with default true, so an absent key keeps the ad
                // config request and the loading animation on.
                requestConfig = getIntent().getExtras().getBoolean("reward_video_requestConfig", true);
                showLoadingAnim = getIntent().getExtras().getBoolean("reward_video_showLoadingAnim", true);
            }
        }

        if(TextUtils.isEmpty(adCodeExtra)){

            setResultAndFinish(isRewarded, "no adCode");
            return;
        }
        // A cached config only adds the show-count check; with or without a cache the presenter is
        // asked for the ad with the same arguments.
        AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCodeExtra, false);
        if(adControllerInfo == null || adControllerInfo.getData() == null){

            // 获取新配置
            mPresenter.requestAd(adCodeExtra, requestConfig);
            return;
        }
        // 检查广告的展示次数
        if(!AdCacheManager.getInstance().isTime2AdShowCount(adCodeExtra)){

            // The timeout is cleared before finishing so its completion cannot call
            // setResultAndFinish a second time.
            clearTimeOutCount();
            setResultAndFinish(isRewarded, "unconfig isTime2AdShowCount");
            return;
        }
        // 获取新配置
        mPresenter.requestAd(adCodeExtra, requestConfig);
    }

    @Override
    public void onJumpOtherAd() {

        // Hands the reward state gained so far to the caller and closes the page.
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onJumpOtherAd -" + isRewarded);
        setResultAndFinish(isRewarded, "onJumpOtherAd");
    }

    @Override
    public void onVideoErrorExit() {

        // Unlike onVideoError, this error also ends the page.
        AdEventLogger.report(AdEventLogger.ACTION_ERROR, comeFrom);
        setResultAndFinish(isRewarded, "onVideoErrorExit");
    }

    @Override
    public void onVideoSkip() {

        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoSkip" + " -- "+ " -isReward- " + isRewarded + " comeFrom " + comeFrom);
        // A skip is counted like completion; the guard makes sure the reward event is reported
        // once, even if both callbacks arrive.
        if(!isRewarded){
            isRewarded = true;
            AdEventLogger.reportReward(comeFrom, pageFromFunc);
        }
    }

    @Override
    public void onVideoUnlockStart() {

        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoUnlockStart -");
        AdEventLogger.report(AdEventLogger.ACTION_UNLOCK_START, comeFrom);
    }

    @Override
    public Activity getActivity() {

        // Before onCreate sets activityRef, or after the referent is collected, this activity is
        // returned instead of null.
        if(activityRef == null){
            return this;
        }
        Activity activity = activityRef.get();
        return activity == null ? this : activity;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // Zero animation resources turn off the opening transition.
        overridePendingTransition(0,0);
        return R.layout.frame_activity_ad_reward;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying both AdServiceManager codes are passed on to the ad service;
        // others are left to the superclass.
        if(requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {

            LogUtils.e("MainAd","RewardOrFullVideoAdActivity   onActivityResult  : "+isRewarded);
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设定全屏 Flag
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置为无标题
        // requestWindowFeature must run before any content view is set, so both window calls come
        // before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // A weak reference, so getActivity never keeps a destroyed activity alive.
        activityRef = new WeakReference<>(this);

        // A page rebuilt from saved state does not resume the ad; it returns at once with the
        // current reward flag.
        if(savedInstanceState != null){

            setResultAndFinish(isRewarded, "page rebuild");
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onDestroy ---- 147 -- ");
        if (handler != null) {
            // Drops a pending delayed close so it cannot run on a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        // Balances the register call in initData, which also ran if the page left early for VIP
        // users.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, including the first, so the presenter can put a paused video
        // back on screen.
        mPresenter.reshowVideo();

        if(needReshowAd && !isFinishing()) {
            //从后台返回后延时关闭广告页
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(needReshowAd) {
                        onVideoAdClose();
                    }
                }
            },500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        needReshowAd = true;
        // A paused page must not be closed by the countdown, so the timeout stops here.
        clearTimeOutCount();//清除超时的延时
    }

    @Override
    public void onVideoError() {

        // Only logged; the page stays open and waits for a later callback.
        AdEventLogger.report(AdEventLogger.ACTION_ERROR, comeFrom);
    }

    @Override
    public void onVideoComplete() {

        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoComplete -解锁成功--- 202 -isReward- " + isRewarded);
        // Marks the reward once: a later skip or completion finds isRewarded true and does not
        // report again.
        if (!isRewarded){
            isRewarded = true;
            AdEventLogger.reportReward(comeFrom, pageFromFunc);
        }
    }

    @Override
    public void onVideoStart() {

        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoStart -");

        // The ad is playing, so the timeout is cancelled and the loading overlay and animation are
        // taken down.
        clearTimeOutCount();
        AdEventLogger.report(AdEventLogger.ACTION_UNLOCK_START, comeFrom);

        loadingLayout.setVisibility(View.GONE);
        animationView.cancelAnimation();
    }

    @Override
    public void onShowVideoAd() {

        LogUtils.i("MainAd","showVideoAd:  stopTimeOutCount");
        clearTimeOutCount();
    }

    @Override
    public void onVideoAdClose() {
        // Cleared first so a delayed close already queued by onResume finds the flag false and
        // does nothing.
        needReshowAd = false;
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoAdClose ---- 202 -- ");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);//关闭当前视频时，清空延时刷新标志保证只关闭一次
        }
        // The success event is posted even when isRewarded is false; the result intent carries the
        // real reward state.
        sendSuccessMessage();
        overridePendingTransition(0,0);

        setResultAndFinish(isRewarded, "onVideoAdClose");
    }

    private void initLottieAnimation() {

        animationView = findViewById(R.id.animation_view);
        // When the animation ends the listener starts the same asset again, so the loader keeps
        // looping until onVideoStart cancels it.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LottieHelper.playAnimation(RewardOrFullVideoAdActivity.this, animationView, "loading_lottie.json");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        LottieHelper.playAnimation(RewardOrFullVideoAdActivity.this, animationView, "loading_lottie.json");
    }

    private void sendSuccessMessage() {
        int messageType;

        // The first chain picks 1 to 7 from pageFromFunc, then comeFrom, with 1 when nothing
        // matches.
        if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)){
            messageType = 2;
        } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)){
            messageType = 3;
        } else if ("unlock_ccomefrom_calsetting".equals(comeFrom)){
            messageType = 4;
        }else if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)){
            messageType = 5;
        }else if ("unlock_comefraom_pic_restore".equals(comeFrom)){
            messageType = 6;
        }else if ("vip_pop_comefrome_changeicon".equals(comeFrom)){
            messageType = 7;
        }  else {
            messageType = 1;
        }

        // This second chain overrides the first. For example, pageFromFunc
        // vip_pop_comefrom_pagefunc_video_delete with comeFrom unlock_ccomefrom_calsetting first
        // gives 4 and then 9, and 9 is posted.
        if ("vip_pop_comefrom_pagefunc_video_restore".equals(pageFromFunc)){
            messageType = 8;
        }else if ("vip_pop_comefrom_pagefunc_video_delete".equals(pageFromFunc)){
            messageType = 9;
        } else if ("vip_pop_comefrome_video_save_video".equals(pageFromFunc)) {
            messageType = 10;
        } else if ("vip_pop_comefrome_video_text_copy".equals(pageFromFunc)){
            messageType = 11;
        } else if ("accelerate_hd_repair_min".equals(pageFromFunc)){
            messageType = 12;
        }
        EventBusManager.getInstance().post(new EventMessage(messageType), "safebox_video_success_message");
    }

    private void setResultAndFinish(boolean isReward, String fromCallBack){

        Log.d("videoAd", "RewardOrFullVideoAd setResultCallBack  "+isReward+ " fromCallBack " + fromCallBack);
        LogUtils.e("MainAd", "RewardOrFullVideoAdActivity" + "  setResultCallBack " + "isRewardSuccess : " + isReward + " fromCallBack " + fromCallBack + "adCodeExtra- "+adCodeExtra+ " comeFrom " + comeFrom + " fromPageFunc " + pageFromFunc);
        // The result code is always RESULT_CODE; success or failure travels only in
        // SelectInfo.setSuccess.
        Intent resultIntent = new Intent();
        SelectInfo selectInfo = new SelectInfo();
        selectInfo.setSuccess(isReward);
        resultIntent.putExtra("selectInfo", selectInfo);
        setResult(AdServiceManager.RESULT_CODE, resultIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // The activity is both the view and the injection target; after inject, mPresenter is set
        // and shared for this component.
        DaggerAdRewardComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Only the ad-success notice is acted on; other messages are ignored.
        if ("ad_success_notice".equals(message)) {
            //广告请求成功
            LogUtils.i("MainAd", "AD_REQUEST_SUCCESS:  " + message  );
            // With reward_video_showLoadingAnim set to false, the overlay stays as the layout left
            // it.
            if(showLoadingAnim){

                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void startTimeOutCount() {
        //倒计时5秒
        Disposable disposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> onTimeoutTick(aLong))
                .doOnComplete(() -> onCountdownFinished())
                .subscribe();
        disposables.add(disposable);
    }

    private static void onTimeoutTick(Long aLong) throws Exception {

        LogUtils.i("MainAd", "startTimeOutCount: " + (5 - aLong));
    }

    private void onCountdownFinished() throws Exception {

        setResultAndFinish(isRewarded, "countTime done");
    }

    /**
     * Used by every path that must stop the timeout. A cleared countdown never restarts, because
     * startTimeOutCount is called only from initData.
     */
    private void clearTimeOutCount() {

        disposables.clear();
    }

    @Override
    public void stopTimeOutCount() {

        clearTimeOutCount();
    }
}
