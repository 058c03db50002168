/*
 * Runs the photo-restore home tab: initView binds the header, eight feature tiles, a floating
 * coupon badge and a free-trial banner, then injects the routed services and registers for bus
 * events. initData and onResume turn switches from generalSwitchService and stored preferences
 * into tile visibility and texts. Taps on the header and scan tiles go through
 * requestStoragePermission, which on success passes a route path and mode number to
 * navigateByScanMode. On Android 11 and later the all-files grant takes two activity-result round
 * trips, 1100 then 1001, with the target parked in pendingRoutePath and pendingScanMode. onResume
 * starts the coupon countdown and may start a countdown ad; onPause stops both.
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

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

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
import unnamed.AdCacheManager;

@Route(path = "/restore/PicTomatoMainFragment")
public class PicTomatoMainFragment extends BaseFragment implements View.OnClickListener {

  private RelativeLayout topRelativeLayout;
  private RelativeLayout bottomItem7Layout;
  private RelativeLayout vipTitleLayout;
  private RelativeLayout bottomItem8Layout;
  private RelativeLayout bottomItem1Layout;
  private RelativeLayout bottomItem2Layout;
  private RelativeLayout freePopupLayout;
  private RelativeLayout floatCouponLayout;
  private LinearLayout bottomItem5Layout;
  private LinearLayout bottomItem6Layout;
  private LinearLayout bottomItem3Layout;
  private LinearLayout bottomItem4Layout;
  private LinearLayout freePopupLinearLayout;
  private LinearLayout topFreeLayout;
  private LinearLayout moreFuncLayout;
  private ConstraintLayout topConstraintLayout;
  private LottieAnimationView topAnimation;
  private ImageView vipTitleIcon;
  private ImageView bottomItemIcon1;
  private ImageView bottomItemIcon2;
  private ImageView bottomItemIcon3;
  private ImageView bottomItemIcon4;
  private ImageView bottomItemIcon5;
  private ImageView bottomItemIcon6;
  private ImageView bottomItemIcon7;
  private ImageView bottomItemIcon8;
  private ImageView freePopupClose;
  private TextView topTitleText;


  private TextView topContentText;
  private TextView topButton;
  private TextView bottomItemTitle1;
  private TextView bottomItemInfo1;
  private TextView bottomItemTitle2;
  private TextView bottomItemInfo2;
  private TextView bottomItemTitle3;
  private TextView bottomItemInfo3;
  private TextView bottomItemTitle4;
  private TextView bottomItemInfo4;
  private TextView bottomItemTitle5;
  private TextView bottomItemInfo5;
  private TextView bottomItemTitle6;
  private TextView bottomItemInfo6;
  private TextView bottomItemTitle7;
  private TextView bottomItemInfo7;
  private TextView bottomItemTitle8;
  private TextView bottomItemInfo8;
  private TextView freePopupTitle;
  private TextView freePopupInfo;
  private TextView floatCouponPrice;
  private TextView floatCouponLeftText;
  private TextView floatCountdownText;
  /**
   * Any of the three services may remain null, so this class null-checks every use of them except
   * the hand-off to VipStatusRefresher in onResume.
   */
  @Autowired(name = "/calculator/service/SecretInfoService")
  SecretInfoService secretInfoService;
  @Autowired(name = "/vip/service/GeneralSwitchService")
  GeneralSwitchService generalSwitchService;
  @Autowired(name = "/vip/service/VipInfoService")
  VipService vipInfoService;

  /**
   * Rebuilt by createCountDownTimer each time refreshCouponCountdown finds an unexpired coupon,
   * and cancelled in onPause together with hiding the coupon badge.
   */
  private CountDownTimer countDownTimer;

  /**
   * Set only by refreshVipState and false whenever generalSwitchService is null. isOpenVip decides
   * only the crown area's visibility; the other two decide which of tiles 7 and 8
   * updateFunctionVisibility keeps and what updateSecretStatusText writes into them.
   */
  private boolean isOpenVip;
  private boolean isChangeIconOpen;
  private boolean isSettingPasswordOpen;

  /**
   * Created in initView, started on the header layout in onResume and stopped in onPause, so each
   * start is paired with a stop.
   */
  private HeartbeatAnimator exposureHelper;

  ArrayList<String> cachedStringList;

  // 等待全部文件访问权限授予后再跳转的路由与模式
  String pendingRoutePath;
  /**
   * Set only on the Android 11+ branch of requestStoragePermission and read back in
   * onActivityResult for request 1001, after the user returns from the system all-files settings
   * page.
   */
  int pendingScanMode;

  /**
   * When true, the header shows search wording, the more-functions area hides and tiles 3 to 6
   * hide; when false, the restore wording and all four tiles show.
   */
  private boolean isPhotoRecoverySwitchOn;


  //==========功能编号==========================================
  //通用图片扫描
  private int modeGeneralScan = 1;
  //隐私拦截模式
  private int modePrivacyIntercept = 2;
  //图片删除
  private int modeDeleteScan = 3;
  //微信图片扫描
  private int modeWxScan = 4;
  //QQ图片扫描
  private int modeQqScan = 5;
  //直接进入页面的功能模式
  private int modeDirect = 6;
  // 微信视频扫描
  private int modeWxVideoScan = 8;
  // 视频扫描
  private int modeVideoScan = 7;
  //===========================================================

  private boolean clickedPrivacyBox = false;
  private boolean clickedDelete = false;
  private boolean clickedWxPhoto = false;
  private boolean clickedQqPhoto = false;

  private boolean clickedVideoRecovery = false;
  private boolean clickedWxVideo = false;
  private boolean clickedSecretSetting = false;
  private boolean clickedChangeIcon = false;

  /**
   * Computed in initData by refreshVipStatus; picks between the VIP and normal analytics event
   * names and becomes "1" or "0" in every function report.
   */
  private boolean isVipUser = false;




  //==========首页倒计时广告==========================================
  private boolean restoredFromSavedState = false;
  /**
   * Started from onResume when the countdown-ad conditions hold and cancelled in onPause;
   * restoredFromSavedState, set in onCreate, keeps it from starting after the fragment is
   * recreated from saved state.
   */
  private InterstitialAdHelper countdownAdHelper = new InterstitialAdHelper();

  /**
   * Writes status subtitles for tiles 1, 7 and 8 from stored preferences and must run after
   * refreshVipState has set isChangeIconOpen. A non-empty cal_recordSecret counts as a password
   * being set. Example: icon disguise off with a stored secret gives tile 7 the password-on text;
   * icon disguise on moves that text to tile 8, and tile 7 then shows the disguise state instead.
   * Called on every onResume.
   */
  private void updateSecretStatusText() {
    String calPwd = PrefsUtil.getInstance().getString("cal_recordSecret", "");
    if (!TextUtils.isEmpty(calPwd)) {
      if (!isChangeIconOpen)
        bottomItemInfo7.setText("已开启密码保护");
      else
        bottomItemInfo8.setText("已开启密码保护");
    } else {
      if (!isChangeIconOpen)
        bottomItemInfo7.setText("未设置安全密码");
      else
        bottomItemInfo8.setText("未设置安全密码");
    }

    // Only in the icon-disguise layout does tile 7 describe the disguise flag; the password text
    // above already went to tile 8 in this case, so nothing is overwritten.
    if (isChangeIconOpen) {
      boolean notifyFlag = PrefsUtil.getInstance().getBoolean("changeicon_status", false);
      if (notifyFlag) {
        bottomItemInfo7.setText("已开启图标伪装");
      } else {
        bottomItemInfo7.setText("未开启伪装图标");
      }
    }

    // Tile 1's subtitle follows whether the safebox has been used, defaulting to the at-risk text
    // when the key was never stored.
    boolean isPrivacyEntryUse = PrefsUtil.getInstance().
        getBoolean("safebox_user_status", false);
    if (isPrivacyEntryUse)
      bottomItemInfo1.setText("正保护你的小秘密");
    else
      bottomItemInfo1.setText("小秘密泄露风险高");

  }

  /**
   * Runs from initData after refreshVipState. Tiles 3 to 6 follow isPhotoRecoverySwitchOn; tiles 7
   * and 8 follow the two switches: both on shows both tiles, icon only hides tile 8, password only
   * hides tile 8 and turns tile 7 into a password-setting tile, both off hides both. No branch
   * here makes tiles 7 or 8 visible again.
   */
  private void updateFunctionVisibility() {
    if (isPhotoRecoverySwitchOn) {
      bottomItem3Layout.setVisibility(View.GONE);
      bottomItem4Layout.setVisibility(View.GONE);
      bottomItem5Layout.setVisibility(View.GONE);
      bottomItem6Layout.setVisibility(View.GONE);
    } else {
      bottomItem3Layout.setVisibility(View.VISIBLE);
      bottomItem4Layout.setVisibility(View.VISIBLE);
      bottomItem5Layout.setVisibility(View.VISIBLE);
      bottomItem6Layout.setVisibility(View.VISIBLE);
    }
    // Tile 7 is retitled and re-iconed here as the password tile; its fixed not-set subtitle is
    // replaced by updateSecretStatusText on onResume, which reads the stored secret.
    if (!isChangeIconOpen && isSettingPasswordOpen) {
      bottomItem8Layout.setVisibility(View.GONE);
      bottomItemInfo7.setText("未设置安全密码");
      bottomItemIcon7.setImageResource(R.drawable.pic_tomato_password_secret);
      bottomItemTitle7.setText("密码设置");
    } else if (!isChangeIconOpen && !isSettingPasswordOpen) {
      bottomItem7Layout.setVisibility(View.GONE);
      bottomItem8Layout.setVisibility(View.GONE);
    } else if (isChangeIconOpen && !isSettingPasswordOpen) {
      bottomItem8Layout.setVisibility(View.GONE);
    }
  }

  /**
   * Gets storage access and then calls navigateByScanMode with the same route and mode. showType
   * only labels analytics events; null skips them without changing the flow. Every caller in this
   * class passes "PhotoRecovery".
   */
  private void requestStoragePermission(String routePath, int scanMode, String showType) {
    // Android 11 and later use all-files access instead of the runtime permission. Without it the
    // target is parked and a guide activity opens with request 1100, and onActivityResult picks up
    // from there. With it, navigation happens at once and none of the code below runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (!Environment.isExternalStorageManager()) {
        pendingRoutePath = routePath;
        pendingScanMode = scanMode;
        Intent intent = new Intent(getActivity(),
            PermissionAllFileAccessGuideActivity.class);
        intent.putExtra("permission_function_key", PermissionConstants.ALL_FILE_ACCESS);
        startActivityForResult(intent, 1100);
        return;
      }
      navigateByScanMode(routePath, scanMode);
      return;
    }

    // Before Android 11, a stored earlier denial switches between showing the explanation page
    // (only while permission is still missing) and logging a second-attempt event; in both cases
    // the runtime request below still runs.
    boolean deniedBefore = PrefsUtil.getInstance()
        .getBoolean("PERMISSION_STORAGE_DENIED", false);
    if (!deniedBefore) {
      if (!PermissionChecker.hasStoragePermission()) {
        Intent intent = new Intent(CommonApplication.getAppContext(),
            PermissionMessageActivity.class);
        // Started from the application context, so NEW_TASK is needed for startActivity to accept
        // the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // 事件：首次申请权限弹窗展示
        if (showType != null) {
          Map<String, String> firstPopParams = new HashMap<>();
          firstPopParams.put("showType", showType);
          UMengAgent.onEventCount(CommonApplication.getAppContext(),
              "storage_ApplyFor1_show", firstPopParams);
        }
      }
    } else {
      // 事件：二次申请点击暂不获权
      if (showType != null) {
        // PIC_PERMISSION_NO is stored right away, so this second-attempt event is sent at most
        // once while the preference persists.
        boolean hasClickedNo = PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false);
        if (!hasClickedNo) {
          Map<String, String> noParams = new HashMap<>();
          PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
          noParams.put("showType", showType);
          UMengAgent.onEventCount(CommonApplication.getAppContext(),
              "storage_ApplyFor1_click_no2", noParams);
        }
      }
    }

    // Granted navigates and posts IntHolder(1) on the pic_picmainviewmodel_message tag; denied
    // posts IntHolder(2) and stays on this tab; the settings case opens a repair guide. Analytics
    // in each branch depend only on showType.
    PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
      @Override
      public void onGranted() {
        if (showType != null) {
          // IS_PERMISSION_YES makes the grant event a one-time report, while the navigation below
          // runs on every grant.
          if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
            PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
            Map<String, String> okParams = new HashMap<>();
            okParams.put("showType", showType);
            UMengAgent.onEventCount(CommonApplication.getAppContext(),
                "storage_ApplyFor1_click_ok", okParams);
          }
        }
        Logger2.tag(Logger.acan)
            .debug("PicNewMainFragment  requestSuccess   : ");
        navigateByScanMode(routePath, scanMode);
        EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
      }

      @Override
      public void onDenied(List<String> deniedPermissions, boolean permanentlyDenied) {
        if (showType != null) {
          Map<String, String> noParams = new HashMap<>();
          noParams.put("showType", showType);
          // A permanent denial sends no no1 event, but the IntHolder(2) post below still happens
          // for both kinds of denial.
          if (!permanentlyDenied) {
            UMengAgent.onEventCount(CommonApplication.getAppContext(),
                "storage_ApplyFor1_click_no1", noParams);
          }
        }
        EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
      }

      @Override
      public void onOpenSettings() {
        if (showType != null) {
          Map<String, String> params = new HashMap<>();
          params.put("showType", showType);
          UMengAgent.onEventCount(CommonApplication.getAppContext(),
              "storage_ApplyFor1_page_show", params);
        }
        // Both helper calls get the application context; the guide intent carries NEW_TASK because
        // it is started from that context.
        PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);

        Intent intent = new Intent(CommonApplication.getAppContext(),
            PermissionRepairGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent,
            0, false, false);
      }
    });
  }

  /**
   * Reads the switches that later methods rely on, so initData calls it before
   * updateFunctionVisibility. A null generalSwitchService leaves every flag false: the crown area
   * hides, the header keeps restore wording, tiles 3 to 6 show, and tiles 7 and 8 hide once
   * updateFunctionVisibility runs.
   */
  private void refreshVipState() {
    isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();
    vipTitleLayout.setVisibility(isOpenVip ? View.VISIBLE : View.GONE);

    isPhotoRecoverySwitchOn = generalSwitchService != null
        && generalSwitchService.isShow_PhotoRecovery_Switch();
    if (isPhotoRecoverySwitchOn) {
      topButton.setText(getResources().getString(R.string.restore_pic_serch_title));
      topTitleText.setText("照片深度查找");
      topContentText.setText("深度扫描手机缓存照片");
      moreFuncLayout.setVisibility(View.GONE);
    } else {
      topTitleText.setText("照片深度恢复");
      topContentText.setText("深度扫描手机缓存照片");
      topButton.setText("一键恢复照片");
      moreFuncLayout.setVisibility(View.VISIBLE);
    }

    // updateSecretStatusText and onClick branch on these two values when deciding what tiles 7 and
    // 8 show and open.
    isChangeIconOpen = generalSwitchService != null
        && generalSwitchService.isOpen_ChangeIcon();
    isSettingPasswordOpen = generalSwitchService != null
        && generalSwitchService.isOpen_SettingPassword();
  }

  /**
   * Binds the free-trial banner and the popup inside it, routing their taps to onClick. Title and
   * info come from stored preferences; a null value leaves the text from the layout untouched.
   */
  private void bindFreePopupViews(View view) {
    freePopupClose = (ImageView) view.findViewById(R.id.public_freepopup_top_close);
    freePopupTitle = (TextView) view.findViewById(R.id.public_freepopup_title_tv);
    freePopupInfo = (TextView) view.findViewById(R.id.public_freepopup_info_tv);
    freePopupLinearLayout = (LinearLayout) view.findViewById(R.id.public_freepopup_main_linearLayout);
    freePopupLinearLayout.setOnClickListener(this);
    freePopupClose.setOnClickListener(this);
    freePopupLayout = view.findViewById(R.id.public_freepopup_main);
    freePopupLayout.setOnClickListener(this);
    topFreeLayout = (LinearLayout) view.findViewById(R.id.pic_new_main_top_free_linearLayout);
    String freeTitle = PrefsUtil.getInstance()
        .getString("vip_showVipFreePopupActivityTitle", null);
    String freeInfo = PrefsUtil.getInstance()
        .getString("vip_showVipFreePopupActivityTitInfo", null);
    if (freeTitle != null)
      freePopupTitle.setText(freeTitle);
    if (freeInfo != null)
      freePopupInfo.setText(freeInfo);
  }

  /**
   * Decides whether the delete tile first shows a video-unlock popup. Only a non-VIP user with the
   * isOpenVip and home-delete video-unlock switches on qualifies, and then the stored key decides.
   * Example: non-VIP, both switches on, date helper true, so the key is set and the method returns
   * true; after onVideoSuccessEvent clears the key, later calls return false until the helper sets
   * it again.
   */
  private boolean isDeleteVideoUnlocked() {
    if (vipInfoService == null || vipInfoService.isVip("pic_restore"))
      return false;
    if (generalSwitchService == null || !generalSwitchService.isOpenVip()
        || !generalSwitchService.isOpen_Home_Delete_VideoUnlock())
      return false;
    if (DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop", 1)) {
      PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", true);
    }

    return PrefsUtil.getInstance().getBoolean("pic_delete_unlock_video_key", false);
  }

  /**
   * Returns true after opening the VIP purchase page for a non-VIP user when the restore-VIP
   * switch is on; callers then return at once, so no scan starts. Returns false when either
   * service is null.
   */
  private boolean openRestoreVipIfNeeded() {
    if (generalSwitchService != null && generalSwitchService.Open_Home_Open_Restore_Vip()
        && vipInfoService != null && !vipInfoService.isVip("normal_func")) {
      RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
          .withString("uMengStr", "Home_restore_func")
          .withString("pageFunction", "FUNCTION_HOME_RESTORE_FUNC")
          .withString("pageScene", "FUNCTIONINFOTYPE_HOME_FUNC_RESTORE_CIICK")
          .withString("pageStyle", "default")
          .withString("toType", "vip_pop_comefrome_home")
          .withBoolean("showVideoAds", false)
          .navigation(mContext);
      return true;
    }
    return false;
  }

  /**
   * Maps a mode to route extras. Modes 1, 4, 5, 7 and 8 give pic_scan_mode 1, 2, 3, 4 and 5 with
   * page mode 1; mode 3 gives scan 1 with page mode 2 unless the unlock popup is due; mode 2 sends
   * only the privacy flag; mode 6 sends only comeFrom; any other value falls to Utils.navigation.
   * Example: tile 6 passes modeWxVideoScan (8), giving pic_scan_mode 5.
   */
  private void navigateByScanMode(String routePath, int scanMode) {
    if (scanMode == modeGeneralScan) {
      RouterManager.getInstance().build(routePath)
          .withInt("pic_scan_mode", 1)
          .withInt("pic_restore_page_mode", 1)
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    } else if (scanMode == modePrivacyIntercept) {
      RouterManager.getInstance().build(routePath)
          .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1)
          .navigation(CommonApplication.getAppContext());
    } else if (scanMode == modeDeleteScan) {
      // While isDeleteVideoUnlocked holds, the popup replaces the scan; onVideoSuccessEvent later
      // opens the same delete scan that the else branch opens.
      if (isDeleteVideoUnlocked()) {
        VipPopBean vipPopBean = new VipPopBean();
        vipPopBean.setComeFrom("unlock_comefrome_pic_home_delete_func");
        RouterManager.getInstance().build("/restore/PicVideoPopActivity")
            .withSerializable("vipPopBean", vipPopBean)
            .navigation(CommonApplication.getAppContext());
      } else {
        RouterManager.getInstance().build(routePath)
            .withInt("pic_scan_mode", 1)
            .withInt("pic_restore_page_mode", 2)
            .withString("comeFrom", "home_page")
            .navigation(CommonApplication.getAppContext());
      }
    } else if (scanMode == modeWxScan) {
      RouterManager.getInstance().build(routePath)
          .withInt("pic_scan_mode", 2)
          .withInt("pic_restore_page_mode", 1)
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    } else if (scanMode == modeQqScan) {
      RouterManager.getInstance().build(routePath)
          .withInt("pic_scan_mode", 3)
          .withInt("pic_restore_page_mode", 1)
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    } else if (scanMode == modeDirect) {
      RouterManager.getInstance().build(routePath)
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    } else if (scanMode == modeVideoScan) {
      RouterManager.getInstance().build(routePath)
          .withInt("pic_scan_mode", 4)
          .withInt("pic_restore_page_mode", 1)
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    } else if (scanMode == modeWxVideoScan) {
      RouterManager.getInstance().build(routePath)
          .withInt("pic_scan_mode", 5)
          .withInt("pic_restore_page_mode", 1)
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    } else {
      Utils.navigation(CommonApplication.getAppContext(), routePath);
    }
  }

  /**
   * Fills a function report whose page code is fixed and whose VIP field is "1" or "0" from
   * isVipUser, then sends it; behavior, function and scene come from the caller's constants.
   */
  private void reportFunctionClick(String behavior, String pageFunction, String pageScene) {
    FunctionReportInfo functionReportInfo = new FunctionReportInfo();
    functionReportInfo.setPageFunction(pageFunction);
    functionReportInfo.setPageScene(pageScene);
    functionReportInfo.setUserVip(isVipUser ? "1" : "0");
    functionReportInfo.setBehavior(behavior);
    functionReportInfo.setPageCode("PicMainViewModel");
    HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
    FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
  }

  /**
   * vipFailureTime is an absolute expiry in epoch milliseconds. A zero time or missing price
   * clears both keys and hides the badge, as does an expiry already past. Example: an expiry
   * 90,000 ms ahead gives timeLeft 90,000, a timer ticking each second, and the visible badge with
   * the price.
   */
  private void refreshCouponCountdown() {
    long vipFailureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
    String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
    Logger2.tag("logtag6").info("dateStr" + vipFailureTime);
    if (vipFailureTime == 0 || couponPrice == null) {
      PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
      PrefsUtil.getInstance().putString("CouponPrice", null);
      floatCouponLayout.setVisibility(View.GONE);
      return;
    }
    long timeLeft = vipFailureTime - System.currentTimeMillis();
    if (timeLeft > 0) {
      createCountDownTimer(timeLeft);
      if (countDownTimer != null) {
        countDownTimer.start();
      }
      floatCouponLayout.setVisibility(View.VISIBLE);
      floatCouponPrice.setText("" + couponPrice);
    } else {
      PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
      PrefsUtil.getInstance().putString("CouponPrice", null);
      floatCouponLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Applies the immersion status bar on tab selection and on each onResume, which also replaces
   * the blue colour set by onPicReStoreClickEvent.
   */
  private void initStatusBar() {
    if (generalSwitchService != null && generalSwitchService.Open_Home_Open_Guide()
        && AppUtils.isHaveRestoreFuncApp()
        && PrefsUtil.getInstance().getBoolean("first_guide_picrestore_key", true)) {
      ImmersionBar.with(this)
          .fitsSystemWindows(true)
          .statusBarColor(R.color.public_color_6c55ff)
          .statusBarDarkFont(true, 0.2f)
          .init();
    } else {
      ImmersionBar.with(this)
          .fitsSystemWindows(true)
          .statusBarColor(R.color.public_color_6c55ff)
          .statusBarDarkFont(true, 0.2f)
          .init();
    }
  }

  /**
   * No dependency-injection component is set up here; the services come from the router instead.
   */
  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.restore_fragment_pic_tomato_main, container, false);
    // Must come before initData and onResume read the three services.
    RouterManager.getInstance().inject(this);
    // Paired with unregister in onDestroy; the @Subscriber methods below receive tagged events on
    // the main thread.
    EventBusManager.getInstance().register(this);

    // Created here, so onResume and onPause depend on initView having run.
    exposureHelper = new HeartbeatAnimator();

    topAnimation = (LottieAnimationView) root.findViewById(R.id.pic_new_main_top_img);
    topTitleText = (TextView) root.findViewById(R.id.pic_new_main_top_tv);
    topContentText = (TextView) root.findViewById(R.id.pic_new_main_top_content_tv);
    topButton = (TextView) root.findViewById(R.id.pic_new_main_top_but);
    topButton.setOnClickListener(this);

    moreFuncLayout = (LinearLayout) root.findViewById(R.id.more_func_llyt);

    vipTitleIcon = (ImageView) root.findViewById(R.id.pic_new_main_top_title_vip_img);
    vipTitleIcon.setOnClickListener(this);
    vipTitleLayout = root.findViewById(R.id.pic_new_main_top_title_vip_linearLayout);
    vipTitleLayout.setOnClickListener(this);

    topRelativeLayout = (RelativeLayout) root.findViewById(R.id.pic_new_main_top_relativeLayout);
    topRelativeLayout.setOnClickListener(this);
    topConstraintLayout = (ConstraintLayout) root.findViewById(R.id.pic_new_main_top_constraintLayout);
    topConstraintLayout.setOnClickListener(this);

    bottomItem1Layout = (RelativeLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout1);
    bottomItem1Layout.setOnClickListener(this);
    bottomItemIcon1 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img1);
    bottomItemTitle1 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv1);
    bottomItemInfo1 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv1);

    bottomItem2Layout = (RelativeLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout2);
    bottomItem2Layout.setOnClickListener(this);
    bottomItemIcon2 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img2);
    bottomItemTitle2 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv2);
    bottomItemInfo2 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv2);

    // Tiles 3 to 6 are LinearLayouts while the other tiles are RelativeLayouts; these casts must
    // match the layout file.
    bottomItem3Layout = (LinearLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout3);
    bottomItem3Layout.setOnClickListener(this);
    bottomItemIcon3 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img3);
    bottomItemTitle3 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv3);
    bottomItemInfo3 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv3);

    bottomItem4Layout = (LinearLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout4);
    bottomItem4Layout.setOnClickListener(this);
    bottomItemIcon4 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img4);
    bottomItemTitle4 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv4);
    bottomItemInfo4 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv4);

    bottomItem5Layout = (LinearLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout5);
    bottomItem5Layout.setOnClickListener(this);
    bottomItemIcon5 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img5);
    bottomItemTitle5 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv5);
    bottomItemInfo5 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv5);

    bottomItem6Layout = (LinearLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout6);
    bottomItem6Layout.setOnClickListener(this);
    bottomItemIcon6 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img6);
    bottomItemTitle6 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv6);
    bottomItemInfo6 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv6);

    bottomItem7Layout = (RelativeLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout7);
    bottomItem7Layout.setOnClickListener(this);
    bottomItemIcon7 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img7);
    bottomItemTitle7 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv7);
    bottomItemInfo7 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv7);

    bottomItem8Layout = (RelativeLayout) root.findViewById(R.id.pic_new_main_bottom_relativeLayout8);
    bottomItem8Layout.setOnClickListener(this);
    bottomItemIcon8 = (ImageView) root.findViewById(R.id.pic_new_main_bottom_img8);
    bottomItemTitle8 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_tv8);
    bottomItemInfo8 = (TextView) root.findViewById(R.id.pic_new_main_rcv_content_info_tv8);

    floatCouponLayout = (RelativeLayout) root.findViewById(R.id.frame_home_float_rly);
    floatCouponPrice = (TextView) root.findViewById(R.id.frame_home_float_top_tv);
    floatCouponLeftText = (TextView) root.findViewById(R.id.frame_home_float_top_left_tv);
    floatCountdownText = (TextView) root.findViewById(R.id.frame_home_float_bottom_tv);
    floatCouponLayout.setOnClickListener(this);
    floatCouponLayout.setFocusable(true);

    topAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
      }
    });
    bindFreePopupViews(root);
    return root;
  }

  /**
   * Reapplies the purple status bar whenever the host selects this tab.
   */
  @Override
  public void onTabSelected() {
    super.onTabSelected();
    initStatusBar();
  }

  /**
   * Public entry used by header taps and the guide_for_restore_pic event. Reports the click, then
   * starts the permission flow in general scan mode; the click analytics below are sent whatever
   * the permission outcome.
   */
  public void startPhotoRecovery() {
    reportFunctionClick("VipMenusellpupClick", "FUNCTION_ZPHF",
        "FUNCTIONINFOTYPE_ZPHF_HOME");
    requestStoragePermission(
        "/restore/PicRestoreRefactorActivity",
        modeGeneralScan,
        "PhotoRecovery");
    if (isVipUser) {
      UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_PhotoRecovery");
    } else {
      UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PhotoRecovery");
    }
  }

  /**
   * Order matters: isVipUser first, then the switch flags, then the visibility pass that reads
   * those flags.
   */
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    refreshVipStatus();
    refreshVipState();
    updateFunctionVisibility();
  }

  /**
   * Two-step all-files flow. 1100 returns from the guide; if the user accepted there and access is
   * still missing, the system settings page for this package opens with 1001. 1001 returns from
   * that page, and only if access is now granted does the parked route open. Any other code gets
   * only the superclass handling.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1001) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
          && Environment.isExternalStorageManager()) {
        navigateByScanMode(pendingRoutePath, pendingScanMode);
      }
      return;
    }

    if (requestCode == 1100) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (resultCode == Activity.RESULT_OK) {
          if (!Environment.isExternalStorageManager()) {
            Intent appSettingsIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            appSettingsIntent.setData(Uri.parse("package:" +
                CommonApplication.getAppContext().getPackageName()));
            startActivityForResult(appSettingsIntent, 1001);
          }
        }
      }
    }
  }

  /**
   * Each tile branch starts with a fast-click guard; the header and tiles 2 to 6 may then divert
   * to the VIP page, and the scan tiles go through requestStoragePermission.
   */
  @Override
  public void onClick(View v) {
    int viewId = v.getId();

    // Tile 1 opens the safebox directly, with no VIP detour and no storage request.
    if (viewId == R.id.pic_new_main_bottom_relativeLayout1) {
      if (AppUtils.isFastClick())
        return;
      clickedPrivacyBox = true;
      if (isVipUser) {
        UMengAgent.onEvent(CommonApplication.getAppContext(),
            "home_vip_click_Privacybox");
      } else {
        UMengAgent.onEvent(CommonApplication.getAppContext(),
            "home_normal_click_Privacybox");
      }
      reportFunctionClick("VipMenusellpupClick", "FUNCTION_BXX",
          "FUNCTIONINFOTYPE_BXX_HOME");
      RouterManager.getInstance().build("/safebox/SafeBoxActivity")
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    } else if (viewId == R.id.pic_new_main_bottom_relativeLayout2) {
      if (AppUtils.isFastClick())
        return;
      if (openRestoreVipIfNeeded())
        return;
      clickedDelete = true;
      reportFunctionClick("VipMenusellpupClick", "FUNCTION_CDSC",
          "FUNCTIONINFOTYPE_CDSC_HOME");
      UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_delete");
      requestStoragePermission(
          "/restore/PicRestoreRefactorActivity",
          modeDeleteScan,
          "PhotoRecovery");
    } else if (viewId == R.id.pic_new_main_bottom_relativeLayout3) {
      if (AppUtils.isFastClick())
        return;
      if (openRestoreVipIfNeeded())
        return;
      clickedWxPhoto = true;
      UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wxPhotoRecovery");
      requestStoragePermission(
          "/restore/PicRestoreRefactorActivity",
          modeWxScan,
          "PhotoRecovery");
    } else if (viewId == R.id.pic_new_main_bottom_relativeLayout4) {
      if (AppUtils.isFastClick())
        return;
      if (openRestoreVipIfNeeded())
        return;
      clickedQqPhoto = true;
      UMengAgent.onEvent(CommonApplication.getAppContext(),
          "home_click_QQPhotoRecovery");
      requestStoragePermission(
          "/restore/PicRestoreRefactorActivity",
          modeQqScan,
          "PhotoRecovery");
    } else if (viewId == R.id.pic_new_main_bottom_relativeLayout5) {
      if (AppUtils.isFastClick())
        return;
      if (openRestoreVipIfNeeded())
        return;

      UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_videoRecovery");
      clickedVideoRecovery = true;
      requestStoragePermission(
          "/restore/PicRestoreRefactorActivity",
          modeVideoScan,
          "PhotoRecovery");
    } else if (viewId == R.id.pic_new_main_bottom_relativeLayout6) {
      if (AppUtils.isFastClick())
        return;
      if (openRestoreVipIfNeeded())
        return;
      UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wx_videoRecovery");
      clickedWxVideo = true;
      requestStoragePermission(
          "/restore/PicRestoreRefactorActivity",
          modeWxVideoScan,
          "PhotoRecovery");

    } else if (viewId == R.id.pic_new_main_bottom_relativeLayout7) {
      // Tile 7 follows the same switch as updateSecretStatusText: with icon disguise on it opens
      // the icon-change page, otherwise the password-setting page after asking secretInfoService
      // to check the secret.
      if (AppUtils.isFastClick())
        return;
      if (isPhotoRecoverySwitchOn)
        clickedWxPhoto = true;
      else
        clickedSecretSetting = true;
      if (isChangeIconOpen) {
        UMengAgent.onEvent(CommonApplication.getAppContext(),
            "home_click_frameChangeIconActivity");
        RouterManager.getInstance().build("/frame/FrameChangeIconActivity")
            .withString("comeFrom", "home_page")
            .navigation(v.getContext());
      } else {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
        if (secretInfoService != null) {
          secretInfoService.checkSecret();
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "home1");
        UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map);
        RouterManager.getInstance().build("/calculator/CalSecretSettingActivity")
            .withInt("cal_secret_change_type", 1)
            .withString("comeFrom", "home_page")
            .navigation(v.getContext());
      }
    } else if (viewId == R.id.pic_new_main_bottom_relativeLayout8) {
      // Tile 8 is visible only when both switches are on, and it acts only when icon disguise is
      // on, opening the password-setting page as tile 7 does in the other layout.
      if (AppUtils.isFastClick())
        return;
      if (isPhotoRecoverySwitchOn) {
        if (isChangeIconOpen)
          clickedQqPhoto = true;
        else
          clickedWxPhoto = true;
      } else {
        if (isChangeIconOpen)
          clickedChangeIcon = true;
        else
          clickedSecretSetting = true;
      }
      if (isChangeIconOpen) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
        Logger2.tag(Logger.acan)
            .debug("PicMainViewModel  onItemClick  mSecretInfoService : " + secretInfoService);
        if (secretInfoService != null) {
          secretInfoService.checkSecret();
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "home1");
        UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map);
        RouterManager.getInstance().build("/calculator/CalSecretSettingActivity")
            .withInt("cal_secret_change_type", 1)
            .withString("comeFrom", "home_page")
            .navigation(v.getContext());
      }
    } else if (viewId == R.id.pic_new_main_top_but ||
        viewId == R.id.pic_new_main_top_constraintLayout ||
        viewId == R.id.pic_new_main_top_relativeLayout) {
      // All three header views share this branch, so a tap on any of them starts the same photo
      // recovery.
      if (AppUtils.isFastClick())
        return;
      if (openRestoreVipIfNeeded())
        return;
      startPhotoRecovery();
    } else if (viewId == R.id.pic_new_main_top_title_vip_img ||
        viewId == R.id.pic_new_main_top_title_vip_linearLayout) {
      if (AppUtils.isFastClick())
        return;

      // Without a network the VIP page is not opened and only a toast is shown.
      if (NetWorkUtils.hasNetWork()) {
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
            .withString("uMengStr", "Home")
            .withString("pageFunction", "FUNCTION_CROWN_ICON")
            .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
            .withString("pageStyle", "default")
            .withString("toType", "vip_pop_comefrome_home")
            .withBoolean("showVideoAds", false)
            .navigation(v.getContext());
      } else {
        ToastUtils.showShort("网络连接失败,请连接网络!");
      }
    } else if (viewId == R.id.frame_home_float_rly) {
      if (AppUtils.isFastClick())
        return;//快速点击拦截
      // The coupon badge opens the VIP page in coupon style, with the same network check as the
      // crown.
      if (NetWorkUtils.hasNetWork()) {
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
            .withString("uMengStr", "coupon")
            .withString("pageFunction", "FUNCTION_PREFERETIA")
            .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
            .withString("pageStyle", "coupon")
            .withString("toType", "vip_pop_comefrom_coupon")
            .withBoolean("showVideoAds", false)
            .navigation(v.getContext());
      } else {
        ToastUtils.showShort("网络连接失败,请连接网络!");
      }
    } else if (viewId == R.id.public_freepopup_top_close) {
      // Closing hides the banner and stores 0 under the close-time key; tapping the popup body
      // below stores the same 0 before opening the preferential page.
      topFreeLayout.setVisibility(View.GONE);
      PrefsUtil.getInstance()
          .putLong("vip_closeEasypayPreferentialActivityTime", 0L);
    } else if (viewId == R.id.public_freepopup_main_linearLayout) {
      PrefsUtil.getInstance()
          .putLong("vip_closeEasypayPreferentialActivityTime", 0L);
      RouterManager.getInstance().build("/vip/EasypayPreferentialActivity")
          .withString("uMengStr", "coupon")
          .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
          .withString("toType", "vip_pop_comefrom_coupon_popup")
          .withBoolean("showVideoAds", false)
          .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
          .withString("pageStyle", "coupon")
          .navigation(CommonApplication.getAppContext());
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Recorded before super.onCreate so onResume can skip the countdown ad for a fragment
    // recreated from saved state; the flag is never cleared afterwards.
    if (savedInstanceState != null) {
      restoredFromSavedState = true;
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Undoes the registration made in initView.
    EventBusManager.getInstance().unregister(this);
    if (cachedStringList != null) {
      cachedStringList.clear();
      cachedStringList = null;
    }
    super.onDestroy();
    Logger2.tag("logtag6").info("PicNewMainFragment-onDestroy");
  }

  @Override
  public void onPause() {
    Logger2.tag("logtag6").info("PicNewMainFragment-onPause");
    super.onPause();
    // The badge is hidden only when a timer exists; onResume rebuilds the timer and badge state
    // from the stored expiry.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      floatCouponLayout.setVisibility(View.GONE);
    }
    exposureHelper.stopHeartbeat();
    countdownAdHelper.cancel();
  }

  /**
   * Sets a blue status bar that initStatusBar replaces on the next onResume or tab selection. Type
   * 1 starts photo recovery behind the fast-click guard, without the VIP detour that a header tap
   * applies.
   */
  @Subscriber(tag = "guide_for_restore_pic", mode = ThreadMode.MAIN)
  public void onPicReStoreClickEvent(EventMessage event) {
    ImmersionBar.with(getActivity())
        .fitsSystemWindows(true)
        .statusBarColor(R.color.public_color_386AF6)
        .statusBarDarkFont(true, 0.2f)
        .init();

    if (event.type == 1) {
      if (AppUtils.isFastClick())
        return;
      startPhotoRecovery();
    }
  }

  /**
   * Runs the status bar, subtitle text, coupon countdown, VIP refresh and header heartbeat each
   * time, then decides on the countdown ad.
   */
  @Override
  public void onResume() {
    initStatusBar();
    super.onResume();
    Logger2.tag("logtag6").info("PicNewMainFragment-onResume");
    updateSecretStatusText();
    refreshCouponCountdown();
    VipStatusRefresher.refresh(vipInfoService);
    exposureHelper.startHeartbeat(topConstraintLayout);

    Logger.exi("countDown", "==generalSwitchService.isOpen_CountDown_Cpad()==",
        generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad());
    // The countdown ad starts only when the repair-VIP selection is off, the switch is on, the
    // fragment was not restored, and the cached ad info for home_countdown_ad_code is missing or
    // expired.
    if (!AppUtils.isRepairVipSelect() && (generalSwitchService != null
        && generalSwitchService.isOpen_CountDown_Cpad() && !restoredFromSavedState &&
        (AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code", true) == null ||
            AdCacheManager.getInstance().isExpired("home_countdown_ad_code")))) {
      countdownAdHelper.start(getContext(), 10, "home_countdown_ad_code");
    }
  }

  @Override
  public void onStart() {
    Logger2.tag("logtag6").info("PicNewMainFragment-onStart");
    super.onStart();
  }

  @Override
  public void onStop() {
    Logger2.tag("logtag6").info("PicNewMainFragment-onStop");
    super.onStop();
  }

  /**
   * Type 5 clears the unlock key, so the next delete tap goes straight to the scan unless the date
   * check sets the key again, then opens the delete scan with the same extras as mode 3. Other
   * types are ignored.
   */
  @Subscriber(tag = "safebox_video_success_message", mode = ThreadMode.MAIN)
  public void onVideoSuccessEvent(EventMessage event) {
    if (event != null && event.type == 5) {
      ToastUtils.showShort("弹窗解锁回调！");
      PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", false);
      RouterManager.getInstance().build("/restore/PicRestoreRefactorActivity")
          .withInt("pic_scan_mode", 1)
          .withInt("pic_restore_page_mode", 2)
          .withString("comeFrom", "home_page")
          .navigation(CommonApplication.getAppContext());
    }
  }

  /**
   * Shows the free-trial banner for 10 seconds. The bare Handler binds to the calling thread's
   * looper, the main thread here, and the null check guards the delayed hide.
   */
  @Subscriber(tag = "free_vip_message", mode = ThreadMode.MAIN)
  public void onVipSuccessEvent(EventMessage event) {
    topFreeLayout.setVisibility(View.VISIBLE);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (topFreeLayout != null) {
          topFreeLayout.setVisibility(View.GONE);
        }
      }
    }, 10000L);
  }

  /**
   * Ticks every 1000 ms from the given remaining time; each tick formats the remaining
   * milliseconds through DateUtil into the countdown text, and on finish it writes zeros and hides
   * the badge.
   */
  private void createCountDownTimer(long timeLift) {
    countDownTimer = new CountDownTimer(timeLift, 1000L) {
      @Override
      @SuppressLint("SimpleDateFormat")
      public void onTick(long millisUntilFinished) {
        String dateTime = DateUtil.formatDateTime(millisUntilFinished);
        floatCountdownText.setText(dateTime);
      }

      @Override
      public void onFinish() {
        floatCountdownText.setText("00:00:00");
        floatCouponLayout.setVisibility(View.GONE);
        countDownTimer.cancel();
      }
    };
  }

  /**
   * Non-VIP when vipInfoService is null; checks the pic_restore key, while openRestoreVipIfNeeded
   * checks normal_func.
   */
  private void refreshVipStatus() {
    isVipUser = vipInfoService != null
        && vipInfoService.isVip("pic_restore");
  }
}
