/*
 * Entry screen that makes every launch-routing decision inside the activity. initData either
 * follows an "arouter_path" Intent extra or starts fetchSwitchConfig, which builds a SwitchBean on
 * an IO thread. Back on the main thread, the screen routes by package type and only then sends the
 * remote switch request, whose reply is just stored in preferences. Routing ends in
 * secretInfoService.start(), a lock-screen route, or checkVersionAndProceed, which opens
 * ProtocolActivity or NormalSplashActivity. packageType is written by fetchSwitchBean and read by
 * the routing checks.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jess.arms.base.BaseActivity;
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
import com.open.umeng.push.UMengAgent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.AppComponent;
import unnamed.AppUtils2;
import unnamed.ApiService;
import unnamed.Logger2;
import unnamed.RequestBodyBuilder;
import unnamed.RouterManager;
import unnamed.SecretInfoService;
import unnamed.SwitchConfigFactory;

public class MainEntryActivity_old extends BaseActivity {

    /**
     * injectAndContinue calls RouterManager.inject(this) right before reading this field, so its
     * value comes from that lookup and may be null.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    SecretInfoService secretInfoService;

    private long startTime;
    /**
     * fetchSwitchBean sets this on the IO thread, and isPicPackage and isLockPackageAndAgreed read
     * it on the main thread. If fetchSwitchBean throws before the assignment, routing compares
     * against the field's initial 0.
     */
    private int packageType;

    /**
     * Holds the config fetch and the version-check delay, so onDestroy can dispose them before
     * they start a page or finish a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getContext(), "table_normal_click_logo");

        // 初始化数据加载
        String arouterPath = getArouterPath();

        // A non-empty shortcut path skips the switch config, the package routing and the version
        // check.
        if (!TextUtils.isEmpty(arouterPath)) {
            navigateToPath(arouterPath);
        } else {
            fetchSwitchConfig();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        startTime = System.nanoTime();
        return 0;//这里需要return一个R.layout.layoutid
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Nullable
    private String getArouterPath() {
        Intent intent = getIntent();
        if (intent != null) {
            String arouterPath = intent.getStringExtra("arouter_path");
            Logger2.tag("mypath").debug("MainEntryActivity  checkShortcutStatus  arouterPath : %s", arouterPath);
            return arouterPath;

        }
        return null;
    }


    private void navigateToPath(@NonNull String arouterPath) {
        UMengAgent.onEvent(CommonApplication.getContext(), "desktop_take_photo_to_generate_pdf_click");
        RouterManager.getInstance()
                .build(arouterPath)
                .withString("form_page_Key", "from_scan_doc")
                .navigation();
        finish();
    }

    private void injectAndContinue() {
        RouterManager.getInstance().inject(this);

        // A non-null service takes over through start() and this screen closes; a null service
        // falls back to the same version check that other packages use.
        if (secretInfoService != null) {
            secretInfoService.start();
            finish();
        } else {
            checkVersionAndProceed();
        }
    }


    private void jumpToLockScreen() {
        String path;
        // is_lock defaults to true, so with nothing stored the password-creation page opens; only
        // a stored false selects the gesture-unlock page.
        if (PrefsUtil.getInstance().getBoolean("is_lock", true)) {
            path = "/lockapp/LockCreatePwdActivity";
        } else {
            path = "/lockapp/GestureSelfUnlockActivity";
        }
        RouterManager.getInstance().build(path)
                .withString("lock_package_name", "com.fenretia.docmanager")
                .withString("lock_from", "lock_from_lock_main_activity")
                .navigation(this);
        finish();
        overridePendingTransition(0, 0);
    }


    private void handleSwitchSuccess(@NonNull GeneralSwitchBean switchBean) {
        // Putting the literal first means a null code is simply not "200", and nothing is saved.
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

    private void logError(@NonNull Throwable throwable) {
        Logger2.tag(Logger.acan).info("MainEntryActivity==err==");
    }

    /**
     * 获取开关配置
     */
    private void fetchSwitchConfig() {
        // fetchSwitchBean runs off the main thread, and its result or error is delivered on the
        // main thread, where routing and finishing happen.
        disposables.add(

                Single.fromCallable(this::fetchSwitchBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (recentCalcBean) -> {
                                    onSwitchLoaded(recentCalcBean);
                                }, this::onSwitchError)
        );
    }


    private void onSwitchLoaded(SwitchBean switchBean) throws Exception {
        // Routing is decided before the remote request is sent, so the reply cannot change this
        // launch's destination; it only updates stored settings.
        routeByPackageType();
        loadSwitchConfig(switchBean);
    }

    private void onSwitchError(@NonNull Throwable throwable) throws Exception {
        Logger2.error(throwable, "Error in initConfigurations");
        // A failed local fetch still routes, using packageType as it currently stands.
        routeByPackageType();
    }

    private SwitchBean fetchSwitchBean() {
        packageType = AppUtils.getCurrentPackageType();
        SwitchBean switchCofig = SwitchConfigFactory.createSwitchConfig(packageType);
        HttpCommonDataUtil.getHttpCommentBean(switchCofig);
        return switchCofig;
    }

    private void loadSwitchConfig(@NonNull SwitchBean switchCofig) {
                AppUtils2.getAppComponent(CommonApplication.getContext())
                        .getApiService()
                        .obtainRetrofitService(ApiService.class)
                        .getGeneralSwitch(
                                RequestBodyBuilder.getInstance()
                                        .build(switchCofig)
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleSwitchSuccess,
                                this::logError
                        );
    }


    /**
     * 按包类型路由
     */
    private void routeByPackageType() {
        // Checks run in order: pic packages first, then lock packages that have protocol
        // agreement. Everything else, including lock packages without agreement, goes to the
        // version check, which then shows ProtocolActivity.
        if (isPicPackage()) {
            injectAndContinue();
        } else if (isLockPackageAndAgreed()) {
            jumpToLockScreen();
        } else {
            checkVersionAndProceed();
        }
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

    @Override
    protected void onDestroy() {
        disposables.clear();
        logElapsedTime("destroy spend time", startTime);
        super.onDestroy();
    }

    private void logElapsedTime(@NonNull String functionName, long startNanos) {
        long ms = (System.nanoTime() - startNanos) / 1000000;
        Log.d("myNormal", functionName + "  MainEntryActivity execution time: " + ms + "ms");
    }


    /**
     * 检查版本并决定下一步
     */
    public void checkVersionAndProceed() {
        // The default is the current version_code, so a first launch with nothing stored compares
        // equal and navigates at once.
        String currentVersion = PrefsUtil.getInstance().getString(
                "PUBLIC_VESIONCODE",
                CommonApplication.getContext().getResources().getString(R.string.version_code)
        );
        String newVersion = CommonApplication.getContext().getResources().getString(R.string.version_code);
        // The current version is stored before the comparison, so only the first launch after
        // version_code changes takes the delayed path. For example, stored "12" against resource
        // "13" waits 600 ms once; later launches read "13" and navigate immediately.
        PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", newVersion);

        if (currentVersion.equals(newVersion)) {
            launchNextPage();
        } else {
            disposables.add(
                    Single.timer(600, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::onDelayedJump, MainEntryActivity_old::onDelayedJumpError)
            );
        }
    }

    private void onDelayedJump(Long aLong) throws Exception {
        launchNextPage();
    }

    private static void onDelayedJumpError(@NonNull Throwable throwable) throws Exception {
        Logger2.error(throwable, "Error in delayed jump");
    }

    private void launchNextPage() {
        gotoProtocolOrSplash();
        // The next page is started before finish(), and overridePendingTransition(0, 0) right
        // after it suppresses the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    private void gotoProtocolOrSplash() {
        Intent intent;

        // Until the protocol is agreed (the default is false), this always opens ProtocolActivity;
        // after that, NormalSplashActivity opens with ENTRANCE_KEY set to ICON_INSERT.
        if (!PrefsUtil.getInstance().getBoolean("key_agree_protocol", false)) {
            Logger.d(Logger.acan, "MainEntryActivity", "getNexClass ProtocolActivity ");
            intent = new Intent(this, ProtocolActivity.class);
        } else {
            intent = new Intent(this, NormalSplashActivity.class);
            intent.putExtra("ENTRANCE_KEY", JumpEntranceMode.ICON_INSERT);
        }
        startActivity(intent);
    }
}
