/*
 * Home screen with three buttons, each opening a module's HomeActivity by route path. initData
 * injects the three service fields through RouterManager and binds the buttons. It then runs
 * checkServices, which calls getInfo on each present service and disables the button of any
 * service that is null. Back must be pressed twice within two seconds to leave.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;

import unnamed.GankInfoService;
import unnamed.RouterManager;
import unnamed.ZhihuInfoService;
import unnamed.AppUtils2;
import unnamed.AppComponent;
import unnamed.GoldInfoService;

@Route(path = "/frame/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener{

    Button zhihuButton;
    Button gankButton;
    Button goldButton;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Filled from this route path by MainActivity$$ARouter$$Autowired.inject; null before that
     * runs.
     */
    @Autowired(name = "/zhihu/service/ZhihuInfoService")
    ZhihuInfoService zhihuInfoService;

    @Autowired(name = "/gank/service/GankInfoService")
    GankInfoService gankInfoService;

    @Autowired(name = "/gold/service/GoldInfoService")
    GoldInfoService goldInfoService;

    /**
     * Each check stands alone and touches only its own button, so their order does not change the
     * result.
     */
    private void checkServices() {
        // 检查知乎服务
        checkZhihuService();

        // 检查Gank服务
        checkGankService();

        // 检查Gold服务
        checkGoldService();
    }

    /**
     * 检查知乎服务
     */
    private void checkZhihuService() {
        ZhihuInfoService service = zhihuInfoService;
        if (service != null) {
            service.getInfo();
        } else {
            zhihuButton.setEnabled(false);
        }
    }

    /**
     * 检查Gank服务
     */
    private void checkGankService() {
        GankInfoService service = gankInfoService;
        if (service != null) {
            service.getInfo();
        } else {
            gankButton.setEnabled(false);
        }
    }

    /**
     * 检查Gold服务
     */
    private void checkGoldService() {
        GoldInfoService service = goldInfoService;
        if (service != null) {
            service.getInfo();
        } else {
            goldButton.setEnabled(false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must run before checkServices, which reads the service fields.
        RouterManager.getInstance().inject(this);

        zhihuButton = findViewById(R.id.bt_zhihu);
        gankButton = findViewById(R.id.bt_gank);
        goldButton = findViewById(R.id.bt_gold);

        zhihuButton.setOnClickListener(this);
        gankButton.setOnClickListener(this);
        goldButton.setOnClickListener(this);

        checkServices();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms after one at 0 gives 10000 > 2000, so the toast shows and
        // 10000 is stored; a press at 11500 gives 1500, not above 2000, so super.onBackPressed
        // leaves. A gap of exactly 2000 also leaves.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 2000) {
            AppUtils2.showToast(getApplicationContext(), "再按一次退出" + AppUtils2.getStringById(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_main;
    }

    @Override
    public void onClick(View view) {
        // A disabled button does not deliver clicks, so each route is taken only when its service
        // was injected.
        if (view.getId() == R.id.bt_zhihu) {
            Utils.navigation(this, "/zhihu/HomeActivity");
        } else if (view.getId() == R.id.bt_gank) {
            Utils.navigation(this, "/gank/HomeActivity");
        } else if (view.getId() == R.id.bt_gold) {
            Utils.navigation(this, "/gold/HomeActivity");
        }
    }
}
