/*
 * Holds the launch-routing logic for MainEntryActivity and reports outcomes through the base
 * class's UI events instead of touching the activity. The activity calls setSecretInfoService and
 * then fetchSwitchConfig. The config fetch runs on an IO thread and sets packageType; then, on the
 * main thread, routeByPackageType picks secretInfoService.start(), a lock-screen route or the
 * version check. Page changes are posted as a start-activity event carrying a class, an optional
 * bundle and request code 0, followed by a finish event. disposables tracks the fetch and the
 * version-check timer.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.indef.JumpEntranceMode;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils2;
import unnamed.ApiService;
import unnamed.Logger2;
import unnamed.RequestBodyBuilder;
import unnamed.RouterManager;
import unnamed.SecretInfoService;
import unnamed.SwitchConfigFactory;

/**
 * MainEntryViewModel - MVVM 启动页 ViewModel
 * <p>
 * MainEntryActivity 的业务逻辑，负责：
 * 1. 获取开关配置（远程配置、包类型等）
 * 2. 根据配置决定跳转路由
 * 3. 处理版本检查和页面导航
 */
public class MainEntryViewModel extends BaseViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by fetchSwitchBean on the IO thread and read by the package checks on the main
     * thread once the fetch completes; after a fetch failure it keeps its previous value, which
     * starts at 0.
     */
    private int packageType;

    // 延迟注入的服务
    @Nullable
    private SecretInfoService secretInfoService;

    public MainEntryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 设置 SecretInfoService（由 Activity 注入）
     */
    public void setSecretInfoService(@Nullable SecretInfoService service) {
        this.secretInfoService = service;
    }

    // ==================== 生命周期 ====================

    /**
     * 初始化数据，由 Activity 在启动时调用
     * 完整启动流程：获取开关配置 → 根据包类型路由
     */
    public void fetchSwitchConfig() {
        // Each call runs a full fetch-and-route pass and posts its own navigation events.
        disposables.add(
                Single.fromCallable(this::fetchSwitchBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onSwitchLoaded,
                                this::onSwitchError
                        )
        );
    }

    // ==================== 业务方法 ====================

    private void onSwitchLoaded(SwitchBean switchBean) throws Exception {
        // Routing happens before the remote request, so the server reply only updates stored
        // preferences and does not change where this launch goes.
        routeByPackageType();
        loadSwitchConfig(switchBean);
    }

    private void onSwitchError(@NonNull Throwable throwable) throws Exception {
        Logger2.error(throwable, "Error in initConfigurations");
        // On failure the app still routes, using packageType as it stands.
        routeByPackageType();
    }

    /**
     * 检查版本并决定下一步
     */
    public void checkVersionAndProceed() {
        // Defaulting to the current version_code makes a first launch with nothing stored compare
        // equal and navigate immediately.
        String oldVersion = PrefsUtil.getInstance().getString(
                "PUBLIC_VESIONCODE",
                CommonApplication.getContext().getResources().getString(R.string.version_code)
        );
        String currentVersion = CommonApplication.getContext().getResources().getString(R.string.version_code);
        // Stored before the comparison, so only the first launch after version_code changes waits.
        // For example, stored "12" against resource "13" delays 600 ms, and the next launch reads
        // "13" and goes straight on.
        PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", currentVersion);

        if (oldVersion.equals(currentVersion)) {
            navigateNext();
        } else {
            // 延迟 600ms 执行
            disposables.add(
                    Single.timer(600, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::onDelayedJump,
                                    MainEntryViewModel::onDelayedJumpError
                            )
            );
        }
    }

    private static void logError(@NonNull Throwable throwable) throws Exception {
        Logger2.tag(Logger.acan).debug("MainEntryActivity==err==");
    }

    /**
     * 获取开关配置（同步操作，由 subscribeOn 指定在 IO 线程执行）
     */
    private SwitchBean fetchSwitchBean() {
        packageType = AppUtils.getCurrentPackageType();
        SwitchBean switchConfig = SwitchConfigFactory.createSwitchConfig(packageType);
        HttpCommonDataUtil.getHttpCommentBean(switchConfig);
        return switchConfig;
    }

    /**
     * 加载远程开关配置
     */
    private void loadSwitchConfig(@NonNull SwitchBean switchConfig) {
                // Sent after routing has already been posted; a success goes to
                // handleSwitchSuccess, and any error only logs a fixed message.
                AppUtils2.getAppComponent(CommonApplication.getContext())
                        .getApiService()
                        .obtainRetrofitService(ApiService.class)
                        .getGeneralSwitch(
                                RequestBodyBuilder.getInstance()
                                        .build(switchConfig)
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleSwitchSuccess,
                                MainEntryViewModel::logError
                        );
    }

    private void onDelayedJump(@NonNull Long aLong) throws Exception {
        navigateNext();
    }

    private static void onDelayedJumpError(@NonNull Throwable throwable) throws Exception {
        Logger2.error(throwable, "Error in delayed jump");
    }

    private void handleSwitchSuccess(@NonNull GeneralSwitchBean switchBean) {
        // Comparing from the literal makes a null code count as failure; only code "200" stores
        // the bean under key_switch_info.
        if ("200".equals(switchBean.getCode())) {
            Logger2.tag(Logger.acan).info("MainEntryActivity==success200==%s", switchBean.getExpand());
            PrefsUtil.getInstance().putObject("key_switch_info", switchBean);
            // The attribution channel is written only when none is stored and expand is non-null,
            // so the first value received is the one kept.
            if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && switchBean.getExpand() != null) {
                AppUtils.saveAttrChannel(switchBean.getExpand());
            }
        }
    }

    // ==================== 包类型路由 ====================

    /**
     * 根据包类型路由到不同页面
     */
    private void routeByPackageType() {
        // Order matters: pic packages come first and lock packages are taken only after protocol
        // agreement. All others, including lock packages without agreement, take the version
        // check, which then requests ProtocolActivity.
        if (isPicPackage()) {
            injectAndContinue();
        } else if (isLockPackageAndAgreed()) {
            jumpToLockScreen();
        } else {
            checkVersionAndProceed();
        }
    }

    /**
     * 跳转到桌面安全
     * 根据锁屏设置跳转到对应的锁屏页面
     */
    private void jumpToLockScreen() {
        // is_lock defaults to true, so with nothing stored the password-creation page opens; a
        // stored false opens gesture unlock.
        String path = PrefsUtil.getInstance().getBoolean("is_lock", true)
                ? "/lockapp/LockCreatePwdActivity"
                : "/lockapp/GestureSelfUnlockActivity";

        RouterManager.getInstance()
                .build(path)
                .withString("lock_package_name", "com.fenretia.docmanager")
                .withString("lock_from", "lock_from_lock_main_activity")
                .navigation();

        // 通知 Activity 关闭
        getUiChange().getFinishEvent().setValue(null);
    }

    private boolean isPicPackage() {
        return packageType == AppUtils.PACKAGE_FOR_PIC
                || packageType == AppUtils.PACKAGE_FOR_PICMONKEY
                || packageType == AppUtils.PACKAGE_FOR_PICTOMATO;
    }

    private boolean isLockPackageAndAgreed() {
        return (packageType == AppUtils.PACKAGE_FOR_LOCKAPP
                || packageType == AppUtils.PACKAGE_FOR_RELEASEPHONE)
                && PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);
    }

    // ==================== 导航 ====================

    /**
     * 注入服务并继续流程
     * 如果 secretInfoService 为 null 则直接继续
     */
    private void injectAndContinue() {
        // After RouterManager.inject(this), a non-null secretInfoService takes over via start()
        // and the activity is told to finish; a null service falls through to the version check.
        RouterManager.getInstance().inject(this);

        if (secretInfoService != null) {
            secretInfoService.start();
            getUiChange().getFinishEvent().setValue(null);
        } else {
            // 没有 secretInfoService，直接继续流程
            checkVersionAndProceed();
        }
    }

    /**
     * 导航到下一页（协议页或启动页）
     */
    private void navigateNext() {
        // The start event is posted before the finish event, matching the order of starting the
        // next page and then closing the entry screen.
        gotoProtocolOrSplash();
        // 通知 Activity 关闭
        getUiChange().getFinishEvent().setValue(null);
    }

    private void gotoProtocolOrSplash() {
        // Without a stored agreement (the default is false), the protocol page is requested;
        // otherwise the splash page receives ENTRANCE_KEY = ICON_INSERT in its bundle.
        if (!PrefsUtil.getInstance().getBoolean("key_agree_protocol", false)) {
            Logger.d(Logger.acan, "MainEntryActivity", "getNexClass ProtocolActivity ");
            getUiChange().getStartActivityEvent().setValue(new HashMap<String, Object>() {{
                put(BaseViewModel.PageLayout.CLASS, ProtocolActivity.class);
                put(BaseViewModel.PageLayout.REQUEST_CODE, 0);
            }});
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("ENTRANCE_KEY", JumpEntranceMode.ICON_INSERT);
            getUiChange().getStartActivityEvent().setValue(new HashMap<String, Object>() {{
                put(BaseViewModel.PageLayout.CLASS, NormalSplashActivity.class);
                put(BaseViewModel.PageLayout.BUNDLE, bundle);
                put(BaseViewModel.PageLayout.REQUEST_CODE, 0);
            }});
        }
    }

    // ==================== 生命周期 ====================

    @Override
    public void onDestroy() {
        // 销毁时清理所有订阅，防止内存泄漏
        disposables.clear();
        // The disposables are cleared first, which stops a pending 600 ms timer or fetch callback
        // from posting events after destruction.
        super.onDestroy();
    }
}
