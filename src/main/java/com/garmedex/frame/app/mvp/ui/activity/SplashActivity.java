/*
 * Shows a layout for two seconds, then navigates to "/frame/FrameHomeActivity" and finishes
 * itself. The timer's Disposable is kept in mDisposable so onDestroy can cancel it.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import unnamed.AppComponent;

@Route(path = "/frame/SplashActivity")
public class SplashActivity extends BaseActivity {

    private Disposable mDisposable;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        //这里需要return一个R.layout.layoutid

        return R.layout.frame_activity_splash;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The timer emits once, with value 0, on the main thread, where navigation and finish()
        // run.
        mDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Utils.navigation(SplashActivity.this, "/frame/FrameHomeActivity");
                        // finish() after navigating keeps this screen off the back stack.
                        finish();
                    }
                });



    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // Disposing stops the pending tick, so leaving within the two seconds does not open
            // the home page from a destroyed activity.
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
