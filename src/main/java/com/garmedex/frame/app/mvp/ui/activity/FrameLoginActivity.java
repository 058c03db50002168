/*
 * Login screen whose login button only goes ahead once the protocol checkbox is ticked. If the box
 * is not ticked, it routes to FrameLoginAgreementPopActivity. When the user confirms there, the
 * popup posts an EventMessage of type 2 tagged "vip_vipagreementpop_ok", and onVipSuccessEvent
 * ticks the box here. With the box ticked and no stored access token, a WeChat auth request goes
 * out through VipPayPresenter, provided the injected switch service allows it. The outcome comes
 * back as a "login_wx_ok" event that toasts, reports the openid and closes the screen. initView
 * registers with the event bus and injects fields, and onDestroy unregisters.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.RouterManager;
import unnamed.VipPayPresenter;
import unnamed.WxLoginEvent;

/**
 * 登录
 *
 */

@Route(path = "/frame/FrameLoginActivity")
public class FrameLoginActivity extends  BaseActivity implements View.OnClickListener {



    /**
     * Value of the "mgName" intent extra; stays null when the activity was started without an
     * intent.
     */
    private String mgName;
    private LinearLayout loginButton;
    private ImageView closeButton;
    private LinearLayout protocolLayout;
    private CheckBox protocolCheckBox;
    private TextView protocolMessageView;

    /**
     * Set by RouterManager.inject in initView; the login flow checks it for null before calling
     * it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    // 隐私政策
    @NotNull
    private SpannableString buildProtocolSpan(String message, int privacyStart, int agreementStart) {
        // Builds a span over message with two clickable ranges, privacyStart to privacyStart+6 and
        // agreementStart to agreementStart+8. With the text from setProtocolText, 7 to 13 covers
        // 《隐私政策》 and 14 to 22 covers 《用户服务协议》. If a setSpan call throws, for example because a
        // range runs past the text, the exception is only printed. The string then comes back with
        // whatever spans were set before the failure.
        SpannableString protocolSpan = null;
        try {
            protocolSpan = new SpannableString(message);
            protocolSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) { //单击事件
                    // Ignores a tap that isFastClick judges too soon after the last one, so a
                    // double tap does not open the page twice.
                    if (AppUtils.isFastClick()) return;
                    // The URL comes from a string resource, so changing the linked page means
                    // changing the resource, not this code.
                    String privacyUrl = getApplication().getString(R.string.user_privacy_policy_default_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    // Needed because the page is started from the Application context rather than
                    // from this Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The URL is passed under "webView" and the page title under "title".
                    intent.putExtra("webView", privacyUrl);
                    intent.putExtra("title", "隐私政策");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) { //设置文件颜色
                    // Keeps the default link drawing first, then overrides its color and forces an
                    // underline.
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);//设置下划线
                }

            }, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Second link, over the user agreement range; it behaves like the first but opens the
            // agreement URL with its own title.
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
        // Returns null only if building the SpannableString itself failed.
        return protocolSpan;
    }

    /**
     * The start offsets 7 and 14 are hard-coded for this exact sentence; editing the text means
     * recounting them, or the links will cover the wrong characters.
     */
    private void setProtocolText(TextView view) {
        view.setText(buildProtocolSpan("我已阅读并同意《隐私政策》及《用户服务协议》", 7, 14));//两个参数分别对应两段可点击文字的开始位置
        view.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        view.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }

    /**
     * Treats any non-empty access token as logged in and then does nothing. Otherwise WeChat auth
     * starts only when the switch service was injected and Open_Pay_Login_Page returns true; in
     * every other case the tap gives no feedback.
     */
    private void openLoginPageIfNotLoggedIn() {
        boolean mLoginFlag = !TextUtils.isEmpty(LoginInfoUtil.getAccessToken());
        if (!mLoginFlag) {
            if (generalSwitchService != null) {
                if (generalSwitchService.Open_Pay_Login_Page()) {
                    VipPayPresenter.getInstance().requestWeChatAuth();
                }
            }
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (getIntent() != null) {
            // Reads mgName only when an intent exists; a missing extra leaves it null.
            mgName = getIntent().getStringExtra("mgName");
        }
        closeButton = findViewById(R.id.frame_login_close);
        loginButton = findViewById(R.id.frame_login_btn);
        protocolLayout = findViewById(R.id.frame_login_protocol_llyt);
        protocolCheckBox = findViewById(R.id.frame_login_protocol_checkbox);
        protocolMessageView = findViewById(R.id.frame_login_protocol_message);

        // Only the close and login buttons are wired to onClick in this method.
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // The listener only logs the new state; the login gate reads isChecked directly at click
        // time.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.tag("mycheckout").log("FrameLoginActivity checked 2222 : " + isChecked);
            }
        });

        setProtocolText(protocolMessageView);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Registration must happen before the agreement popup can post its event, or the checkbox
        // would not get ticked.
        EventBusManager.getInstance().register(this);
        // Injection has to run before the login button is used, since openLoginPageIfNotLoggedIn
        // reads generalSwitchService.
        RouterManager.getInstance().inject(this);
        return R.layout.frame_activity_login;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_login_close) {
            finish();
        } else if (id == R.id.frame_login_protocol_llyt) {
            // Flips the checkbox, so tapping the protocol row works like tapping the box.
            boolean isAgree = protocolCheckBox.isChecked();
            Logger2.tag("mycheckout").log("FrameLoginActivity  checked   : " + isAgree);
            protocolCheckBox.setChecked(!isAgree);
        } else if (id == R.id.frame_login_btn) {
            // A ticked box goes straight to the login attempt. An unticked box opens the agreement
            // popup, which can tick the box through onVipSuccessEvent.
            boolean isFrameCheck = protocolCheckBox.isChecked();
            if (isFrameCheck) {
                openLoginPageIfNotLoggedIn();
            } else {
                RouterManager.getInstance().build("/frame/FrameLoginAgreementPopActivity").navigation(FrameLoginActivity.this);
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no events reach this screen while it is being torn
        // down.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the white status bar with dark icons is restored after
        // returning from the web or popup screens.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onVipSuccessEvent(EventMessage eventBusMessage) {
        // Type 2 is the value FrameLoginAgreementPopActivity posts on confirm; any other type is
        // ignored.
        if (eventBusMessage.type == 2) {
            protocolCheckBox.setChecked(true);
        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "login_wx_ok")
    public void onWxLoginStatusEvent(WxLoginEvent wxLoginEvent) {

        LogUtils.d("welogin FrameLoginAgreementPopActivity  onWxLoginStatusEvent : " + wxLoginEvent.success);
        // Failed logins are ignored and the screen stays open. On success the toast and report
        // need stored user info, but the screen closes either way.
        if (wxLoginEvent.success) {
            WxUserInfoResponse userInfoResponse = LoginInfoUtil.getUserInfo();
            if (userInfoResponse != null){
                ToastUtils.showShort("登录成功");
                FunctionReportUtils.getInstance().reportLoginInfo(userInfoResponse.openid);
            }
            finish();
        }
    }

}
