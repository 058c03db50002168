/*
 * Shows a loading animation, then after 1.5 seconds asks the presenter for the user's VIP status
 * and switches among the main layout, the payment-failure layout and a jump to the success page.
 * The presenter answers through updateVipInfo or updateVipInfoFailed. The isNeedFinish flag passed
 * to requestVipInfo comes back in those callbacks, so the automatic first check (true) and a
 * recheck from the confirm button (false) show different layouts when the user is not yet a VIP.
 * The pageFunction, pageScene and pageStyle extras are read from the intent and passed unchanged
 * to the success page. The activity registers with the event bus in initView and unregisters in
 * onDestroy.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.WeChatCustomersType;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.VipActivityComponent;
import unnamed.EasypaySigningView;
import unnamed.RouterManager;
import unnamed.EventBusManager;
import unnamed.AppComponent;
import unnamed.LottieHelper;

/**
 * The route string is the key callers build to open this screen, so it must match the path they
 * use.
 */
@Route(path = "/vip/EasypaySigningActivity")
public class EasypaySigningActivity extends BaseActivity<EasypaySigningPresenter> implements View.OnClickListener, EasypaySigningView {

    private RelativeLayout mainLayout;
    private TextView tvCancel;
    private TextView tvConfirm;
    private RelativeLayout payFailLayout;
    private TextView payFailContent;
    private TextView failConfirm;
    private String pageFunction=null;
    private String pageScene=null;
    /**
     * The "default" value survives only when getIntent() returns null; otherwise getStringExtra
     * overwrites it, with null if the extra is absent.
     */
    private String pageStyle="default";
    private LottieAnimationView loadingView;


    /**
     * Wraps content in one clickable span covering str.length() characters from start. For the
     * failure text built in initData, the marker starts at 28 and is 8 characters long, so the
     * span runs from 28 to 36, the end of the string. A tap opens the WeChat customer-service
     * route with type VIP_PACKAGE, and AppUtils.isFastClick drops rapid repeat taps.
     */
    @NotNull
    private SpannableString createContactServiceSpan(String content, int start, String str) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View widget) {
                if (AppUtils.isFastClick()) {
                    return;
                }
                RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                        .withInt("type", WeChatCustomersType.VIP_PACKAGE)
                        .navigation(EasypaySigningActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                // Calling super first applies the default link style, and the custom color and
                // underline then override it.
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                ds.setUnderlineText(true);
            }
        }, start, str.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setPayFailText(String info) {
        // With no format arguments, String.format returns text that has no format specifiers
        // unchanged.
        String string = String.format(Locale.getDefault(), info);
        int index = string.indexOf("【联系微信客服】");
        SpannableString spanStr = createContactServiceSpan(string, index, "【联系微信客服】");
        if (spanStr != null) {
            // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
            // highlight color removes the tint shown while a link is pressed.
            payFailContent.setMovementMethod(LinkMovementMethod.getInstance());
            payFailContent.setText(spanStr);
            payFailContent.setHighlightColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (getIntent() != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
        }

        loadingView = findViewById(R.id.vip_pay_loading_lottieAnimationView);
        mainLayout=findViewById(R.id.easypay_relativeLayout_mian);
        tvCancel = findViewById(R.id.easypay_tv_cancel);
        tvConfirm = findViewById(R.id.easypay_tv_confirm);
        payFailLayout = findViewById(R.id.easypay_payfail_rlyt);
        payFailContent = findViewById(R.id.easypay_payfail_content);
        failConfirm = findViewById(R.id.easypay_fail_confirm);


        failConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // The failure hint has two lines, and its last eight characters are the contact marker
        // that becomes the link.
        String str = "1、请检查是否支付余额不足\n2、如果您付费后，会员未生效【联系微信客服】";
        setPayFailText(str);

        // showLoading hides both layouts first, so nothing but the animation shows until the
        // presenter answers. The Handler is created on the thread running initData, so
        // refreshVipInfo runs there after 1500 ms.
        showLoading();
        new Handler().postDelayed(() -> refreshVipInfo(), 1500);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Passing 0, 0 turns off the window transition when this screen opens.
        overridePendingTransition(0, 0);
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_signing_dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The confirm button rechecks with isNeedFinish false, so a still-inactive status leads to
        // the failure layout. Cancel and the failure-layout button both just close the screen.
        // Each path ignores fast repeat taps.
        if (id == R.id.easypay_tv_confirm) {
            if (AppUtils.isFastClick()) {
                return;
            }
            requestVipInfo(false);
        } else if (id == R.id.easypay_tv_cancel || id == R.id.easypay_fail_confirm) {
            if (AppUtils.isFastClick()) {
                return;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    // Back press is ignored
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        // Styles the status bar on every resume, before super.onResume runs.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as its view and injects it, which supplies the
        // presenter that requestVipInfo calls.
        VipActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * 刷新会员信息
     */
    private void refreshVipInfo() {
        requestVipInfo(true);
    }

    /**
     * Each request uses a new PayCommentBean filled by HttpCommonDataUtil.getHttpCommentBean.
     * isNeedFinish is handed to the presenter untouched, and the view callbacks receive it back.
     */
    private void requestVipInfo(boolean isNeedFinish) {
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        mPresenter.requestNormalVipInfo(bean, isNeedFinish);
    }

    @Override
    public void updateVipInfoFailed(boolean isFailed) {
        // true shows the main layout and false shows the failure layout; in both cases the other
        // layout is hidden.
        if (isFailed) {
            mainLayout.setVisibility(View.VISIBLE);
            payFailLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateVipInfo(VipInfoList.VipInfoListBean vipInfoBean, boolean isNeedFinish) {

        // Caches the whole bean and its VIP flag on every answer, whatever the status.
        PrefsUtil.getInstance().putObject("key_normal_vip_info", vipInfoBean);
        //保存会员状态
        AppUtils.saveNormalVipStatus(vipInfoBean.getVip());
        // The attribution channel is stored only if none is saved yet and the bean carries one, so
        // the first value received is kept.
        if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipInfoBean.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipInfoBean.getAttrChannel());
        }
        // Only the exact string "1" counts as VIP; null or any other value goes to the else
        // branch. A VIP user leaves for the success page with vipTime and the three page extras,
        // and this screen finishes.
        if (vipInfoBean.getVip() != null && vipInfoBean.getVip().equals("1")) {
            //跳转开通成功页面
            mainLayout.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.GONE);
            RouterManager.getInstance().build("/vip/EasypayVipNormalSuccessActivity")
                    .withString("vipTime", vipInfoBean.getVipTime())
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle",pageStyle)
                    .navigation(this);
            finish();
        } else {
            // Not a VIP yet. The automatic check (true) shows the main layout, and a
            // confirm-button recheck (false) shows the failure layout. For example, if a tap on
            // confirm gets vip "0", isNeedFinish is false and payFailLayout becomes visible.
            mainLayout.setVisibility(isNeedFinish ? View.VISIBLE : View.GONE);
            payFailLayout.setVisibility(!isNeedFinish ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Both layouts are hidden while loading, so one of the callbacks must make a layout
        // visible again.
        mainLayout.setVisibility(View.GONE);
        payFailLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Whenever an animation on loadingView ends, LottieHelper starts the scan
                // animation again, so the loader keeps playing until hideLoading stops it.
                LottieHelper.playAnimation(EasypaySigningActivity.this, loadingView, "vip_pay_loading_scan.json");
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Stops the scan animation and hides the view; neither layout is shown here, because the
        // callbacks decide which one appears.
        LottieHelper.stopAnimation(EasypaySigningActivity.this, loadingView, "vip_pay_loading_scan.json");
        loadingView.setVisibility(View.GONE);
    }
}
