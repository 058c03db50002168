/*
 * Shows the purchase-success popup with a flower animation and the membership end date. initView
 * registers the page on the event bus. initData injects generalSwitchService, immediately posts an
 * EventMessage(1) on the "safebox_vip_success_message" tag, starts the animation, writes the date
 * from the "vipTime" extra and then calls isShowVip. The button posts a VipClickEvent on
 * "vip_success_click_message" and closes the popup.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipClickEvent;

/**
 * 购买会员成功弹窗
 */
@Route(path = "/vip/EasypayVipNormalSuccessActivity")
public class EasypayVipNormalSuccessActivity extends BaseActivity implements View.OnClickListener{

    private Button successButton;
    private TextView successMessageText;
    /**
     * Set by RouterManager.inject at the start of initData; isShowVip relies on that order because
     * it calls a method on this field.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private LottieAnimationView flowerAnimation;

    /**
     * Replaced by the "vipTime" extra, which can be null; TextUtils.isEmpty treats null and ""
     * alike.
     */
    private String vipTime = "" ;
    private String defaultFlagOne = "1";
    private String defaultFlagTwo = "1";
    private String defaultFlagThree = "1";

    //下面是共性逻辑
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";


    private void isShowVip(){
        int packType = AppUtils.getCurrentPackageType();
        // The switch service is queried for every package type except PACKAGE_FOR_CLEAN and
        // PACKAGE_FOR_PHONEMASTER.
        if (packType != AppUtils.PACKAGE_FOR_CLEAN && packType != AppUtils.PACKAGE_FOR_PHONEMASTER){
            generalSwitchService.isOpen_SafeBox_Vip();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RouterManager.getInstance().inject(this);
        // Posted as soon as the page opens, before any view is bound.
        EventBusManager.getInstance().post(new EventMessage(1), "safebox_vip_success_message");
        successButton = findViewById(R.id.easypay_vip_success_button);
        successMessageText = findViewById(R.id.easypay_vip_success_bot_msg);
        flowerAnimation = findViewById(R.id.flower_success_lv);
        flowerAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the animation view once it has played through.
                if (flowerAnimation != null) {
                    flowerAnimation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        flowerAnimation.playAnimation();
        successButton.setOnClickListener(this);
        if (getIntent() != null){
            vipTime = getIntent().getStringExtra("vipTime");
            String timeStr = "";
            // With no vipTime the message shows only the label, followed by an empty date.
            if (!TextUtils.isEmpty(vipTime)){
                timeStr = DateUtil.geDataToYMD(vipTime);
            }
            successMessageText.setText("会员有效期至:"+timeStr);
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
        }
        // Runs last, after injection has set generalSwitchService.
        isShowVip();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_succsee_activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == R.id.easypay_vip_success_button){
            // Subscribers on "vip_success_click_message" hear of the tap before the popup closes.
            EventBusManager.getInstance().post(new VipClickEvent(1),
                    "vip_success_click_message");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the event-bus registration made in initView.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_66)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        AppUtils.getCurrentPackageType();
    }
}
