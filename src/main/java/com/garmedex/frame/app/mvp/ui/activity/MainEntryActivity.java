/*
 * Entry screen that either follows a route passed in its launch Intent or hands startup routing to
 * MainEntryViewModel. initData logs an analytics event, styles the system bars and passes
 * secretInfoService to the view model. After that, a non-empty "arouter_path" extra sends the user
 * straight to that route and the screen finishes; otherwise viewModel.fetchSwitchConfig() decides
 * the next page. startTime is recorded when the layout is chosen and is used only to log how long
 * the activity lived.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameMainentryActivityBindingImpl;
import com.open.umeng.push.UMengAgent;

import unnamed.BR;
import unnamed.Logger2;
import unnamed.RouterManager;
import unnamed.SecretInfoService;

/**
 * MainEntryActivity - MVVM 启动页 Activity
 * <p>
 * 这是应用的主入口页面，采用 MVVM 模式实现。
 * 主要功能：
 * 1. 检查启动方式（从桌面快捷方式进入 ARouter）
 * 2. 获取开关配置（远程配置、包类型等）
 * 3. 根据配置决定跳转路由
 * <p>
 * 业务逻辑位于 MainEntryViewModel，Activity 只负责生命周期和 View 交互
 */
public class MainEntryActivity extends BaseActivity<FrameMainentryActivityBindingImpl, MainEntryViewModel> {

    /**
     * Filled by MainEntryActivity$$ARouter$$Autowired from the named route; if the route yields
     * nothing the field stays null, and the view model then falls back to its version check.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    SecretInfoService secretInfoService;

    private long startTime;

    // ==================== 核心逻辑 ====================

    /**
     * 检查桌面快捷方式启动路径
     * <p>
     * 从 Intent 中获取 arouter_path，用于桌面快捷方式直接跳转到指定页面。
     */
    @Nullable
    private String getArouterPath() {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra gives null; both null and "" count as no path for the caller's
            // TextUtils.isEmpty check.
            String arouterPath = intent.getStringExtra("arouter_path");
            Logger2.tag("mypath").debug("MainEntryActivity checkShortcutStatus arouterPath : %s", arouterPath);
            return arouterPath;
        }
        return null;
    }

    /**
     * 导航到桌面快捷方式指定的路径
     *
     * @param arouterPath ARouter 路径
     */
    private void navigateToPath(@NonNull String arouterPath) {
        UMengAgent.onEvent(CommonApplication.getContext(), "desktop_take_photo_to_generate_pdf_click");
        RouterManager.getInstance()
                .build(arouterPath)
                .withString("form_page_Key", "from_scan_doc")
                .navigation();
        // Finishing removes this entry screen, so Back from the target page does not land on it.
        finish();
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setupImmersionBar() {
        // immersionBar comes from the base class; when it is null this step is skipped and the
        // bars keep their default look.
        if (immersionBar != null) {
            immersionBar
                    .reset()
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.public_black)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
    }

    /**
     * 记录执行耗时
     *
     * @param functionName 函数名
     * @param startNanos   开始时间（纳秒）
     */
    private void logElapsedTime(@NonNull String functionName, long startNanos) {
        // Integer division truncates to whole milliseconds; for example, 2,499,999,999 ns elapsed
        // logs 2499ms.
        long ms = (System.nanoTime() - startNanos) / 1000000;
        Log.d("myNormal", functionName + "  MainEntryActivity execution time: " + ms + "ms");
    }

    // ==================== 生命周期方法 ====================

    @Override
    public int initContentView(Bundle savedInstanceState) {
        startTime = System.nanoTime();
        return R.layout.frame_mainentry_activity;
    }

    @Override
    public int initVariableId() {
        return BR.mainEntryViewModel;
    }

    @Override
    public void initData() {
        UMengAgent.onEvent(CommonApplication.getContext(), "table_normal_click_logo");

        // 设置沉浸式状态栏
        setupImmersionBar();

        // 设置 secretInfoService 到 ViewModel
        viewModel.setSecretInfoService(secretInfoService);

        // 检查 ARouter 启动路径
        String arouterPath = getArouterPath();
        // A shortcut path takes priority over the switch-config flow. secretInfoService must be
        // handed to the view model before this point, because the config flow can reach
        // injectAndContinue, which reads it.
        if (!TextUtils.isEmpty(arouterPath)) {
            navigateToPath(arouterPath);
        } else {
            // 标准启动流程：获取开关配置并处理
            viewModel.fetchSwitchConfig();
        }
    }

    @Override
    protected void onDestroy() {
        // startTime was set in initContentView, so the logged figure spans from layout selection
        // to destruction.
        logElapsedTime("destroy spend time", startTime);
        super.onDestroy();
    }
}
