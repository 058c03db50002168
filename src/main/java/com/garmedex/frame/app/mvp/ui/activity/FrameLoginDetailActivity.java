/*
 * Account screen for a signed-in user that shows the stored WeChat nickname and avatar plus the
 * mgName passed in the intent. It offers two actions, cancel login and quit login. Each opens a
 * ConfirmDialog whose confirm callback clears the stored session through LoginInfoUtil and closes
 * the screen. The two actions differ only in their prompt and toast text.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

import unnamed.DialogCallback;
import unnamed.ConfirmDialog;
import unnamed.AppComponent;

public class FrameLoginDetailActivity extends  BaseActivity implements View.OnClickListener {



    private ImageView avatarView;
    private TextView clearSessionView;
    private TextView quitSessionView;

    private TextView pageTitleView;  // title
    private View toolbarView;



    /**
     * Taken from the "mgName" intent extra and shown only when stored user info exists.
     */
    private String mgName;
    private TextView nameView, mgNameView;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Without an intent or the extra, mgName stays null and the name field is left blank.
        if (getIntent() != null) {
            mgName = getIntent().getStringExtra("mgName");
        }
        avatarView = findViewById(R.id.frame_my_login_image);
        clearSessionView = findViewById(R.id.frame_clear_session_tv);
        quitSessionView = findViewById(R.id.frame_quit_session_tv);
        nameView = findViewById(R.id.frame_login_name);
        mgNameView = findViewById(R.id.frame_mg_name);
        pageTitleView = findViewById(R.id.public_toolbar_title);
        toolbarView = findViewById(R.id.public_toolbar_view);
        // Gives the shared toolbar a white background and hides its extra view, to match the white
        // status bar set in onResume.
        findViewById(R.id.public_toolbar).setBackgroundColor(getResources().getColor(R.color.public_white));
        toolbarView.setVisibility(View.GONE);

        clearSessionView.setOnClickListener(this);
        quitSessionView.setOnClickListener(this);



        pageTitleView.setText(getResources().getString(R.string.frame_login));


        // When no user info is stored, the name, mgName and avatar keep the layout's defaults.
        WxUserInfoResponse infoResponse = LoginInfoUtil.getUserInfo();
        if (infoResponse != null) {
            nameView.setText(infoResponse.nickname);
            mgNameView.setText(mgName);
            // Loads the avatar URL as a circle, with frame_no_vip_user_icon as the fallback image.
            ImageLoaderUtils.displayCircleImg(FrameLoginDetailActivity.this, avatarView, infoResponse.headimgurl,R.drawable.frame_no_vip_user_icon);
        }



    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_login_detail;
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Each tap builds a fresh dialog; only confirming it changes state.
        if (id == R.id.frame_clear_session_tv) {

            //提示用户
            ConfirmDialog clearSessionDialog = new ConfirmDialog(this, 0, "确定", getResources().getString(R.string.picker_alert_dialog_cansel), "确认注销登录？", "", new DialogCallback() {
                @Override
                public void close(Object data) {

                }

                // Clears the stored session, so screens that check the access token treat the user
                // as logged out; the other callbacks do nothing.
                @Override
                public void onConfirm(Object data) {
                    ToastUtils.showShort("注销成功");
                    LoginInfoUtil.clearSession();
                    finish();
                }

                @Override
                public void onCancel(Object data) {

                }

                @Override
                public void onNeutral(Object data) {

                }
            });
            if (!clearSessionDialog.isShowing()) {
                clearSessionDialog.show();
            }
        } else if (id == R.id.frame_quit_session_tv) {
            //提示
            ConfirmDialog quitSessionDialog = new ConfirmDialog(this, 0, "确定", getResources().getString(R.string.picker_alert_dialog_cansel), "确认退出登录？", "", new DialogCallback() {
                @Override
                public void close(Object data) {

                }

                // Same effect as the cancel-login confirm: the session is cleared and the screen
                // closes, with only a different toast.
                @Override
                public void onConfirm(Object data) {
                    ToastUtils.showShort("退出登录");
                    LoginInfoUtil.clearSession();
                    finish();
                }

                @Override
                public void onCancel(Object data) {

                }

                @Override
                public void onNeutral(Object data) {

                }
            });
            if (!quitSessionDialog.isShowing()) {
                quitSessionDialog.show();
            }

        }




    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the white status bar with dark icons comes back after the
        // dialogs or other screens.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
