/*
 * Home page for the picture features: a top photo-recovery card, eight bottom feature cards, a VIP
 * entry, a coupon countdown banner and a free-VIP banner. Layout is bound in initView, then
 * initData reads the VIP state and remote switches and shows or hides cards. onResume refreshes
 * texts, coupon timer, heartbeat animation and the countdown ad, and onPause undoes them. Most
 * card taps run a debounce and an optional VIP gate, then checkStoragePermission, then
 * navigateByMode. Tapping a card sets a clicked flag, and onPause turns those flags into item
 * colours. Path and mode of a pending jump live in fields and in saved instance state, so a
 * settings round trip can finish the jump.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.picrestore.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdCacheManager;
import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.InterstitialAdHelper;
import unnamed.IntHolder;
import unnamed.Logger2;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;
import unnamed.SecretInfoService;
import unnamed.VipService;
import unnamed.VipStatusRefresher;

/**
 * 图片只功能首页的Fragment
 */
@Route(path = "/restore/PicNewMainFragment")
public class PicNewMainFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Lottie view under the top text; each time its animation ends, the listener in initView swaps
     * in a random slogan.
     */
    private LottieAnimationView topAnimView;
    /**
     * Started on the top card in onResume and stopped in onPause, so it only runs while the page
     * is in front.
     */
    private HeartbeatAnimator topAnimHelper;
    private TextView topTextView,topButton;
    private ImageView topVipImage;
    /**
     * Built on first use by randomSlogan and dropped in onDestroy; null between those points.
     */
    ArrayList<String> slogans;
    /**
     * Countdown ad helper: started in onResume under several conditions, cancelled in every
     * onPause.
     */
    private InterstitialAdHelper countdownAdHelper = new InterstitialAdHelper();
    /**
     * Route of the jump waiting for all-files access; written before the guide opens and restored
     * in onCreate, so onActivityResult can resume it.
     */
    String pendingPath;
    /**
     * Mode that goes with pendingPath; 0 when nothing was ever stored, and no mode branch matches
     * 0.
     */
    int pendingMode;
    private ConstraintLayout topConstraintLayout;
    private RelativeLayout topVipLayout,topRelativeLayout,bottomLayout1,bottomLayout2,bottomLayout3,bottomLayout4,
            bottomLayout5,bottomLayout6,bottomLayout7,bottomLayout8;
    private ImageView bottomImage1,bottomImage2,bottomImage3,bottomImage4,bottomImage5,bottomImage6,bottomImage7,bottomImage8;
    private TextView bottomTitle1,bottomInfo1,bottomTitle2,bottomInfo2,bottomTitle3,bottomInfo3,bottomTitle4,bottomInfo4,
            bottomTitle5,bottomInfo5,bottomTitle6,bottomInfo6,bottomTitle7,bottomInfo7,bottomTitle8,bottomInfo8;
    private RelativeLayout freePopupLayout;
    private ImageView freePopupCloseImage;
    private TextView freePopupTitle,freePopupInfo;
    private LinearLayout freePopupContentLayout;
    private LinearLayout topFreeLayout;

    private ScrollView mainScrollView;
    private RelativeLayout floatLayout;
    private TextView floatTopText;
    private TextView floatTopLeftText;
    private TextView floatBottomText;
    /**
     * Rebuilt by each refreshCouponCountdown call that finds a live coupon; onPause cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each is false whenever generalSwitchService is null, because refreshConfigFlags checks for
     * null first.
     */
    private boolean isChangeIconOpen,isSettingPasswordOpen,isOpenVip;
    //图片功能替换
    private boolean isPhotoRecoveryOpen;

    //模块映射
    private int modePhotoRecovery = 1;
    /**
     * Mode codes passed from the click handlers to navigateByMode: 1 top photo recovery, 2 privacy
     * box, 3 delete card, 4 WeChat, 5 QQ, 6 custom path, 7 video, 8 WeChat video.
     */
    private int modePrivacyBox = 2;
    private int modeDelete = 3;
    private int modeWechat = 4;
    private int modeQq = 5;
    private int modeCustomPath = 6;
    //增加视频

    private int modeVideo = 7;

    private int modeWechatVideo = 8;

    //点击事件

    private boolean clickedPrivacyBox = false;

    /**
     * The clicked flags record which cards were tapped in this fragment's life; updateItemColors
     * reads them in a fixed order to choose which card to highlight.
     */
    private boolean clickedDelete = false;

    private boolean clickedWechat = false;

    private boolean clickedQq = false;

    private boolean clickedVideo = false;

    private boolean clickedWechatVideo = false;

    private boolean clickedSetPassword = false;

    private boolean clickedChangeIcon = false;

    /**
     * Set only by refreshVipState, which runs once in initData, so a later purchase is not seen
     * here until the fragment is rebuilt.
     */
    private boolean isVip = false;

    /**
     * True when onCreate got a saved Bundle; onResume then skips the countdown ad for the rest of
     * this instance.
     */
    private boolean restoredFromState = false;

    /**
     * The three services are filled in by the generated injector during initView, and can be null
     * if a route does not resolve.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    SecretInfoService secretInfoService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Password status goes to card 7's info text when the change-icon switch is off, and to card 8
     * when it is on, because card 7 then shows the icon status. A non-empty cal_recordSecret
     * preference counts as a set password.
     */
    private void updateSecretTexts() {
        if (!TextUtils.isEmpty(PrefsUtil.getInstance().getString("cal_recordSecret", ""))) {
            if (!isChangeIconOpen) {
                bottomInfo7.setText("已开启密码保护");
            } else {
                bottomInfo8.setText("已开启密码保护");
            }
        } else if (!isChangeIconOpen) {
            bottomInfo7.setText("未设置安全密码");
        } else {
            bottomInfo8.setText("未设置安全密码");
        }
        // This runs after the password block, so when the switch is on, card 7 always ends up
        // showing the icon disguise state.
        if (isChangeIconOpen) {
            if (PrefsUtil.getInstance().getBoolean("changeicon_status", false)) {
                bottomInfo7.setText("已开启图标伪装");
            } else {
                bottomInfo7.setText("未开启伪装图标");
            }
        }
        // Card 1 subtitle follows the safebox_user_status flag, which defaults to false.
        if (PrefsUtil.getInstance().getBoolean("safebox_user_status", false)) {
            bottomInfo1.setText("正保护你的小秘密");
        } else {
            bottomInfo1.setText("小秘密泄露风险高");
        }
    }

    /**
     * Cards 3 to 6 are gone while the photo-recovery switch is on. Cards 7 and 8 follow the two
     * switches: icon off and password on shows card 7 as password settings and hides card 8; both
     * off hides both; icon on and password off hides card 8; both on leaves both as laid out.
     * INVISIBLE keeps the grid spacing, while GONE removes the space.
     */
    private void updateViewVisibility() {
        if (isPhotoRecoveryOpen){
            bottomLayout3.setVisibility(View.GONE);
            bottomLayout4.setVisibility(View.GONE);
            bottomLayout5.setVisibility(View.GONE);
            bottomLayout6.setVisibility(View.GONE);
        }else {
            bottomLayout3.setVisibility(View.VISIBLE);
            bottomLayout4.setVisibility(View.VISIBLE);
            bottomLayout5.setVisibility(View.VISIBLE);
            bottomLayout6.setVisibility(View.VISIBLE);
        }
        // 处理更改图标设置密码
        if (!isChangeIconOpen && isSettingPasswordOpen) {
            bottomLayout8.setVisibility(View.INVISIBLE);
            bottomInfo7.setText("未设置安全密码");
            bottomImage7.setImageResource(R.drawable.pic_psw_icon_small_default);
            bottomTitle7.setText("密码设置");
        } else if (!isChangeIconOpen && !isSettingPasswordOpen) {
            bottomLayout7.setVisibility(View.INVISIBLE);
            bottomLayout8.setVisibility(View.INVISIBLE);
        } else if (isChangeIconOpen && !isSettingPasswordOpen) {
            bottomLayout8.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks the clicked flags in order (privacy box, delete, WeChat, QQ, video, WeChat video, set
     * password, change icon) and stops at the first card not yet tapped. That card gets its active
     * icon and F23F14 text, and earlier cards get default icons and 666666 text. For example,
     * after taps on cards 1 and 2 only, the second branch matches, and card 3 (or card 7 when
     * photo recovery is on) is highlighted. If the privacy box flag is false, no branch matches
     * and nothing changes.
     */
    private void updateItemColors() {
        if (clickedPrivacyBox && !clickedDelete) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage2.setImageResource(R.drawable.pic_send_pictures_smal);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        } else if (clickedPrivacyBox && clickedDelete && !clickedWechat) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage2.setImageResource(R.drawable.pic_send_pictures_small_default);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_666666));
            // With photo recovery on, cards 3 to 6 are hidden, so the highlight goes to card 7
            // instead of card 3.
            if (isPhotoRecoveryOpen){
                if (!isChangeIconOpen) {
                    bottomImage7.setImageResource(R.drawable.pic_psw_icon_small);
                } else {
                    bottomImage7.setImageResource(R.drawable.pic_change_icon_small);
                }
                bottomInfo7.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }else {
                //第三个
                bottomImage3.setImageResource(R.drawable.pic_wx_small);
                bottomInfo3.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }
        } else if (clickedPrivacyBox && clickedDelete && clickedWechat && !clickedQq) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage2.setImageResource(R.drawable.pic_send_pictures_small_default);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_666666));
            //第三个文字颜色
            bottomInfo3.setTextColor(getResources().getColor(R.color.public_color_666666));
            if (isPhotoRecoveryOpen){
                if (!isChangeIconOpen) {
                    bottomImage7.setImageResource(R.drawable.pic_psw_icon_small_default);
                } else {
                    bottomImage7.setImageResource(R.drawable.pic_change_icon_small_default);
                    bottomImage8.setImageResource(R.drawable.pic_psw_icon_small);
                }
                bottomInfo7.setTextColor(getResources().getColor(R.color.public_color_666666));
                bottomInfo8.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }else {
                //第三个和第4个图片默认，开启状态
                bottomImage3.setImageResource(R.drawable.pic_wx_small_default);
                bottomImage4.setImageResource(R.drawable.pic_qq_small);
                bottomInfo4.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }
        } else if (clickedPrivacyBox && clickedDelete && clickedWechat && clickedQq && !clickedVideo) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage2.setImageResource(R.drawable.pic_send_pictures_small_default);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomInfo3.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomInfo4.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage3.setImageResource(R.drawable.pic_wx_small_default);
            bottomImage4.setImageResource(R.drawable.pic_qq_small_default);
            bottomImage5.setImageResource(R.drawable.pic_video_small);

            if (isPhotoRecoveryOpen){
                if (!isChangeIconOpen) {
                    bottomImage7.setImageResource(R.drawable.pic_psw_icon_small_default);
                    bottomImage8.setImageResource(R.drawable.pic_psw_icon_small_default);
                } else {
                    bottomImage7.setImageResource(R.drawable.pic_change_icon_small_default);
                    bottomImage8.setImageResource(R.drawable.pic_psw_icon_small_default);
                }
                bottomInfo8.setTextColor(getResources().getColor(R.color.public_color_666666));
                bottomInfo8.setTextColor(getResources().getColor(R.color.public_color_666666));
            }
            bottomInfo5.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        }else if (clickedPrivacyBox && clickedDelete && clickedWechat && clickedQq && clickedVideo && !clickedWechatVideo) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage2.setImageResource(R.drawable.pic_send_pictures_small_default);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo3.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo4.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo5.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage3.setImageResource(R.drawable.pic_wx_small_default);
            bottomImage4.setImageResource(R.drawable.pic_qq_small_default);
            bottomImage5.setImageResource(R.drawable.pic_video_small_default);
            bottomImage6.setImageResource(R.drawable.pic_wx_video_small);

            bottomInfo6.setTextColor(getResources().getColor(R.color.public_color_F23F14));

        }else if (clickedPrivacyBox && clickedDelete && clickedWechat && clickedQq && clickedVideo && clickedWechatVideo && !clickedSetPassword) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage2.setImageResource(R.drawable.pic_send_pictures_small_default);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage3.setImageResource(R.drawable.pic_change_icon_small_default);
            bottomInfo3.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage4.setImageResource(R.drawable.pic_psw_icon_small_default);
            bottomInfo4.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo5.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo6.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage3.setImageResource(R.drawable.pic_wx_small_default);
            bottomImage4.setImageResource(R.drawable.pic_qq_small_default);
            bottomImage5.setImageResource(R.drawable.pic_video_small_default);
            bottomImage6.setImageResource(R.drawable.pic_wx_video_small_default);
            //换成是更换图标或者密码设置
            if (!isChangeIconOpen) {
                bottomImage7.setImageResource(R.drawable.pic_psw_icon_small);
            } else {
                bottomImage7.setImageResource(R.drawable.pic_change_icon_small);
            }
            bottomInfo7.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        }else if (clickedPrivacyBox && clickedDelete && clickedWechat && clickedQq && clickedVideo && clickedWechatVideo && clickedSetPassword && !clickedChangeIcon) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage2.setImageResource(R.drawable.pic_send_pictures_small_default);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage3.setImageResource(R.drawable.pic_change_icon_small_default);
            bottomInfo3.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomImage4.setImageResource(R.drawable.pic_psw_icon_small_default);
            bottomInfo4.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo5.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo6.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo7.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage3.setImageResource(R.drawable.pic_wx_small_default);
            bottomImage4.setImageResource(R.drawable.pic_qq_small_default);
            bottomImage5.setImageResource(R.drawable.pic_video_small_default);
            bottomImage6.setImageResource(R.drawable.pic_wx_video_small_default);
            if (!isChangeIconOpen) {
                bottomImage7.setImageResource(R.drawable.pic_psw_icon_small_default);
            } else {
                bottomImage7.setImageResource(R.drawable.pic_change_icon_small_default);
                bottomImage8.setImageResource(R.drawable.pic_psw_icon_small);
                bottomInfo8.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }
        } else if (clickedPrivacyBox && clickedDelete && clickedWechat && clickedQq && clickedVideo && clickedWechatVideo && clickedSetPassword && clickedChangeIcon) {
            bottomImage1.setImageResource(R.drawable.pic_safe_box_small_default);
            bottomInfo1.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage2.setImageResource(R.drawable.pic_send_pictures_small_default);
            bottomInfo2.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage3.setImageResource(R.drawable.pic_change_icon_small_default);
            bottomInfo3.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage4.setImageResource(R.drawable.pic_psw_icon_small_default);
            bottomInfo4.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo5.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo6.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo7.setTextColor(getResources().getColor(R.color.public_color_666666));
            bottomInfo8.setTextColor(getResources().getColor(R.color.public_color_666666));

            bottomImage3.setImageResource(R.drawable.pic_wx_small_default);
            bottomImage4.setImageResource(R.drawable.pic_qq_small_default);
            bottomImage5.setImageResource(R.drawable.pic_video_small_default);
            bottomImage6.setImageResource(R.drawable.pic_wx_video_small_default);
            if (!isChangeIconOpen) {
                bottomImage7.setImageResource(R.drawable.pic_psw_icon_small_default);
                bottomImage8.setImageResource(R.drawable.pic_psw_icon_small_default);
            } else {
                bottomImage7.setImageResource(R.drawable.pic_change_icon_small_default);
                bottomImage8.setImageResource(R.drawable.pic_psw_icon_small_default);
            }
        }
    }
    // 跳转到指定模式。权限已通过时直接跳转，否则先申请权限。
    private void checkStoragePermission(String path,int mode,String showType) {
        // On Android 11 and later the check is all-files access, and the jump is parked in
        // pendingPath and pendingMode. The flow is: guide screen (request 1100), then system
        // settings if still needed (request 1001), then onActivityResult resumes navigateByMode.
        // For example, tapping the delete card stores "/restore/PicRestoreRefactorActivity" and
        // mode 3. When access is already granted, the jump happens at once. showType is not used
        // on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11+，需要MANAGE_EXTERNAL_STORAGE
            if (!Environment.isExternalStorageManager()) {
                pendingPath = path;
                pendingMode = mode;
                Intent intent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                intent.putExtra("permission_function_key", PermissionConstants.ALL_FILE_ACCESS);
                startActivityForResult(intent, 1100);
            } else {
                navigateByMode(path,mode);
            }
        } else {
            // PERMISSION_STORAGE_DENIED selects between a first-time path (show the explanation
            // screen when permission is missing) and an already-denied path (log the no2 event
            // once, guarded by PIC_PERMISSION_NO). Both paths then fall through to requestStorage.
            if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
                if (!PermissionChecker.hasStoragePermission()) {
                    Intent intentMsg = new Intent(CommonApplication.getAppContext(), PermissionMessageActivity.class);
                    intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentMsg);
                    if (showType!=null) {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map1);
                    }
                }
            } else {
                if (showType!=null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                    Map<String, String> map1 = new HashMap<>();
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                    map1.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map1);
                }
            }
            // Called on every pre-Android-11 pass, even when the permission is already held, so
            // navigation only ever happens inside onGranted.
            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
                @Override
                public void onGranted() {
                    // A null showType skips only the analytics; navigation still happens. The "ok"
                    // event is sent once per install because IS_PERMISSION_YES is set right before
                    // it.
                    if (showType!=null) {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("showType", showType);
                        if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                            PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map1);
                        }
                    }
                    Logger2.tag(Logger.acan).i("PicNewMainFragment  requestSuccess   : ");
                    navigateByMode(path,mode);
                    // Posts 1 on grant and 2 on denial to the pic_picmainviewmodel_message tag,
                    // for subscribers outside this class.
                    EventBusManager.getInstance().post(new IntHolder(1),"pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> denied, boolean doNotAskAgain) {
                    if (showType!=null) {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("showType", showType);
                        // The no1 event is only counted while the system can still ask again.
                        if (!doNotAskAgain) {
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map1);
                        }
                    }
                    EventBusManager.getInstance().post(new IntHolder(2),"pic_picmainviewmodel_message");
                }

                @Override
                public void onOpenSettings() {
                    if (showType!=null) {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map1);
                    }
                    // Uses the application context, which is why the guide intent needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);
                    Intent intentLocal = new Intent(CommonApplication.getAppContext(), PermissionRepairGuideActivity.class);
                    intentLocal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intentLocal, 0, false, false);
                }
            });
        }
    }
    /**
     * 刷新开关配置标志
     */
    private void refreshConfigFlags() {
        // Must run before updateViewVisibility and updateItemColors, which read these flags. With
        // a null switch service, every flag is false: the VIP area is gone, the default top texts
        // are shown, and cards 7 and 8 are both hidden.
        isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();
        topVipLayout.setVisibility(isOpenVip ? View.VISIBLE : View.GONE);
        isPhotoRecoveryOpen = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        //如果图片功能替换开启
        if (isPhotoRecoveryOpen) {
            topButton.setText(getResources().getString(R.string.restore_pic_serch_title));
            topTextView.setText("正在寻找照片..");
        } else {
            topTextView.setText("正在寻找误删、丢失照片...");
            topButton.setText("一键恢复照片");
        }
        isChangeIconOpen = generalSwitchService != null && generalSwitchService.isOpen_ChangeIcon();
        isSettingPasswordOpen = generalSwitchService != null && generalSwitchService.isOpen_SettingPassword();
    }
    /**
     * Picks one of four fixed slogans with nextInt(4), giving an index from 0 to 3. A new Random
     * is made on each call, and the list is rebuilt if onDestroy has cleared it.
     */
    private String randomSlogan() {
        if (slogans == null) {
            slogans = new ArrayList<>();
            slogans.add("每一张照片都是珍贵的记忆");
            slogans.add("有的故事已经结束，但回忆还在");
            slogans.add("时光匆匆，珍贵的记忆犹如星辰");
            slogans.add("照片让时光里的故事永不褪色");
        }
        return slogans.get(new Random().nextInt(slogans.size()));
    }
    /**
     * Registers this fragment as the click listener for the popup close button, content area and
     * root. Stored title and info replace the layout text only when present; a null preference
     * keeps the layout's default.
     */
    private void bindFreePopup(View view) {
        freePopupCloseImage = view.findViewById(R.id.public_freepopup_top_close);
        freePopupTitle = view.findViewById(R.id.public_freepopup_title_tv);
        freePopupInfo = view.findViewById(R.id.public_freepopup_info_tv);
        freePopupContentLayout = view.findViewById(R.id.public_freepopup_main_linearLayout);
        freePopupContentLayout.setOnClickListener(this);
        freePopupCloseImage.setOnClickListener(this);
        freePopupLayout = view.findViewById(R.id.public_freepopup_main);
        freePopupLayout.setOnClickListener(this);
        topFreeLayout = view.findViewById(R.id.pic_new_main_top_free_linearLayout);
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);
        if (title != null) {
            freePopupTitle.setText(title);
        }
        if (info != null) {
            freePopupInfo.setText(info);
        }
    }
    /**
     * VIP users (key "pic_restore") and users with any of the switches off or the service missing
     * never get the unlock popup. Once the DateUtil check returns true, the flag is set and stays
     * true until onVideoSuccessEvent clears it, so the popup keeps showing on every delete tap
     * until then.
     */
    private boolean shouldShowDeleteUnlock() {
        if (vipInfoService == null || vipInfoService.isVip("pic_restore")) {
            return false;
        }
        if (generalSwitchService == null || !generalSwitchService.isOpenVip() || !generalSwitchService.isOpen_Home_Delete_VideoUnlock()) {
            return false;
        }
        if (DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop", 1)) {
            PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", true);
        }
        return PrefsUtil.getInstance().getBoolean("pic_delete_unlock_video_key", false);
    }
    /**
     * Returns true after opening the VIP page, and callers then return without setting their
     * clicked flag or checking storage. It uses the "normal_func" VIP key, unlike the
     * "pic_restore" key used by isVip.
     */
    private boolean showVipPopIfNeeded() {
        if (generalSwitchService != null && generalSwitchService.Open_Home_Open_Restore_Vip() && vipInfoService != null && !vipInfoService.isVip("normal_func")) {
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr","Home_restore_func")
                    .withString("pageFunction","FUNCTION_HOME_RESTORE_FUNC")
                    .withString("pageScene","FUNCTIONINFOTYPE_HOME_FUNC_RESTORE_CIICK")
                    .withString("pageStyle","default")
                    .withString("toType","vip_pop_comefrome_home")
                    .withBoolean("showVideoAds",false)
                    .navigation(mContext);
            return true;
        }
        return false;
    }
    /**
     * Turns a mode into router extras. Modes 1, 4, 5, 7 and 8 send pic_scan_mode 1, 2, 3, 4 and 5
     * with page mode 1. Mode 3 sends scan 1 with page mode 2 unless the unlock popup comes first.
     * Mode 2 sends only the privacy flag, and mode 6 sends only comeFrom. Any other mode falls
     * back to a plain navigation when the path is non-empty, so mode 0 with a null path does
     * nothing.
     */
    private void navigateByMode(String path, int mode) {
        if (mode == modePhotoRecovery) {
            RouterManager.getInstance().build(path).withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 1).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        } else if (mode == modePrivacyBox) {
            RouterManager.getInstance().build(path).withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1).navigation(CommonApplication.getAppContext());
        } else if (mode == modeDelete) {
            // The popup takes the place of the delete page. The page itself is opened later by
            // onVideoSuccessEvent.
            if(shouldShowDeleteUnlock()){
                VipPopBean vipPopBean = new VipPopBean();
                vipPopBean.setComeFrom("unlock_comefrome_pic_home_delete_func");
                RouterManager.getInstance().build("/restore/PicVideoPopActivity").withSerializable("vipPopBean",vipPopBean).navigation(CommonApplication.getAppContext());
            }else {
                RouterManager.getInstance().build(path).withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 2).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
            }
        } else if (mode == modeWechat) {
            RouterManager.getInstance().build(path).withInt("pic_scan_mode", 2).withInt("pic_restore_page_mode", 1).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        } else if (mode == modeQq) {
            RouterManager.getInstance().build(path).withInt("pic_scan_mode", 3).withInt("pic_restore_page_mode", 1).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        } else if (mode == modeCustomPath) {
            RouterManager.getInstance().build(path).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        } else if (mode == modeVideo) {
            RouterManager.getInstance().build(path).withInt("pic_scan_mode", 4).withInt("pic_restore_page_mode", 1).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        } else if (mode == modeWechatVideo) {
            RouterManager.getInstance().build(path).withInt("pic_scan_mode", 5).withInt("pic_restore_page_mode", 1).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        } else if (!TextUtils.isEmpty(path)) {
            Utils.navigation(CommonApplication.getAppContext(), path);
        }
    }

    //从首页点击功能进入页面上报功能接口
    private void reportFunctionClick(String behavior, String pageFunction, String pageScene) {
        // userVip comes from isVip as last set in initData. The common HTTP fields are added to
        // the bean before it is sent.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setUserVip(isVip ? "1" : "0");
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode("PicMainViewModel");
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }
    /**
     * vipFailureTime holds an epoch-millisecond deadline and CouponPrice the text for the banner.
     * If either is missing or the deadline has passed, both are reset and the banner is hidden.
     */
    private void refreshCouponCountdown() {
        Long failureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
        String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
        Logger2.tag("hbq6").d("dateStr" + failureTime);
        if (failureTime == 0 || couponPrice == null) {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
            PrefsUtil.getInstance().putString("CouponPrice", null);
            floatLayout.setVisibility(View.GONE);
            return;
        }
        // For example, a deadline 90,000 ms after now gives timeDiff 90000, a 90-second timer
        // ticking once per second, and a visible banner showing the price.
        long timeDiff = failureTime - System.currentTimeMillis();
        if (timeDiff > 0) {
            createCountDownTimer(timeDiff);
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            floatLayout.setVisibility(View.VISIBLE);
            floatTopText.setText("" + couponPrice);
        } else {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
            PrefsUtil.getInstance().putString("CouponPrice", null);
            floatLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Uses the darker 2E50B2 bar only while the guide switch is on, a restore app check passes,
     * and first_guide_picrestore_key is still at its default of true; otherwise it uses 386AF6.
     */
    private void setStatusBarColor() {
        if (generalSwitchService != null && generalSwitchService.Open_Home_Open_Guide() && AppUtils.isHaveRestoreFuncApp() && PrefsUtil.getInstance().getBoolean("first_guide_picrestore_key", true)) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_2E50B2).statusBarDarkFont(true, 0.2f).init();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_386AF6).statusBarDarkFont(true, 0.2f).init();
        }
    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bind order matters: services must be injected before initData reads them, and every view
        // field must be set before onResume or onPause touches it.
        View view = inflater.inflate(R.layout.restore_fragment_pic_new_main, container, false);
        // Runs the generated injector, which fills the three @Autowired service fields by route
        // path.
        RouterManager.getInstance().inject(this);
        // Registered here and unregistered in onDestroy, so the @Subscriber methods only receive
        // events between those points.
        EventBusManager.getInstance().register(this);
        topAnimHelper = new HeartbeatAnimator();
        topAnimView = (LottieAnimationView)view.findViewById(R.id.pic_new_main_top_img);
        topTextView = (TextView)view.findViewById(R.id.pic_new_main_top_tv);
        topButton = (TextView)view.findViewById(R.id.pic_new_main_top_but);
        topButton.setOnClickListener(this);
        topVipImage = (ImageView)view.findViewById(R.id.pic_new_main_top_title_vip_img);
        topVipImage.setOnClickListener(this);
        topVipLayout = (RelativeLayout)view.findViewById(R.id.pic_new_main_top_title_vip_linearLayout);
        topVipLayout.setOnClickListener(this);
        topRelativeLayout = (RelativeLayout)view.findViewById(R.id.pic_new_main_top_relativeLayout);
        topRelativeLayout.setOnClickListener(this);
        topConstraintLayout = (ConstraintLayout) view.findViewById(R.id.pic_new_main_top_constraintLayout);
        topConstraintLayout.setOnClickListener(this);

        bottomLayout1 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout1);
        bottomLayout1.setOnClickListener(this);
        bottomImage1 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img1);
        bottomTitle1 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv1);
        bottomInfo1 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv1);

        bottomLayout2 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout2);
        bottomLayout2.setOnClickListener(this);
        bottomImage2 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img2);
        bottomTitle2 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv2);
        bottomInfo2 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv2);

        bottomLayout3 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout3);
        bottomLayout3.setOnClickListener(this);
        bottomImage3 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img3);
        bottomTitle3 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv3);
        bottomInfo3 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv3);

        bottomLayout4 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout4);
        bottomLayout4.setOnClickListener(this);
        bottomImage4 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img4);
        bottomTitle4 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv4);
        bottomInfo4 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv4);

        bottomLayout5 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout5);
        bottomLayout5.setOnClickListener(this);
        bottomImage5 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img5);
        bottomTitle5 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv5);
        bottomInfo5 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv5);

        bottomLayout6 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout6);
        bottomLayout6.setOnClickListener(this);
        bottomImage6 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img6);
        bottomTitle6 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv6);
        bottomInfo6 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv6);

        bottomLayout7 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout7);
        bottomLayout7.setOnClickListener(this);
        bottomImage7 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img7);
        bottomTitle7 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv7);
        bottomInfo7 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv7);

        bottomLayout8 = (RelativeLayout)view.findViewById(R.id.pic_new_main_bottom_relativeLayout8);
        bottomLayout8.setOnClickListener(this);
        bottomImage8 = (ImageView)view.findViewById(R.id.pic_new_main_bottom_img8);
        bottomTitle8 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_tv8);
        bottomInfo8 = (TextView)view.findViewById(R.id.pic_new_main_rcv_content_info_tv8);

        mainScrollView = (ScrollView)view.findViewById(R.id.pic_new_main_scrollView);

        floatLayout = view.findViewById(R.id.frame_home_float_rly);
        floatTopText = view.findViewById(R.id.frame_home_float_top_tv);
        floatTopLeftText = view.findViewById(R.id.frame_home_float_top_left_tv);
        floatBottomText = view.findViewById(R.id.frame_home_float_bottom_tv);
        floatLayout.setOnClickListener(this);
        floatLayout.setFocusable(true);
        // Swaps in a new random slogan each time the Lottie animation ends, replacing the
        // searching text set by refreshConfigFlags.
        topAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                topTextView.setText(randomSlogan());
                super.onAnimationEnd(animation);
            }
        });
        bindFreePopup(view);
        return view;
    }
    /**
     * Shared entry point for the top card and the guide_for_restore_pic event. It reports the
     * click, then starts the permission check with mode 1; the VIP gate is the caller's job.
     */
    public void startPhotoRecovery() {

        //照片恢复进入vip上报
        reportFunctionClick("VipMenusellpupClick", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_HOME");

        checkStoragePermission("/restore/PicRestoreRefactorActivity", modePhotoRecovery,"PhotoRecovery");
        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_PhotoRecovery");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PhotoRecovery");
        }
    }
    //view加载出来后,可以加载数据
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: the VIP state and switch flags must be read before visibility is applied,
        // because updateViewVisibility only reads the fields.
        refreshVipState();
        refreshConfigFlags();
        updateViewVisibility();
    }
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
    /**
     * 接收授权结果来继续跳转
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 is the system all-files settings screen, and 1100 is the in-app guide
        // opened by checkStoragePermission.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            //设置页面回来
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // Resumes the jump parked before the guide; pendingPath and pendingMode
                    // survive recreation through onCreate and onSaveInstanceState.
                    navigateByMode(pendingPath, pendingMode);
                }
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only a RESULT_OK from the guide leads to the system screen; any other result
                // ends the flow with no navigation.
                if (resultCode == Activity.RESULT_OK) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Most branches start with the isFastClick debounce. The popup close and popup content
        // branches do not.
        int id = v.getId();
        if (id == R.id.pic_new_main_bottom_relativeLayout1) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // The flag is set before navigation and read in onPause, so the new highlight is in
            // place when the user comes back.
            clickedPrivacyBox = true;
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_Privacybox");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_normal_click_Privacybox");
            }
            //首页点击小秘密上报
            reportFunctionClick("VipMenusellpupClick","FUNCTION_BXX","FUNCTIONINFOTYPE_BXX_HOME");

            RouterManager.getInstance().build("/safebox/SafeBoxActivity").withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        } else if (id == R.id.pic_new_main_bottom_relativeLayout2) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (showVipPopIfNeeded()) {
                return;
            }
            // Set only after the VIP gate passes, so a tap that opens the VIP page does not
            // advance the highlight.
            clickedDelete = true;

            //照片监控进入上报VIP
            reportFunctionClick("VipMenusellpupClick","FUNCTION_CDSC","FUNCTIONINFOTYPE_CDSC_HOME");

            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_delete");
            checkStoragePermission("/restore/PicRestoreRefactorActivity", modeDelete, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout3) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (showVipPopIfNeeded()) {
                return;
            }
            clickedWechat = true;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wxPhotoRecovery");
            checkStoragePermission("/restore/PicRestoreRefactorActivity", modeWechat, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout4) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (showVipPopIfNeeded()) {
                return;
            }
            clickedQq = true;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_QQPhotoRecovery");
            checkStoragePermission("/restore/PicRestoreRefactorActivity", modeQq, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout5) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (showVipPopIfNeeded()) {
                return;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_videoRecovery");
            clickedVideo = true;
            checkStoragePermission("/restore/PicRestoreRefactorActivity", modeVideo, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout6) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (showVipPopIfNeeded()) {
                return;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wx_videoRecovery");
            clickedWechatVideo = true;
            checkStoragePermission("/restore/PicRestoreRefactorActivity", modeWechatVideo, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout7) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // With photo recovery on, card 7 counts as the WeChat step in updateItemColors'
            // sequence.
            if (isPhotoRecoveryOpen){
                clickedWechat = true;
            }else {
                clickedSetPassword = true;
            }
            // The change-icon switch decides whether card 7 opens the icon changer or password
            // settings, matching the labels set by updateSecretTexts.
            if (isChangeIconOpen) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_frameChangeIconActivity");
                RouterManager.getInstance().build("/frame/FrameChangeIconActivity").withString("comeFrom","home_page").navigation(v.getContext());
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                if (secretInfoService != null) {
                    secretInfoService.getSecretInfo();
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("type", "home1");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map1);
                RouterManager.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type",1).withString("comeFrom","home_page")
                        .navigation(v.getContext());
            }
        } else if (id == R.id.pic_new_main_bottom_relativeLayout8) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Card 8 sets a different step flag depending on both switches. It only navigates when
            // the change-icon switch is on; otherwise the tap just updates the flags.
            if (isPhotoRecoveryOpen){
                if (isChangeIconOpen) {
                    clickedQq = true;
                } else {
                    clickedWechat = true;
                }
            }else {
                if (isChangeIconOpen) {
                    clickedChangeIcon = true;
                } else {
                    clickedSetPassword = true;
                }
            }
            if (isChangeIconOpen) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                Logger2.tag(Logger.acan).i("PicMainViewModel  onItemClick  mSecretInfoService : " + secretInfoService);
                if (secretInfoService != null) {
                    secretInfoService.getSecretInfo();
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("type", "home1");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map1);
                RouterManager.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type",1).withString("comeFrom","home_page")
                        .navigation(v.getContext());
            }

        } else if (id == R.id.pic_new_main_top_but || id == R.id.pic_new_main_top_constraintLayout || id == R.id.pic_new_main_top_relativeLayout) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // The top card, its container and its layout share one handler: debounce, then the VIP
            // gate, then photo recovery.
            if (showVipPopIfNeeded())
                return;
            startPhotoRecovery();
        } else if (id == R.id.pic_new_main_top_title_vip_img || id == R.id.pic_new_main_top_title_vip_linearLayout) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // The VIP page is opened only when the network check passes; otherwise a toast is
            // shown.
            if (NetWorkUtils.hasNetWork()) {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr","Home")
                        .withString("pageFunction","FUNCTION_CROWN_ICON")
                        .withString("pageScene","FUNCTIONINFOTYPE_HOME_CLICK")
                        .withString("pageStyle","default")
                        .withString("toType","vip_pop_comefrome_home")
                        .withBoolean("showVideoAds",false)
                        .navigation(v.getContext());
            }else{
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (id == R.id.frame_home_float_rly) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (NetWorkUtils.hasNetWork()) {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr","coupon")
                        .withString("pageFunction","FUNCTION_PREFERETIA")
                        .withString("pageScene","FUNCTIONINFOTYPE_PREFERETIA")
                        .withString("pageStyle","coupon")
                        .withString("toType","vip_pop_comefrom_coupon")
                        .withBoolean("showVideoAds",false)
                        .navigation(v.getContext());
            }else{
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (id == R.id.public_freepopup_top_close) {
            // Closing the free-VIP banner and tapping its content both reset the stored close time
            // to 0 before acting.
            topFreeLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
        } else if (id  == R.id.public_freepopup_main_linearLayout) {
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            RouterManager.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr","coupon")
                    .withString("pageFunction","FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType","vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds",false)
                    .withString("pageScene","FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle","coupon")
                    .navigation(CommonApplication.getAppContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the pending jump and the restored flag are in place before
        // later lifecycle calls.
        if (savedInstanceState != null) {
            restoredFromState = true;
            pendingPath = savedInstanceState.getString("currentPath");
            pendingMode = savedInstanceState.getInt("currentType");
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        EventBusManager.getInstance().unregister(this);
        if(slogans!=null){
            slogans.clear();
            slogans = null;
        }
        super.onDestroy();
        Logger2.tag("hbq6").d("PicNewMainFragment-onDestroy");
    }
    @Override
    public void onPause() {
        Logger2.tag("hbq6").d("PicNewMainFragment-onPause");
        super.onPause();
        // The banner is only hidden when a timer exists; onResume rebuilds both from preferences.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            floatLayout.setVisibility(View.GONE);
        }
        topAnimHelper.stopHeartbeat();
        // Colours are updated on pause, which is when a card's navigation takes the user away, so
        // they are already current on return.
        updateItemColors();
        countdownAdHelper.cancel();
    }

    //代表点击了图片恢复的页面
    @Subscriber(mode = ThreadMode.MAIN, tag = "guide_for_restore_pic")
    public void onPicReStoreClickEvent(EventMessage guideMessage) {
        // Forces the 386AF6 bar used by setStatusBarColor's non-guide branch. Only message type 1
        // starts photo recovery, and it skips the VIP gate used by the top card.
        ImmersionBar.with(getActivity()).fitsSystemWindows(true).statusBarColor(R.color.public_color_386AF6).statusBarDarkFont(true, 0.2f).init();
        if (guideMessage.type == 1) {
            if (AppUtils.isFastClick()) {
                return;
            }
            startPhotoRecovery();
        }
    }
    
    @Override
    public void onResume() {
        // Sets the bar colour before the base onResume, then refreshes the state that onPause
        // cancelled.
        setStatusBarColor();
        super.onResume();
        Logger2.tag("hbq6").d("PicNewMainFragment-onResume");
        updateSecretTexts();
        refreshCouponCountdown();
        //VIP状态同步
        VipStatusRefresher.refresh(vipInfoService);
        // Paired with stopHeartbeat in onPause.
        topAnimHelper.startHeartbeat(topConstraintLayout);
        Logger.exi("countDown","==generalSwitchService.isOpen_CountDown_Cpad()==",generalSwitchService.isOpen_CountDown_Cpad());
        // The countdown ad starts only when isRepairVipSelect is false, the switch is on, the
        // fragment was not restored, and the cached ad info for home_countdown_ad_code is missing
        // or expired.
        if(!AppUtils.isRepairVipSelect()){
            if(generalSwitchService!=null && generalSwitchService.isOpen_CountDown_Cpad() && !restoredFromState
                    && (AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code", true) == null
                    || AdCacheManager.getInstance().isExpired("home_countdown_ad_code"))){
                countdownAdHelper.start(getContext(),10,"home_countdown_ad_code");
            }
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the parked jump so a process recreation during the settings round trip can still
        // finish it through onCreate.
        outState.putString("currentPath", pendingPath);
        outState.putInt("currentType", pendingMode);

    }
    @Override
    public void onStart() {
        Logger2.tag("hbq6").d("PicNewMainFragment-onStart");
        super.onStart();
    }
    @Override
    public void onStop() {
        Logger2.tag("hbq6").d("PicNewMainFragment-onStop");
        super.onStop();
    }
    //代表视频点击完成了
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(EventMessage loadingPageVideoMessage) {
        // Type 5 clears the unlock flag that shouldShowDeleteUnlock set. It then opens the delete
        // page with the same extras as mode 3, without calling shouldShowDeleteUnlock again.
        if (loadingPageVideoMessage != null && loadingPageVideoMessage.type == 5) {
            //设置true 是看了视频 false是没看视频
            ToastUtils.showShort("弹窗解锁回调！");
            PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", false);
            RouterManager.getInstance().build("/restore/PicRestoreRefactorActivity").withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 2).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
        }
    }

    //Vip购买成功
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(EventMessage loadingPageVideoMessage) {
        // Shows the banner for 10,000 ms. The null check inside run guards the delayed hide.
        topFreeLayout.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topFreeLayout != null) {
                    topFreeLayout.setVisibility(View.GONE);
                }
            }
        }, 10000L);
    }
    /**
     * Ticks every 1000 ms, writing the remaining time through DateUtil to the bottom text. On
     * finish it shows 00:00:00 and hides the banner. Each call replaces the previous timer in the
     * field.
     */
    private void createCountDownTimer(long millisInFuture){
        countDownTimer= new CountDownTimer(millisInFuture, 1000L) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onTick(long millisUntilFinished) {
                String format = DateUtil.formatDateTime(millisUntilFinished);
                floatBottomText.setText(format);
            }
            @Override
            public void onFinish() {
                floatBottomText.setText("00:00:00");
                floatLayout.setVisibility(View.GONE);
                countDownTimer.cancel();
            }
        };
}
    /**
     * Only the "pic_restore" VIP key counts here; a missing service reads as not VIP.
     */
    private void refreshVipState() {
        isVip = vipInfoService != null && vipInfoService.isVip("pic_restore");
    }
}
