/*
 * Shows the privacy agreement screen bound to ProtocolViewModel and leaves it once the view model
 * signals a jump. The base class takes the layout from initContentView and the binding variable
 * from initVariableId, and initViewObservable subscribes to the view model's jumpEvent. A true
 * value runs routeToNextPage, which picks the next screen by the current package type and then
 * finishes this activity. Lock variants go by router path to one of two lock screens chosen by a
 * stored flag. Two scan variants open WelcomeActivity, and every other type opens
 * NormalSplashActivity and sends a function report.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.content.Intent;
import android.os.Bundle;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.bus.ProtocolBaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.indef.JumpEntranceMode;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBinding;
import com.garmedex.frame.app.mvp.ui.activity.WelcomeActivity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.open.umeng.push.UMengAgent;

import unnamed.BR;
import unnamed.RouterManager;
import unnamed.Logger2;

/**
 * Registered under this path so other modules can open the screen through the router without a
 * class reference.
 */
@Route(path = "/frame/ProtocolActivity")
public class ProtocolActivity extends ProtocolBaseActivity<FrameActivityProtocolBinding, ProtocolViewModel> {



    /**
     * 初始化布局
     *
     * @param savedInstanceState
     * @return 布局资源ID
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {

        // The bar object may not exist yet, so it is checked first; reset clears earlier settings
        // before the transparent, dark-icon status bar is applied.
        if (immersionBar != null) {
            immersionBar.reset();
            immersionBar.statusBarColor(R.color.public_color_transparent)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }

        return R.layout.frame_activity_protocol;
    }

    /**
     * 初始化相关东西
     */
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initVariableId() {
        // The base class binds the view model to the layout variable with this id, so it has to
        // match the variable declared in the layout.
        return BR.protocolViewModel;
    }

    @Override
    public void initViewObservable() {
        // 收到跳转事件后进入下一个页面
        viewModel.jumpEvent.observe(ProtocolActivity.this, aBoolean -> {
            // Only a true value navigates; the view model's notifyJump posts only true.
            if (aBoolean) {
                routeToNextPage();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void routeToNextPage() {
        int packageType = AppUtils.getCurrentPackageType();
        if (packageType == AppUtils.PACKAGE_FOR_LOCKAPP || packageType == AppUtils.PACKAGE_FOR_RELEASEPHONE) {
            // The flag reads true when nothing is stored, so a fresh install goes to the
            // create-password screen and later starts go to the unlock screen.
            boolean isFirstLock = PrefsUtil.getInstance().getBoolean("is_lock", true);
            Logger2.tag(Logger.acan).d("ProtocolViewModel  startForActivity  isFirstLock : " + isFirstLock);

            if (isFirstLock) {
                RouterManager.getInstance().build("/lockapp/LockCreatePwdActivity").navigation(getApplication());
            } else {
                // The unlock screen receives a fixed package name and a source marker as string
                // extras.
                RouterManager.getInstance().build("/lockapp/GestureSelfUnlockActivity")
                        .withString("lock_package_name", "com.fenretia.docmanager")
                        .withString("lock_from", "lock_from_lock_main_activity")
                        .navigation(getApplication());
            }
        } else if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER || packageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page");
        } else {
            Intent intent = new Intent(this, NormalSplashActivity.class);
            // Marks the entrance as PROTOCOL_INSERT for the splash screen.
            intent.putExtra("ENTRANCE_KEY", JumpEntranceMode.PROTOCOL_INSERT);
            startActivity(intent);
            reportFunction("BEHAVIORTPYE_PROTOCOL", "FUNCTION_PROTOCOL", "FUNCTIONINFOTYPE_PROTOCOL");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page");
        }
        // Every branch reaches this call, so Back never returns to the agreement screen.
        finish();
    }

    /**
     * 上报功能行为
     */
    private void reportFunction(String behavior, String pageFunction, String pageScene) {
        // Fills a report with the given behavior, function and scene, a fixed page code and a user
        // VIP value of "0".
        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction(pageFunction);
        info.setPageScene(pageScene);
        info.setUserVip("0");
        info.setBehavior(behavior);
        info.setPageCode("ProtocolActivity");
        // The shared request fields are added to the same object before it is sent; sending first
        // would leave them out.
        HttpCommonDataUtil.getHttpCommentBean(info);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
    }
}
