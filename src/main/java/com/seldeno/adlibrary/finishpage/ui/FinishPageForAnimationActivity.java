/*
 * Shows a short Lottie animation after an operation, then closes itself and reports the exit.
 * initData reads a source tag and a count from the intent, reports entry in the background for ad
 * VIP users, then picks a label and animation file from the tag. The page closes only when the
 * animation ends or when the tag matches no case, each time right after FinishPageUtils.reportExit
 * gets the tag and count. The back key is swallowed, so the user cannot leave early.
 */
package com.seldeno.adlibrary.finishpage.ui;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;
import unnamed.DaggerFinishPageForAnimationComponent;
import unnamed.FinishPageUtils;
import unnamed.IFinishPageForAnimationView;
import unnamed.LottieHelper;
import unnamed.RouterManager;
import unnamed.VipService;

/**
 *用收尾页面 模拟动画数据处理过程Activity
 */
@Route(path = "/adlibrary/FinishPageForAnimationActivity")
public class FinishPageForAnimationActivity extends BaseActivity<FinishPageForAnimationPresenter> implements IFinishPageForAnimationView {

    /**
     * Set in initAnimation and set back to null when the animation ends.
     */
    private LottieAnimationView animationView;
    private TextView contentView;
    /**
     * Source tag from the intent; it starts empty, but getString can make it null, which matches
     * no case and closes the page.
     */
    private String comeFrom = "";

    /**
     * Count handed to reportExit; 0 when the intent lacks the extra.
     */
    private long dealDataNum;

    /**
     * Stays null until RouterManager.inject runs in initIntentData; a null service skips the entry
     * report.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFinishPageForAnimationComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // The status bar takes the dialog top colour with dark icons, and content is kept clear of
        // the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_dialog_top_bg)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Layout resource that holds the animation and label views looked up in initAnimation.
        return R.layout.activity_finish_page_animation;
    }

    private void initIntentData() {

        if (getIntent() != null) {
            dealDataNum = getIntent().getLongExtra("finishpage_deal_data_num", 0L);
            comeFrom = getIntent().getExtras().getString("finishpage_come_from");
        }

        // Must run before vipService is read, since nothing else here assigns the field.
        RouterManager.getInstance().inject(this);
        if (vipService != null && vipService.isAdVip()) {
            // The entry report runs as a background task rather than inside the lifecycle call;
            // comeFrom is already set when it reads it.
            ThreadTaskUtil.executeNormalTask("-FinishPageForAnimationActivity-initIntentFrom-208--", new Runnable() {
                @Override
                public void run() {
                    FinishPageUtils.reportEntry(FinishPageForAnimationActivity.this, comeFrom);
                }
            });
        }
    }

    private void initAnimation() {

        animationView = findViewById(R.id.finish_page_animation);
        contentView = findViewById(R.id.tv_finish_page_ani_content);

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The null check and clearing let the cancel run at most once and drop the view
                // reference before the page closes.
                if (animationView != null) {
                    animationView.cancelAnimation();
                    animationView = null;
                }

                // The report is sent before finish, with the tag and count read in initIntentData.
                FinishPageUtils.reportExit(FinishPageForAnimationActivity.this, comeFrom, dealDataNum);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // comeFrom picks the label and the animation file. Some sources share a file: both restore
        // cases use the pic animation, and the safebox, icon and code cases use the safe one. An
        // unmatched or null comeFrom sets no text, loads nothing and closes the page.
        if ("finishpage_comefrom_restorepic".equals(comeFrom)) {
            contentView.setText("照片恢复");
            LottieHelper.playAnimation(this, animationView, "finish_page_for_pic_animation.json");
        } else if ("finishpage_comefrom_restorevideo".equals(comeFrom)) {
            contentView.setText("视频恢复");
            LottieHelper.playAnimation(this, animationView, "finish_page_for_pic_animation.json");
        } else if ("finishpage_comefrom_safebox_for_pic".equals(comeFrom)) {
            contentView.setText("保险箱图片");
            LottieHelper.playAnimation(this, animationView, "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_safebox_for_video".equals(comeFrom)) {
            contentView.setText("保险箱视频");
            LottieHelper.playAnimation(this, animationView, "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_deletepic".equals(comeFrom) || "finishpage_comefrom_deletevideo".equals(comeFrom)) {
            contentView.setText("彻底删除");
            LottieHelper.playAnimation(this, animationView, "finish_page_for_delete_animation.json");
        } else if ("finishpage_comefrom_changeicon".equals(comeFrom)) {
            contentView.setText("应用换图标");
            LottieHelper.playAnimation(this, animationView, "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_settingsecretcode".equals(comeFrom)) {
            contentView.setText("密码设置");
            LottieHelper.playAnimation(this, animationView, "finish_page_for_safe_animation.json");
        } else {
            // With no animation started, no end event would ever close the page, so it reports and
            // closes at once.
            FinishPageUtils.reportExit(this, comeFrom, dealDataNum);
            finish();
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: initAnimation picks its case from comeFrom and passes dealDataNum on, so
        // initIntentData must set both first.
        initIntentData();
        initAnimation();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the page cannot be left before its animation ends; other keys get
        // the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
