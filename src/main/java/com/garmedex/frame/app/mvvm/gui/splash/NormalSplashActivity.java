/*
 * Hosts the splash screen and feeds its view model. initData gives the view model the ad container
 * and this activity, subscribes to jumpSubject to reveal the logo, and only then reads the
 * entrance type. That order matters because choosing a splash calls loadSplashAd, which needs the
 * activity reference. The normal and protocol entrances differ only in analytics event, splashType
 * value and ad code. Pause and resume are forwarded so the view model can defer jumps, and back
 * and home key presses are swallowed while the splash runs.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.frame.app.indef.JumpEntranceMode;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.open.umeng.push.UMengAgent;

import io.reactivex.disposables.CompositeDisposable;

import unnamed.BR;

@Route(path = "/frame/NormalSplashActivity")
public class NormalSplashActivity
        extends BaseActivity<FrameActivityNormalSplashBindingImpl, NormalSplashViewModel> {


    /**
     * Holds the jumpSubject subscription, which is released in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * ICON_INSERT is used when the intent carries no ENTRANCE_KEY extra.
     */
    private int entranceType = JumpEntranceMode.ICON_INSERT;
    /**
     * Set in initContentView; onDestroy logs the time elapsed since then.
     */
    private long startTime;


    private void showNormalSplash() {
        //统计
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");
        // splashType is set before the ad load and countdown because jumpToHome reads it to pick
        // its analytics event.
        viewModel.splashType.set(1);
        Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent icon进入: ");
        // The ad load starts before the countdown, so a cached config or a disabled switch can
        // trigger a jump before the first tick.
        viewModel.loadSplashAd("open_normal_kp");
        viewModel.startCountDown();
    }

    private void showProtocolSplash() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_oncreate");
        viewModel.splashType.set(2);
        Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页进入: ");
        viewModel.loadSplashAd("open_protocol_kp");
        viewModel.startCountDown();
    }

    private void setupImmersionBar() {
        // immersionBar comes from the base class and may be null; when present it is reset, then
        // set to hide the bars and use a black navigation bar.
        if (null != immersionBar) {
            immersionBar.reset()
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.public_black)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        startTime = System.nanoTime();
        setupImmersionBar();
        return R.layout.frame_activity_normal_splash;
    }

    private void logElapsed(String tag, long startNanos) {
        // Integer division truncates, so 2_999_999 ns is logged as 2 ms.
        long elapsedMs =
                (System.nanoTime() - startNanos) / 1_000_000; // 转换为毫秒
        Log.d("myNormal", tag + " NormalSplashActivity "
                + "execution time: " + elapsedMs + " ms");
    }

    private void initIntent() {
        Intent intent = getIntent();
        entranceType = intent.getIntExtra("ENTRANCE_KEY",
                JumpEntranceMode.ICON_INSERT);
        // Any other entrance value starts neither an ad load nor a countdown.
        if (entranceType == JumpEntranceMode.ICON_INSERT) {
            showNormalSplash();
        } else if (entranceType == JumpEntranceMode.PROTOCOL_INSERT) {
            showProtocolSplash();
        }
    }

    @Override
    public int initVariableId() {
        // Id of the normalSplashViewModel layout variable.
        return BR.normalSplashViewModel;
    }


    @Override
    public void initData() {
        viewModel.adContainer.set(binding.splashExpressAdConstrain);
        viewModel.setActivity(this);
        // Subscribing before initIntent means an ad shown during loadSplashAd still reaches
        // showSplashView.
        disposables.add(viewModel.jumpSubject.subscribe(this::showSplashView));
        initIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Returning true consumes the event, so these keys cannot leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 拦截返回键和HOME键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The protocol entrance records its destroy event, paired with the pause event in onPause.
        if (entranceType == JumpEntranceMode.PROTOCOL_INSERT) {
            Logger.d("MainAd", "MainAd", " MainSplashActivity " + "initIntent " + "协议页销毁: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_ondestroy");
        }
        // The view model's timers are cleared before super.onDestroy, so no further countdown tick
        // runs against a finishing activity.
        viewModel.clearDisposables();
        logElapsed("onDestroy spend time", startTime);
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
        if (entranceType == JumpEntranceMode.PROTOCOL_INSERT) {
            Logger.d("MainAd", "MainAd", " MainSplashActivity " + "initIntent 协议页onPause: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    private void showSplashView(Boolean isOverTime) throws Exception {
        // The Boolean value is ignored; any emission makes the logo visible.
        binding.splashAdLogoIv.setVisibility(View.VISIBLE);
    }


}
