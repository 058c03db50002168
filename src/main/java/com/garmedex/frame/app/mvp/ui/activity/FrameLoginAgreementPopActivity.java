/*
 * Dialog-style agreement screen that shows a sentence with clickable privacy policy and user
 * agreement links. Confirm first tries WeChat auth under the same token and switch conditions as
 * FrameLoginActivity. It then posts EventMessage(2) tagged "vip_vipagreementpop_ok", so the login
 * screen ticks its checkbox, and closes. Cancel and the close image only finish, without posting
 * anything. initView registers with the event bus and injects the switch service before any click
 * can use it.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipPayPresenter;

/**
 * 登录
 *
 */

@Route(path = "/frame/FrameLoginAgreementPopActivity")
public class FrameLoginAgreementPopActivity extends BaseActivity implements View.OnClickListener {

    private TextView contentView;
    private ImageView closeImage;
    private TextView cancelView, confirmView;

    private TextView titleView;


    /**
     * Set by RouterManager.inject in initView; confirm checks it for null before calling it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * 获取隐私政策带超链接的字符串样式
     */
    @NotNull
    private SpannableString buildAgreementSpan(String message, int privacyStart, int agreementStart) {
        // Works the same way as the login screen's span builder, but here the start offsets come
        // from indexOf. If either marker is missing, its start is -1 and setSpan throws. The
        // exception is only printed, and the string is returned with the spans set before that.
        SpannableString protocolSpan = null;
        try {
            protocolSpan = new SpannableString(message);
            protocolSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) { //单击事件
                    if (AppUtils.isFastClick()) return;
                    String privacyUrl = getApplication().getString(R.string.user_privacy_policy_default_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", privacyUrl);
                    intent.putExtra("title", "隐私政策");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) { //设置文件颜色
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);//设置下划线
                }

            }, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocolSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) { //单击事件
                    if (AppUtils.isFastClick()) return;
                    String privacyUrl = getApplication().getString(R.string.app_user_agreement_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", privacyUrl);
                    intent.putExtra("title", "用户服务协议");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) { //设置文件颜色
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);//设置下划线
                }

            }, agreementStart, agreementStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return protocolSpan;
    }

    /**
     * 设置协议内容
     */
    private void setAgreementText(String text) {
        // text is used as the format string with no arguments, so text without a '%' comes back
        // unchanged, while a '%' in it would be read as a format specifier.
        String message = String.format(Locale.getDefault(), text);
        //获取隐私政策带超链接的字符串样式
        SpannableString protocolSpan = buildAgreementSpan(message, message.indexOf("《隐私政策》"), message.indexOf("《用户服务协议》"));
        // The links are set on titleView; contentView gets no text in this code.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        titleView.setText(protocolSpan);
        titleView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        titleView = findViewById(R.id.easypay_vip_tv_title);
        contentView = findViewById(R.id.easypay_vip_tv_content);
        closeImage = findViewById(R.id.easy_vip_close_img);
        cancelView = findViewById(R.id.easypay_vip_tv_cancel);
        confirmView = findViewById(R.id.easypay_vip_tv_confirm);

        closeImage.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        //获取到Intent对象
        Intent intent = getIntent();
        // The link offsets are found by searching for the bracketed titles, so the sentence may be
        // reworded as long as both titles stay intact.
        String title = "我已阅读并同意《隐私政策》和《用户服务协议》";

        setAgreementText(title);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Registers with the event bus and runs injection before the layout is returned, so
        // generalSwitchService is set before confirm can be tapped.
        EventBusManager.getInstance().register(this);
        RouterManager.getInstance().inject(this);
        return R.layout.frame_login_vipagreement_dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and close just finish, so the login screen's checkbox stays unticked.
        if (id == R.id.easypay_vip_tv_cancel || id == R.id.easy_vip_close_img) {
            finish();
        } else if (id == R.id.easypay_vip_tv_confirm) {
            LogUtils.d("welogin FrameLoginAgreementPopActivity  LoginInfoUtil.getAccessToken() : " + LoginInfoUtil.getAccessToken());
            // Same check as FrameLoginActivity.openLoginPageIfNotLoggedIn: no token, an injected
            // service and an open switch are all needed before WeChat auth is requested.
            boolean mLoginFlag = !TextUtils.isEmpty(LoginInfoUtil.getAccessToken());
            if (!mLoginFlag) {
                if (generalSwitchService != null) {
                    if (generalSwitchService.Open_Pay_Login_Page()) {
                        VipPayPresenter.getInstance().requestWeChatAuth();
                    }
                }
            }
            // Posted whether or not auth was requested. The tag and type 2 must match
            // onVipSuccessEvent in FrameLoginActivity, or its checkbox will not get ticked.
            EventBusManager.getInstance().post(new EventMessage(2), "vip_vipagreementpop_ok");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy; no events are handled here anyway, since this class
        // declares no subscribers.
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

}
