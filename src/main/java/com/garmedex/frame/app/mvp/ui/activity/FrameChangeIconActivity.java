/*
 * Lets the user pick a replacement launcher icon and applies the choice later. Dagger supplies the
 * adapter and layout manager, the router fills the VIP and switch services, and isShowVip turns
 * those into the isVip and isFree flags. A tap on the bottom bar only records the request in
 * iconChanged. applyPendingIcon, called through the ActivityHost contract together with
 * setSelectedIconIndex, spends a stored change credit when one exists and calls IconChanger. The
 * heartbeat animation on the bottom bar runs only between onStart and onStop.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.open.umeng.push.UMengAgent;

import javax.inject.Inject;

import unnamed.DaggerFrameChangeIconComponent;
import unnamed.ActivityHost;
import unnamed.AppComponent;
import unnamed.AppUtils2;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.IconChanger;
import unnamed.InterstitialAdHelper;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ShortcutManager2;
import unnamed.VipService;

/**
 * 切换图标界面
 */
@Route(path = "/frame/FrameChangeIconActivity")
public class FrameChangeIconActivity extends BaseActivity<ChangeIconPresenter> implements ActivityHost, ShortcutManager2.ShortcutListener {
    
    @Inject
    ChangeIconAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    private TextView toolbarTitle;
    private View toolbarView;
    private RecyclerView recyclerView;
    private int selectedIconIndex;
    private RelativeLayout bottomLayout;
    private TextView useIconText;
    private HeartbeatAnimator heartbeatAnimator;
    
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    
    /**
     * isVip and isOpenVip are recomputed by isShowVip on create and on each resume; iconChanged
     * stays true once the bottom bar has been tapped.
     */
    private boolean isFree = true;
    private boolean isVip = false;
    private boolean isOpenVip = false;
    private boolean iconChanged = false;
    
    private void setupRecycler() {
        AppUtils2.setupRecyclerView(recyclerView, layoutManager);
        recyclerView.setAdapter(adapter);
    }
    
    private void initListener() {
        
        // Registers this activity as a shortcut listener; unregisterListener removes it again.
        ShortcutManager2.getInstance(this).addListener(this);
        
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                // Sends a different analytics event for VIP users.
                if (isVip) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "ChangelIcon_home_vip_click_use");
                } else {
                    UMengAgent.onEvent(CommonApplication.getContext(), "ChangelIcon_home_click_use");
                }
                
                // CHANGE_ICON_COUNT holds stored change credits and defaults to 0 when unset; here
                // it is only read, and applyPendingIcon is where it is spent.
                int changeIconCount = PrefsUtil.getInstance().getInt(PrefKeys.CHANGE_ICON_COUNT, 0);
               
                // When the feature is not free and no credit remains, the tap opens the VIP route
                // with tracking extras instead of marking a change.
                if (!isFree && changeIconCount <= 0) {
                    // 跳转会员界面
                    RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "ChangelIcon")
                            .withString("pageFunction", "FUNCTION_HTB")
                            .withString("pageScene", "FUNCTIONINFOTYPE_HTB")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrome_changeicon")
                            .withBoolean("showVideoAds", false)
                            .navigation(CommonApplication.getContext());
                } else {
                    // 切换图标操作
                    iconChanged = true;
                    ToastUtils.showShort("图标已切换，可返回桌面查看哦～");
                }
            }
        });
    }
    
    /**
     * 是否显示会员相关的View
     */
    private void isShowVip() {
        // Either service may be null, so each flag falls back to false.
        isVip = vipInfoService != null && vipInfoService.isVip("change_icon");
        isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();
        // 此功能不开启会员就不显示相关View了
        
        if (!isOpenVip || isVip) {
            isFree = true;
        } 
        
        // setCompoundDrawables draws nothing without bounds, so the logo is first sized to its
        // minimum width and height.
        if (!isFree) {
            Drawable vipdrawable = getResources().getDrawable(R.drawable.public_vip_logo);
            vipdrawable.setBounds(0, 0, vipdrawable.getMinimumWidth(), vipdrawable.getMinimumHeight());
            toolbarTitle.setCompoundDrawablePadding(10);
            toolbarTitle.setCompoundDrawables(vipdrawable, null, null, null);
        } else {
            // Passing null clears any VIP logo left by an earlier call, since this method also
            // runs on each resume.
            Drawable vipdrawable = null;
            toolbarTitle.setCompoundDrawables(vipdrawable, null, null, null);
        }
    }
    
    @Override
    public void applyPendingIcon() {
        
        // Example: with isFree true and a count of 3, a pending change stores 2 and switches the
        // icon; with a count of 0, nothing is stored and the icon still switches.
        int changeIconCount = PrefsUtil.getInstance().getInt(PrefKeys.CHANGE_ICON_COUNT, 0);
        
        if (isFree || changeIconCount > 0){
            // 允许修改图标
            if (iconChanged) {
                // 切换图标操作
                if (changeIconCount > 0) {
                    PrefsUtil.getInstance().putInt(PrefKeys.CHANGE_ICON_COUNT, --changeIconCount);
                }
                // The icon name comes from the index last passed to setSelectedIconIndex; if none
                // was passed, the field is still 0.
                IconChanger.changeIcon(this, IconChanger.getIconName(selectedIconIndex));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Router injection comes first because the ad check below and isShowVip read the two
        // service fields.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        
        // An interstitial is shown only when comeFrom is home_page, the switch is open, isAdVip is
        // true and savedInstanceState is null, so a recreated activity does not show it again.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String comeFrom = getIntent().getExtras().getString("comeFrom");
            if (!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom)) {
                // 插屏广告开启 并且是会员&&savedInstanceState为null
                if (generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()
                        && vipInfoService != null && vipInfoService.isAdVip() && savedInstanceState == null) {
                    // 从首页进入切换图标页面 显示一则插屏广告
                    InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper();
                    interstitialAdHelper.show(this, PrefKeys.INTERSTITIAL_AD_ID, "changeicon_place");
                }
            }
        }
        
        // The views must be found before setupRecycler, initListener and isShowVip, which all use
        // them.
        toolbarView = findViewById(R.id.public_toolbar_view);
        bottomLayout = findViewById(R.id.frame_bottom_llyt);
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        useIconText = findViewById(R.id.frame_use_icon_tv);
        toolbarTitle.setText(getResources().getString(R.string.frame_icon_change));
        recyclerView = findViewById(R.id.frame_change_recyclerview);
        // 心跳动画
        heartbeatAnimator = new HeartbeatAnimator();
        
        setupRecycler();
        initListener();
        mPresenter.initListener();
        
        toolbarView.setVisibility(View.GONE);
        isShowVip();
        
        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getContext(), "ChangelIcon_vip_show");
        } else {
            UMengAgent.onEvent(CommonApplication.getContext(), "ChangelIcon_show");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The status bar is styled here, before the layout id is returned, so this happens once
        // per creation.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.frame_activity_change_icon;
    }
    
    @Override
    protected void onDestroy() {
        // Releases the adapter's view holders and posts an EventMessage of 1 under the
        // interstitial_to_home_message tag. It then unregisters from EventBus before the base
        // class tears down.
        DefaultAdapter.releaseAllHolder(recyclerView);
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view; inject then fills the
        // @Inject fields such as adapter and layoutManager.
        DaggerFrameChangeIconComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public Activity getActivity() {
        // Gives callers of the host contract this activity as their context.
        return this;
    }

    /**
     * Stores the chosen icon index. applyPendingIcon() reads it.
     */
    @Override
    public void setSelectedIconIndex(int index) {
        selectedIconIndex = index;
    }

    @Override
    public void unregisterListener() {
        
        ShortcutManager2.getInstance(this).removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Rechecks VIP state on each resume, so the title and flags follow any change made on
        // another screen.
        isShowVip();
    }

    @Override
    public void onStart() {
        super.onStart();
        
        // Started in onStart and stopped in onStop, so the bottom bar pulses only while the screen
        // is visible.
        heartbeatAnimator.startHeartbeat(bottomLayout);
    }

    @Override
    public void onStop() {
        super.onStop();

        heartbeatAnimator.stopHeartbeat();
    }
}
