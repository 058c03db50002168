/*
 * Dialog that explains why file-management permission is needed, highlighting in red an action
 * name chosen by `pageType` (1101–1108). It has two modes. The first showing logs "ApplyFor3_show"
 * and shows the first top image. The retention mode, chosen by the "type" extra "backhome", logs
 * "ApplyFor3_Retention_show" with "cannot …" wording and the second image. Pressing Back in the
 * first mode opens a retention copy with the same `pageType`. Clicking the animation or the
 * background just closes the page.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import unnamed.GeneralSwitchService;
import unnamed.LottieHelper;
import unnamed.RouterManager;
import unnamed.AppComponent;

public class PermissionDataActivity extends BaseActivity implements View.OnClickListener {

    private LottieAnimationView animationView;
    private FrameLayout mainLayout;
    private TextView titleText;
    private ImageView topImage1,topImage2;
    /**
     * True only when the intent's "type" extra equals "backhome"; it selects the retention wording
     * and stops Back from spawning another page.
     */
    private boolean backHome=false;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;
    private int pageType=1;
    /**
     * Filled only for `pageType` 1101 when the switch service is available; it picks "find" over
     * "recover" wording.
     */
    private boolean photoRecoverySwitch=false;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets a non-activity context start this page, and
     * `FLAG_ACTIVITY_NO_ANIMATION` suppresses the opening transition.
     */
    public static void start(Context context,int pageType) {
        Intent intent = new Intent(context, PermissionDataActivity.class);
        intent.putExtra("pageType",pageType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_activity_data_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must come first so that `switchService` is set before the 1101 branches read
        // it.
        RouterManager.getInstance().inject(this);
        Intent intent=getIntent();
        backHome=false;
        if (intent != null) {
            String backHomeStr = intent.getStringExtra("type");
            // The default 1 matches none of 1101–1108, so the highlighted name is the general one.
            pageType = intent.getIntExtra("pageType",1);
            if(null != backHomeStr && "backhome".equals(backHomeStr)){
                backHome = true;
            }
        }

        animationView = findViewById(R.id.pic_permission_dialog_bottom_LinearLayout);
        animationView.setOnClickListener(this);
        mainLayout=findViewById(R.id.pic_permission_dialog_main_relativeLayout);
        mainLayout.setOnClickListener(this);
        titleText = findViewById(R.id.pic_permission_dialog_top_tv1);
        topImage1 = findViewById(R.id.pic_permission_data_top_img1);
        topImage2 = findViewById(R.id.pic_permission_data_top_img2);
        if(backHome){
            UMengAgent.onEvent(CommonApplication.getContext(), "storage_ApplyFor3_Retention_show");
            String pageName=getString(R.string.permission_data_default_page_back);
            // 1103 and 1108 share text; any unlisted pageType (the photo scan passes its source
            // type) keeps the general name.
            if (pageType == 1101) {
                // A missing service leaves the flag false, so 1101 then shows the "recover"
                // wording.
                if (switchService != null) {
                    photoRecoverySwitch = switchService.isShow_PhotoRecovery_Switch();
                }
                if(photoRecoverySwitch){
                    pageName="无法查找微信图片";
                }else{
                    pageName="无法恢复微信图片";
                }
            } else if (pageType == 1102) {
                pageName="无法删除微信图片";
            } else if (pageType == 1103||
                    pageType == 1108) {
                pageName="无法清理更多垃圾";
            } else if (pageType == 1104) {
                pageName="无法清理微信垃圾";
            } else if (pageType == 1105) {
                pageName="无法清理QQ垃圾";
            }else if (pageType == 1106) {
                pageName="无法清理短视频垃圾";
            }else if (pageType == 1107) {
                pageName="无法清理下载垃圾";
            }
                // The chosen name is shown entirely in red, with no lead-in text in retention
                // mode.
                String endStr = "<font color='#F23F14'>"+pageName+"</font>";
                titleText.setText(Html.fromHtml(endStr));
                topImage1.setVisibility(View.GONE);
                topImage2.setVisibility(View.VISIBLE);

        }else{
            UMengAgent.onEvent(CommonApplication.getContext(), "storage_ApplyFor3_show");
            String pageName=getString(R.string.permission_data_default_page);
            if (pageType == 1101) {
                if (switchService != null) {
                    photoRecoverySwitch = switchService.isShow_PhotoRecovery_Switch();
                }
                if(photoRecoverySwitch){
                    pageName="查找微信图片";
                }else{
                    pageName="恢复微信图片";
                }
                topImage1.setImageResource(R.drawable.permission_data_top_restore);
            } else if (pageType == 1102) {
                pageName="删除微信图片";
                topImage1.setImageResource(R.drawable.permission_data_top_pic_delete);
            } else if (pageType == 1103||
                    pageType == 1108) {
                pageName="清理更多垃圾";
                topImage1.setImageResource(R.drawable.permission_data_top_clean);
            } else if (pageType == 1104) {
                pageName="清理微信垃圾";
                topImage1.setImageResource(R.drawable.permission_data_top_clean);
            } else if (pageType == 1105) {
                pageName="清理QQ垃圾";
                topImage1.setImageResource(R.drawable.permission_data_top_clean);
            }else if (pageType == 1106) {
                pageName="清理短视频垃圾";
                topImage1.setImageResource(R.drawable.permission_data_top_clean);
            }else if (pageType == 1107) {
                pageName="清理下载垃圾";
                topImage1.setImageResource(R.drawable.permission_data_top_clean);
            }
            // For example, `pageType` 1102 renders the lead-in followed by a red "删除微信图片"; an
            // unlisted type keeps the default string resource and the default top image from the
            // layout.
            String titleStr = "需开启【文件管理权限】，才能" + " <font color='#F23F14'>"+pageName+"</font>";
            titleText.setText(Html.fromHtml(titleStr));
            topImage1.setVisibility(View.VISIBLE);
            topImage2.setVisibility(View.GONE);
        }
        // Each time an animation on this view ends, the helper is asked to play the bottom scan
        // asset on the same view.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                LottieHelper.playAnimation(PermissionDataActivity.this, animationView, "permission1_bottom_scan.json");
                super.onAnimationEnd(animator);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both the bottom animation and the background close the page without setting a result.
        if (viewId == R.id.pic_permission_dialog_bottom_LinearLayout) {
            finish();
        } else if (viewId == R.id.pic_permission_dialog_main_relativeLayout) {
            finish();
        }
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Only the first-mode page opens a retention copy, passing "backhome" and the same
            // `pageType`, so Back on the retention page does not open yet another one.
            if(!backHome){
                Intent intent = new Intent(PermissionDataActivity.this, PermissionDataActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type","backhome");
                intent.putExtra("pageType",pageType);
                PublicPermissionUtil.startGuideActivity(PermissionDataActivity.this, intent, 0, false, false);
            }
            // Back is still passed to the default handling after the retention copy is requested.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
