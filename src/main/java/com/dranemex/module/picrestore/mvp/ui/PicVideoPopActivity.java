/*
 * Shows a pop-up that offers to unlock a feature by watching a video ad, with a bouncing action
 * button and a close icon. initData binds the views, starts the button's loop animation and reads
 * a VipPopBean from the intent. Only when the bean's comeFrom is the home delete-function value
 * does it set the texts and ad position and send a show event. onClick either opens the reward
 * video route with that ad position and origin, or just closes, and sends the matching event for
 * that origin. onDestroy cancels the animation and clears the field that keeps the loop running.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import unnamed.AppComponent;
import unnamed.PrefKeys;
import unnamed.RouterManager;

@Route(path = "/restore/PicVideoPopActivity")
public class PicVideoPopActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView vipButton;
    private TextView adTextView;
    private ImageView closeImage;
    private String adPosition;
    private String comeFrom;

    // 定义AnimationSet
    AnimationSet animationSet;

    // 循环移动动画
    private void startLoopAnimation(View view) {
        // Passing true makes the child animations share this set's interpolator.
        animationSet = new AnimationSet(true);
        // 设置无限循环
        animationSet.setRepeatCount(Animation.INFINITE);

        // The view moves 10 pixels down from where it rests and back to the start, over 600 ms per
        // pass.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 10);
        translateAnimation.setDuration(600);
        animationSet.addAnimation(translateAnimation);

        view.startAnimation(animationSet);


        // Each pass is restarted from onAnimationEnd, so the bounce continues until onDestroy
        // clears the field.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Once onDestroy has nulled the field, a late end callback does not restart the
                // animation on a closing screen.
                if (animationSet != null) {
                    view.startAnimation(animationSet);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.pic_video_pop_activity;
    }

    /**
     * Nothing is injected, so no component is built for this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = findViewById(R.id.pic_video_pop_title);
        vipButton = findViewById(R.id.pic_video_pop_vip_button);
        adTextView = findViewById(R.id.pic_video_pop_gg_textView);
        closeImage = findViewById(R.id.pic_video_pop_top_close_img);
        vipButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        startLoopAnimation(vipButton);
        final Intent intent = getIntent();
        // The intent or the extra may be absent. getSerializableExtra then yields null, and the
        // texts from the layout stay in place.
        if (intent != null) {
            final VipPopBean vipPopBean = (VipPopBean) intent
                    .getSerializableExtra("vipPopBean");
            if (vipPopBean != null) {
                comeFrom = vipPopBean.getComeFrom();
                // The literal goes first, so a null comeFrom gives false instead of throwing.
                if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                    // This ad position is sent to the video route as key_for_full_code when the
                    // button is tapped.
                    adPosition = "pic_home_delete_func_pop_unlock_video_ad";

                    // The HTML font tag colors the first phrase red and leaves the rest in the
                    // default color.
                    titleView.setText(Html.fromHtml("<font color='#F23F14'>大量隐私照片</font>待清理"));

                    vipButton.setText("立即删除");

                    adTextView.setText("看一次视频,当天无限次查看结果");

                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_videounlock_show");

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pic_video_pop_vip_button) {
            if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_videounlock_clickunlock");

            }
            // Without a network connection the pop-up only shows a toast and stays open, so the
            // user can retry.
            if (NetWorkUtils.hasNetWork()){
                RouterManager.getInstance()
                        .build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code",adPosition)
                        .withString(PrefKeys.COME_FROM,comeFrom)
                        .navigation(this);
                // The pop-up closes after navigation, so returning from the video does not show it
                // again.
                finish();
            } else {
                ToastUtils.showShort("打开网络才能用哟!");
            }
        } else if (id == R.id.pic_video_pop_top_close_img) {
            // The close event is recorded only for the delete-function origin, the same as the
            // show and unlock events.
            if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_videounlock_clickclose");

            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling and nulling the set together keeps onAnimationEnd from restarting the loop
        // after destruction.
        if (animationSet != null) {
            animationSet.cancel();
            animationSet = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The status bar style is applied again on every resume, so it is restored after returning
        // from another screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

}
