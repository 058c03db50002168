/*
 * Shows the membership terms dialog, which slides its content in from the bottom. The "viptype"
 * extra chooses the text: 1 gives two agreement links, and any other value gives one. Each
 * agreement title becomes a clickable span that opens its web page through the
 * "/frame/SimpleWebActivity" route. Confirm either opens the login page, when there is no access
 * token and the switch service turns the pay login page on, or posts EventMessage(1) on the event
 * bus under "vip_vipagreementpop_ok"; both paths then finish. generalSwitchService is filled by
 * RouterManager.inject in initView, before any click can read it.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.EventMessage;
import unnamed.RouterManager;
import unnamed.Logger2;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.AppComponent;

@Route(path = "/vip/EasypayVipAgreementPopActivity")
public class EasypayVipAgreementPopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The field is package-private, so the injector class in the same package can assign it
     * directly.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private ImageView closeImage;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private RelativeLayout rootView;
    private RelativeLayout introLayout;

    @NotNull
    private SpannableString createAgreementSpans(String info, int index1, int index2) {
        SpannableString spanStr=null;
        try {
            spanStr = new SpannableString(info);
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull @NotNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    //协议跳转
                    String vipUrl = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", vipUrl, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, index1, index1 + "《会员协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull @NotNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    //协议跳转
                    String vipUrl = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费协议", vipUrl, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, index2, index2 + "《自动续费协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanStr;
    }

    @NotNull
    private SpannableString createMembershipAgreementSpan(String info, int index, String spanStr) {
        SpannableString spannableString = new SpannableString(info);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View widget) {
                Logger2.tag(Logger.hbq).log("EasypayVipMessageActivity  onClick1111   : ");

                if (AppUtils.isFastClick()) {
                    return;
                }
                //协议跳转
                String vipUrl = getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", vipUrl, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_3E6496));
                ds.setUnderlineText(false);
            }
        }, index, index + spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setContentWithMembershipLink(String info) {
        // With no format arguments, String.format leaves specifier-free text unchanged.
        // LinkMovementMethod is required for the span to get taps, and the transparent highlight
        // removes the pressed tint.
        String string = String.format(Locale.getDefault(), info);
        int index = string.indexOf("《会员协议》");
        SpannableString spanStr = createMembershipAgreementSpan(string, index, "《会员协议》");
        if (spanStr != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(spanStr);
            contentView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private void setContentWithAgreementLinks(String info) {
        // indexOf finds only the first occurrence of each title, so each title becomes a link only
        // once.
        String string = String.format(Locale.getDefault(), info);
        int index1 = string.indexOf("《会员协议》");
        int index2 = string.indexOf("《自动续费协议》");

        SpannableString spanStr = createAgreementSpans(string, index1, index2);

        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spanStr);
        contentView.setHighlightColor(Color.TRANSPARENT);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = findViewById(R.id.easypay_vip_tv_title);
        contentView = findViewById(R.id.easypay_vip_tv_content);
        closeImage = findViewById(R.id.easy_vip_close_img);
        cancelView = findViewById(R.id.easypay_vip_tv_cancel);
        confirmView = findViewById(R.id.easypay_vip_tv_confirm);
        rootView = findViewById(R.id.vip_intro_rootview);
        introLayout = findViewById(R.id.easypay_vip_intro_rlyt);
        // Only the intro layout slides in; the root view around it stays still and also acts as a
        // close target.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        introLayout.startAnimation(animation);
        rootView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);


        if (getIntent() != null) {
            // A missing extra counts as 1, so the two-link text is the default.
            int type = getIntent().getIntExtra("viptype", 1);
            titleView.setText("会员开通说明");
            // The title is the same for both types; only the body text and its links differ.
            if (type == 1) {
                setContentWithAgreementLinks("1.在开通会员之前,请先阅读并同意《会员协议》及《自动续费协议》\n2.本服务订阅到期前将自动续费,可随时取消订阅。");
            } else {
                setContentWithMembershipLink("在开通会员之前,请先阅读并同意《会员协议》");
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Injection must run here, before any confirm tap reads generalSwitchService.
        EventBusManager.getInstance().register(this);
        RouterManager.getInstance().inject(this);
        return R.layout.easypay_vipagreement_dialog;
    }

    /**
     * No component is built, so the only injected field comes from RouterManager.inject in
     * initView.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the cancel text, the close icon or the root view all just finish the dialog
        // without posting anything.
        if (id == R.id.easypay_vip_tv_cancel || id == R.id.easy_vip_close_img || id == R.id.vip_intro_rootview) {
            finish();
        } else if (id == R.id.easypay_vip_tv_confirm) {
            LogUtils.d("welogin EasypayVipAgreementPopActivity  LoginInfoUtil.getAccessToken() empty : " + TextUtils.isEmpty(LoginInfoUtil.getAccessToken()));
            // Login is forced only when the token is empty and the switch service both exists and
            // reports true. If the service is null, or the switch is off, the confirm event is
            // posted even without a token.
            if (TextUtils.isEmpty(LoginInfoUtil.getAccessToken())
                    &&
                    (generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page())) {
                RouterManager.getInstance()
                        .build("/frame/FrameLoginActivity").navigation(this);
                finish();
            } else {
                // Listeners subscribed to this tag receive EventMessage(1) as the user's
                // agreement; finishing right after closes the dialog.
                EventBusManager.getInstance().post(new EventMessage(1), "vip_vipagreementpop_ok");
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the signing screen, the status bar is styled after super.onResume.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
    }

}
