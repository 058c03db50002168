/*
 * Drives a splash screen's ad flow and decides when to leave for FrameHomeActivity. loadSplashAd
 * checks the splash switch and the cache, then fetches the config. showConfigInfo passes the
 * config to AdRequestDispatcher, whose callbacks update splashState, shouldJump and jumpSubject.
 * startCountDown ticks once a second, raising inspectionProgress until a failure or the eighth
 * tick triggers forceJump. Every jump path funnels through forceJump and onOvertime, where
 * hasJumped limits navigation to one. setActivity must run before loadSplashAd because getContext
 * dereferences activityRef.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdCacheManager;
import unnamed.AdCallback;
import unnamed.AdConfigCallback;
import unnamed.AdEntity;
import unnamed.AdNetConfigController;
import unnamed.AdRequestDispatcher;
import unnamed.AdWrapper;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class NormalSplashViewModel extends BaseViewModel implements AdConfigCallback {
    /**
     * A BehaviorSubject, so a subscriber that attaches after onNext(true) still gets the latest
     * value; the activity subscribes to show its logo.
     */
    public BehaviorSubject<Boolean> jumpSubject = BehaviorSubject.create();
    /**
     * The view the ad request renders into; the activity sets it before loadSplashAd runs.
     */
    public ObservableField<ViewGroup> adContainer = new ObservableField<>();
    /**
     * 1 for the normal entrance, 2 for the protocol entrance; only jumpToHome reads it, to choose
     * its analytics event.
     */
    public ObservableField<Integer> splashType = new ObservableField<>();
    /**
     * A stage from 0 to 3 derived from the tick count; it only rises, and 3 counts as timeout in
     * isFailedOrTimeout.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0);
    /**
     * Holds the countdown interval and the adClick timers, so forceJump, onDestroy and
     * clearDisposables can stop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when the view model is built; every logElapsed call here measures from this moment.
     */
    private long startTime = System.nanoTime();
    private WeakReference<Activity> activityRef;
    private int countDownNum = 0;
    /**
     * isResumed mirrors the activity's resume state, shouldJump records a jump deferred until
     * resume, and hasJumped keeps navigation to a single time.
     */
    private volatile boolean isResumed = false;
    private volatile boolean shouldJump = false;
    private volatile boolean hasJumped = false;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Ad status for the current load: adState 2 marks failure and 4 marks shown. It is replaced on
     * each loadSplashAd call and is null before the first.
     */
    private AdWrapper splashState;


    public void accept(Object o) {

    }

    public NormalSplashViewModel(@NonNull Application application) {
        super(application);
        // Asks the router to fill the @Autowired service fields; if generalSwitchService stays
        // null, loadSplashAd treats the splash switch as on.
        RouterManager.getInstance().inject(this);

    }

    /**
     * 倒计时回调函数
     * 功能：每秒执行一次的倒计时任务处理，主要实现：
     * 1. 累计倒计时次数
     * 2. 性能耗时统计
     * 3. 广告检测状态更新
     * 4. 超时跳转处理
     * @param tickCount 倒计时计数器（从0开始递增）
     */
    private void onCountDownTick(Long tickCount) throws Exception {
        // The interval emits its first tick at once, so countDownNum is 1 at start and reaches 8
        // about seven seconds later.
        countDownNum++;  // 累计倒计时次数

        // 记录从启动时间到当前的耗时
        logElapsed("startAdCheck spend time", startTime);
        Logger.d("MainAd", "MainAd",
                "NormalSplashViewModel checkAdRunnable: " + countDownNum);
        // 更新广告检测状态
        updateInspectionProgress();
        // 判断是否需要强制跳转：
        // 1. 广告获取失败
        // 2. 超过最大等待时间
        if (isFailedOrTimeout()) {
            // The failure or timeout has already been seen, so the jump uses a zero-delay timer.
            forceJump("overtimeOrFail", false);
        }
    }

    private void logElapsed(String tag, long startNanos) {
        // startNanos is always startTime here, so each log shows the time since the view model was
        // built.
        long elapsedMs =
                (System.nanoTime() - startNanos) / 1_000_000; // 转换为毫秒
        Log.d("myNormal", tag + " NormalSplashViewModel "
                + "execution time: " + elapsedMs + " ms");
    }

    /**
     * 强制跳转方法（确保只执行一次跳转）
     * @param tag 跳转标识（用于日志追踪）
     * @param needDelay 是否需要延迟跳转
     */
    @SuppressLint("CheckResult")
    private void forceJump(String tag, boolean needDelay) {
        // Clearing disposables stops the countdown and any pending adClick timer, so no later tick
        // re-enters here. The jump timer is not added to disposables, so later clears do not
        // cancel it, and hasJumped in onOvertime collapses repeated calls into one navigation.
        // With needDelay set, it waits 500 ms first.
        Logger.d("MainAd", "MainAd",
                "NormalSplashViewModel sendForce tag: " + tag);

        // 清空未完成的定时任务，防止二次触发
        disposables.clear();

        // 生成跳转任务：
        // - 需要延迟时：延迟500毫秒
        // - 立即执行时：无延迟
        Observable.timer(
                needDelay ? 500 : 0,
                TimeUnit.MILLISECONDS
        )
                .observeOn(AndroidSchedulers.mainThread())  // 主线程处理跳转
                .subscribe(this::onOvertime);
    }

    /**
     * 更新广告检测进度状态
     * 功能：根据倒计时次数分阶段设置巡检值
     * 逻辑：使用原子操作保证线程安全
     */
    private void updateInspectionProgress() {
        // Worked example: countDownNum 3 to 5 lifts progress to 1, 6 to 7 lifts it to 2, and 8 or
        // more lifts it to 3, which times out on that same tick.
        if (countDownNum >= 8) {
            inspectionProgress.updateAndGet(NormalSplashViewModel::atLeastThree);
        } else if (countDownNum >= 6) {
            inspectionProgress.updateAndGet(NormalSplashViewModel::atLeastTwo);
        } else if (countDownNum >= 3) {
            inspectionProgress.updateAndGet(NormalSplashViewModel::atLeastOne);
        }

        Logger.d("MainAd", "MainAd",
                " MainSplashViewModel " + "设置巡检值 setInspectionProgress: " + inspectionProgress +
                        " mainAdCountDownNum " + countDownNum);

    }

    /**
     * These helpers for updateAndGet raise the current value to a floor and never lower it.
     */
    private static int atLeastThree(int curr) {
        return Math.max(curr, 3);
    }

    private static int atLeastTwo(int curr) {
        return Math.max(curr, 2);
    }

    private static int atLeastOne(int curr) {
        return Math.max(curr, 1);
    }

    /**
     * 超时跳转处理器
     */
    private void onOvertime(Long tick) throws Exception {
        // hasJumped is set before jumpToHome, so a later timer does nothing even when jumpToHome
        // finds no activity to start from.
        if (!hasJumped) {  // 防止重复跳转
            hasJumped = true;
            jumpToHome();  // 跳转首页
        }
    }

    /**
     * 开始倒计时检查的核心方法
     * 功能：启动定时任务进行广告状态轮询检查
     */
    public void startCountDown() {
        // 创建每秒触发一次的定时任务
        Disposable timerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())  // 主线程处理
                .subscribe(this::onCountDownTick);  // 绑定倒计时处理逻辑

        // 将任务加入Disposable容器
        disposables.add(timerDisposable);
    }

    /**
     * 获取弱引用持有的Activity
     * 注意：可能返回null的情况需要调用方做空指针处理
     */
    private Activity getContext() {
        // activityRef is null until setActivity is called, so this throws NullPointerException
        // before then; afterwards it returns null once the activity has been collected.
        return activityRef.get();
    }

    /**
     * 检测是广告失败或者超时处理
     */
    private boolean isFailedOrTimeout() {
        // True when the ticks reached stage 3 or a callback set adState to 2; before the first
        // loadSplashAd only the tick stage counts.
        return inspectionProgress.get() >= 3 || (splashState != null && splashState.adState == 2);
    }

    @Override
    public void failToFetchConfigInfo(String adCode) {
        Logger.d("MainAd", "MainAd",
                "MainSplashViewModel-failToFetchConfigInfo--获取广告开关配置失败" + "--adCode " + adCode);

        // Only the two splash codes mark failure. Nothing here calls forceJump, so the running
        // countdown jumps on its next tick.
        if (adCode.equals("open_protocol_kp") || adCode.equals("open_normal_kp")) {
            if (splashState != null) {
                splashState.adState = 2;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and adClick timers along with the view model.
        disposables.clear();
    }

    /**
     * 监听activity的pause生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        // While paused, ad callbacks defer their jump through shouldJump instead of navigating.
        isResumed = false;
        Logger.d("MainAd", "MainAd",
                "MainSplashViewModel-onPause--- ");
    }

    /**
     * 监听activity的resume生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("MainAd", "MainAd",
                "MainSplashViewModel-onResume--- ");
        isResumed = true;
        // 检查是否需要跳转
        if (shouldJump) {
            // This completes a jump deferred by adDismissHideView or adClick while the activity
            // was paused, after a 500 ms delay.
            forceJump("onResume shouldJump", true);
        }
    }

    @Override
    public void showConfigInfo(AdControllerInfo info, String adCode) {
        // A missing config returns without jumping; once the countdown is running it still ends
        // the splash by its eighth tick.
        if (info == null || info.getData() == null) return;

        // Advert source 0 on a splash code leads to an immediate jump without requesting an ad.
        if (info.getData().getAdvertSource() == 0 &&
                ("open_normal_kp".equals(adCode) ||
                        "open_protocol_kp".equals(adCode))) {
            forceJump("showConfigInfo", false);
            return;
        }
        // 记录从开始到当前的耗时
        logElapsed("showConfigInfo spend time", startTime);
        AdEntity adListInfo = AdEntity.create(info.getData().getAdvertSource(),
                info.getData().getPositionType(), info.getData().getId(),
                info.getData().getAppId(), info.getData().getAdvertId(),
                info.getData().getAdvertSeatCode(), info.getData().getAdvertNumber(),
                info.getData().getAdvertType(), info.getData().getRequestLimitNum());
        Logger.d("MainAd", "MainAd",
                "MainSplashViewModel-showConfigInfo--获取网络广告配置" + "-mSplashAndExpressConstraintView" +
                        "--info-" + adListInfo + "  adCode " + adCode);

        // Renders into adContainer; the callbacks below run later and drive the jump.
        AdRequestDispatcher.getInstance().requestMainAd(adListInfo, info, adContainer.get(),
                new AdCallback() {

                    @Override
                    public void adDismissHideView(AdControllerInfo info) {
                        Logger.d("MainAd", "MainAd",
                                "MainSplashViewModel-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed +
                                        " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());
                        // Jumps only while resumed; otherwise shouldJump is set so onResume
                        // performs the jump.
                        if (isResumed) {
                            //统计
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                            if (info.getData() != null && info.getData().getAdvertSeatCode().equals("open_protocol_kp")) {
                                //统计
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "protocol_kp_skip");
                            }
                            forceJump("adDismissHideView", true);
                        } else {
                            shouldJump = true;
                        }
                    }

                    @Override
                    public void adShowToView(AdControllerInfo info, Object ad) {
                        Logger.d("MainAd", "MainAd",
                                "MainSplashViewModel-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
                        //统计
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
                        logElapsed("adShowToView spend time", startTime);
                        // Seat codes other than the two splash codes are logged and counted but
                        // change no state.
                        if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") || info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
                            if (splashState != null) {
                                splashState.adState = 4;
                                splashState.adConfigInfo = info;
                            }
                            // For a splash seat, an ad type other than 1 with a non-null ad is
                            // marked failed and jumps at once; type 1 signals the page through
                            // jumpSubject instead.
                            if (info.getData().getAdvertType() != 1) {
                                if (ad != null) {
                                    Logger.d("MainAd", "MainAd",
                                            "MainSplashViewModel-adShowToView-非广告库展示回调--主选非开屏类型----" + info.getData().getAdvertSeatCode());
                                    splashState.adState = 2;
                                    forceJump("showPageByState fail AdvertType ", false);
                                }
                            }
                            if (info.getData().getAdvertType() == 1) {
                                // 通知页面显示开屏视图
                                jumpSubject.onNext(true);
                            }

                        }
                    }

                    @Override
                    public void adLoaded(AdControllerInfo info, Object ad) {

                    }

                    @Override
                    public void adPrivacyClick(String url) {
                        // The intent carries the url under "webView" and a title under "title".
                        Intent intent = new Intent(getContext(), SimpleWebActivity.class);
                        intent.putExtra("webView", url);
                        intent.putExtra("title", "隐私政策");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void adFailToView(AdControllerInfo info) {
                        logElapsed("adFailToView spend time", startTime);
                        Logger.d("MainAd", "MainAd",
                                "MainSplashViewModel-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());
                        // 开屏广告位失败时标记失败状态
                        if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") || info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
                            if (splashState != null) {
                                splashState.adState = 2;
                            }
                        }
                        // Restarts the interval, whose first tick fires at once; when adState was
                        // set to 2 above, that tick calls forceJump. countDownNum keeps its
                        // earlier count.
                        startCountDown();
                    }

                    @Override
                    public void adClick(AdControllerInfo info) {
                        Logger.d("MainAd", "MainAd",
                                "MainSplashViewModel-adClick-非广告库广告点击----isResumed-" + isResumed);
                        //统计
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                        // Clicks from advert source 15 schedule no jump here.
                        if (info.getData().getAdvertSource() != 15) {
                            // 标记需要跳转
                            shouldJump = true;
                            // After 500 ms it jumps only if still resumed and the activity still
                            // exists; if the click paused this screen, shouldJump lets onResume
                            // jump instead.
                            disposables.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        if (isResumed) {
                                            if (getContext() != null) {
                                                forceJump("adClick", true);
                                            }
                                        }
                                    }));
                        }
                    }

                    @Override
                    public void adPreload(AdControllerInfo info, Object ad) {

                    }
                }

        );
    }


    /**
     * 获取广告
     */
    public void loadSplashAd(String adCode) {

        // A new AdWrapper on each call resets adState for this ad code.
        splashState = new AdWrapper(adCode);
        // A missing switch service counts as enabled.
        boolean isShowKp = generalSwitchService == null || generalSwitchService.isOpen_Kpad();
        Logger.d("MainAd", "MainAd",
                "SplashViewModel " + " getAdNetInfoConfig isShowKp " + " : " + isShowKp);
        if (isShowKp) {
            //判断缓存是否存在，存在先直接展示，再请求网络配置
            AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode, false);
            // On a cache hit it shows the cached config at once and then fetches with the flag
            // true; on a miss it fetches with false. Results come back through showConfigInfo or
            // failToFetchConfigInfo.
            if (adControllerInfo != null && adControllerInfo.getData() != null && adControllerInfo.getData().getAppId() != null) {
                showConfigInfo(adControllerInfo, adCode);
                AdNetConfigController.getInstance().fetchAdNetConfig(getContext(),
                        adCode, true, this);
            } else {
                AdNetConfigController.getInstance().fetchAdNetConfig(getContext(),
                        adCode, false, this);
            }
        } else {
            // 开屏开关关闭，标记失败并立即跳转
            splashState.adState = 2;
            // With the switch off, adState is set to 2 and the jump runs with no delay.
            forceJump("isShowKpFail", false);
        }
    }

    /**
     * 跳转到主页面
     */
    public void jumpToHome() {
        Logger.d("MainAd", "MainAd",
                "NormalSplashViewModel jump2Home: ");
        // splashType values other than 1 and 2 log no event.
        if (splashType.get() == 1) {
            // 统计
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_jump_home");
        } else if (splashType.get() == 2) {
            // 统计
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");
        }
        Activity activity = getContext();
        // If the activity has been collected, no navigation happens, but the elapsed time is still
        // logged.
        if (activity != null) {
            activity.startActivity(new Intent(activity, FrameHomeActivity.class));
            activity.finish();
        }
        logElapsed("jump2Home spend time", startTime);
    }

    public void setActivity(Activity activity) {
        // A weak reference, so the view model does not keep the activity alive.
        activityRef = new WeakReference<>(activity);
    }

    public void clearDisposables() {
        // Called from the activity's onDestroy, before the activity calls super.onDestroy.
        disposables.clear();
    }
}
