/*
 * Hosts the photo-repair home screen: a looping preview video at the top, a two-column grid of
 * function entries, and VIP-related badges and buttons. On creation, initView(inflater…) inflates
 * and binds the views and injects the routed services, then initData sets up the grid and sends
 * the VIP info requests. Each onResume restarts the unpaid-reminder countdown, may start an
 * interstitial countdown and resumes playback, and onPause undoes these steps.
 * checkStoragePermission runs the storage-permission flow, whose screens hand off to
 * onActivityResult and finally to navigateToTarget, with pendingPath and pendingMode carrying the
 * target between them. InitPlayerTask builds the preview player off the main thread, and onDestroy
 * tears it down.
 */
package com.dranemex.module.picrepair.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyranor.widget.TradeCountDownView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData;
import com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenter;
import com.dranemex.module.picrepair.mvp.ui.adapter.PicRepairRcvAdapter;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdCacheManager;
import unnamed.AppComponent;
import unnamed.ConsumableVipInfoService;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.IntHolder;
import unnamed.InterstitialAdHelper;
import unnamed.Logger2;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.PicRepairComponent;
import unnamed.PicRepairView;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;

/**
 * 修复首页页面
 */
@Route(path = "/pricepair/PicRepairFragment")
public class PicRepairFragment extends BaseFragment<PicRepairFragmentPresenter> implements View.OnClickListener, PicRepairView {

    /**
     * Supplied by the Dagger component built in setupFragmentComponent and null until that
     * injection runs. initView() attaches it to the grid.
     */
    @Inject
    PicRepairRcvAdapter adapter;

    /**
     * Filled by RouterManager.inject(this) in initView(inflater…). Every use checks it for null,
     * and a null service is treated as every switch being off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Also filled by the route inject. A null value means onlineImg is not shown at creation and
     * the unpaid reminder stays hidden.
     */
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService vipInfoService;

    // 主页UI主布局
    private View rootView;

    // 功能面板列表
    private RecyclerView recyclerView;

    // 头部预览视频
    private PlayerView playerView;

    /**
     * This frame, the constraint layout, the player view and the top button all open the same
     * HD-repair crop route in onClick.
     */
    private FrameLayout frameLayout;
    /**
     * Also the target of the heartbeat animation, which starts in onResume and stops in onPause.
     */
    private ConstraintLayout topLayout;

    private TextView top_btn_tv;

    private Button resultButton;

    /**
     * onlineImg opens customer service. This class only ever makes it visible: either when the
     * service reports hdRestoration as paid, or when getHDVipInfo finds a remaining count.
     */
    private ImageView onlineImg, vipMsgIv;

    // 未支付提醒角标
    private ConstraintLayout voucherLayout;
    /**
     * Tapping the reminder layout forwards to this image's click handler, so both open the same
     * consumable-VIP page.
     */
    private ImageView payVipImage;

    /**
     * Hold the route and mode of a navigation that must wait for the all-files permission screens.
     * onActivityResult reads them when request 1001 returns.
     */
    String pendingPath;
    int pendingMode;

    /**
     * True when the fragment is re-created from saved state. It then suppresses the ad countdown
     * in onResume and, once the player is ready, stops startInitPlayer from starting another task.
     */
    private boolean comeFrom = false;

    // 会员信息刷新类型
    private int initVipRefreshType = 1; //走进应用刷新
    private int payRefreshType = 4;
    private int resumeVipRefreshType = 5; //恢复应用刷新
    /**
     * Non-null only while a load is in flight. startInitPlayer checks it so that two tasks never
     * run at once, and both onPostExecute and releasePlayer clear it.
     */
    @SuppressLint("StaticFieldLeak")
    private InitPlayerTask initPlayerTask;
    private SimpleExoPlayer player;
    /**
     * Set once the loaded media is attached to the player. onResume resumes playback only when it
     * is true.
     */
    private boolean playerReady = false;
    private HeartbeatAnimator animator;
    /**
     * An InterstitialAdHelper. onResume may start it for the home_countdown_ad_code slot when
     * several conditions hold, and every onPause cancels it.
     */
    private InterstitialAdHelper countDownTimer = new InterstitialAdHelper();

    /**
     * Drives the unpaid reminder. initConsumeVip starts it for 20 minutes, and it is stopped on
     * pause, on a reminder click, and on expiry, where the reminder is also hidden.
     */
    private TradeCountDownView countDownView;

    // 请求高清修复消耗型会员信息，有次数时显示挂件
    private void getHDVipInfo() {
        // HttpCommonDataUtil fills the common request parameters into a new bean before each
        // request.
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        Logger2.withTag("wocao").debug("PicRepairFragment  " + "fetchHdRestorationConsumeVipStatus " + "预请求高清修复消耗的会员信息  : " + "hdRestoration");
        VipPayPresenter.getInstance().requestConsumeVipInfo(getActivity(),"hdRestoration", commentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                // Both the list and its data must be present. A result for a different function
                // name, or with a total of 0, leaves the badge as it was, and updateFail does
                // nothing, so this path can only show the badge and never hide it.
                if (vipInfoList != null && vipInfoList.getData() != null) {
                    if ("hdRestoration".equals(vipInfoList.getData().getFunctionName()) && vipInfoList.getData().getVipAllNum() > 0) {
                        // 有次数 显示挂件
                        onlineImg.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void updateFail() {
            }
        });
    }

    private void getVipInfoData3() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // Requests package type 3 with null for the third argument and for the callback, so
        // nothing in this class reads the result.
        VipPayPresenter.getInstance().requestVipPackages(getActivity(), 3, null, commentBean, null);
    }

    private void getVipInfoData1() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // The same request with type 1. initData sends both back to back.
        VipPayPresenter.getInstance().requestVipPackages(getActivity(), 1, null, commentBean, null);
    }


    /**
     * Lays out the function entries in two columns using the injected adapter. recyclerView is
     * found in initView(inflater…), which must run first.
     */
    private void initView() {

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Decides whether to show the unpaid-task reminder and wires up its clicks. This runs on every
     * onResume, so the click listeners set here replace the previous ones each time.
     */
    private void initConsumeVip() {
        // Reads the saved unpaid upload task stored under this key. If nothing is saved, the
        // result is null and the reminder stays hidden.
        UnPaidUploadTaskData unPaidUploadTaskData = PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);

        Logger2.withTag("zhp").debug("UnPaidUploadTaskData----" + unPaidUploadTaskData);

        // 开启20分钟倒计时
        countDownView.startTimer(1200000L);
        // The timer above was just started, so isCountDowning() is normally true here. The badge
        // also needs mPresenter.hasPay() and no remaining hdRestoration count. 1,200,000 ms is 20 × 60 ×
        // 1000, and startTimer runs on every call, so on each resume.
        if (unPaidUploadTaskData != null && countDownView.isCountDowning() && mPresenter.isVip() && vipInfoService != null && !vipInfoService.hasConsumableCount("hdRestoration")) {
            //有未修复的提醒
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_unpaid_show");
            // Reached only when saved task data exists, the timer is running, mPresenter.isVip()
            // is true, and vipInfoService exists and reports no hdRestoration count left.
            voucherLayout.setVisibility(View.VISIBLE);
        } else {
            voucherLayout.setVisibility(View.GONE);
        }

        voucherLayout.setOnClickListener(v -> payVipImage.performClick());
        payVipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the consumable-VIP page for hdRestoration with the unpaid-home
                // pageFunction value, then stops the reminder timer.
                RouterManager.getInstance().build("/vip/ConsumableVipActivity").withString("uMengStr", "PicRepairPage").withString("pageFunction", "FUNCTION_HD_HOME_UNPAID").withString("toType", "vip_pop_comefraom_hd_repair").withBoolean("showVideoAds", false).withString("pageScene", "HIGH_DEFINITION_RECOVERY").withString("pageStyle", "default").withString("functionName", "hdRestoration").navigation(getActivity());
                countDownView.stopTimer();
                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_unpaid_click");
            }
        });
        countDownView.setOnOverTimerListener(new TradeCountDownView.OnOverTimerListener() {
            @Override
            public void onOverTimer() {
                // On expiry the timer is stopped and the reminder hidden. A later onResume
                // restarts the 20-minute timer and checks visibility again.
                countDownView.stopTimer();
                voucherLayout.setVisibility(View.GONE);
            }
        });
    }

    //沉浸式状态栏
    private void setImmersionbar() {
        // Makes the status bar transparent with dark icons. This is applied on tab selection and
        // on every resume.
        ImmersionBar.with(requireActivity()).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null saved state means the fragment is being re-created, and comeFrom records
        // that.
        if (savedInstanceState != null) {
            comeFrom = true;
        }

        // Hides the navigation and status bars in immersive mode on the host window. The call goes
        // through getActivity(), so the fragment must already be attached here.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        rootView = inflater.inflate(R.layout.pic_repair_fragment, container, false); // 加载布局
        // Fills the two routed service fields. This must come before the setVip call below and
        // every later service check, which would otherwise see null.
        RouterManager.getInstance().inject(this);
        // Registers the tagged @Subscriber methods. onDestroy unregisters them.
        EventBusManager.getInstance().register(this);

        animator = new HeartbeatAnimator();
        // VIP mode comes from the general switch. With no service, the presenter is told false.
        mPresenter.setVip(generalSwitchService != null && generalSwitchService.isOpenVip());

        voucherLayout = rootView.findViewById(R.id.voucher_layout);
        payVipImage = rootView.findViewById(R.id.home_pay_vip);
        countDownView = rootView.findViewById(R.id.trade_countdown_view);

        frameLayout = rootView.findViewById(R.id.pic_repair_main_top_frly);
        frameLayout.setOnClickListener(this);
        playerView = rootView.findViewById(R.id.pic_repair_main_top_playview);
        // rootView.post runs startInitPlayer later on the main thread, after this method has
        // returned the view.
        rootView.post(this::startInitPlayer);

        playerView.setOnClickListener(this);

        topLayout = rootView.findViewById(R.id.pic_repair_main_top_constraintLayout);
        topLayout.setOnClickListener(this);
        top_btn_tv = rootView.findViewById(R.id.pic_repair_main_top_btn);
        top_btn_tv.setOnClickListener(this);

        resultButton = rootView.findViewById(R.id.pic_repair_check_result_button);
        onlineImg = rootView.findViewById(R.id.pic_repair_online_img);
        vipMsgIv = rootView.findViewById(R.id.pic_repair_vip_msg_iv);


        resultButton.setOnClickListener(this);
        onlineImg.setOnClickListener(this);
        vipMsgIv.setOnClickListener(this);
        // 已付费时显示在线客服挂件
        if (vipInfoService != null && vipInfoService.hasPay("hdRestoration")) {
            onlineImg.setVisibility(View.VISIBLE);
        }
        recyclerView = rootView.findViewById(R.id.pic_repair_main_recyclerview);

        return rootView;
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        setImmersionbar();
    }


    @Override
    public void onVipInfoUpdated(VipInfoList.VipInfoListBean bean, int searchType) {
        // Only logs the VIP fields. A null bean is skipped, and searchType is not used.
        if (bean != null) {
            Logger2.withTag(Logger.acan).info( "PicRepairFragment " + " updateVipData getVip  : " + bean.getVip() + " getVipNum : " + bean.getVipNum() + " getVipTime " + bean.getVipTime());
        }
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters here: initView() needs the adapter and recyclerView, and the calls after
        // it use the presenter and the routed services set during view creation.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_show");
        initView();
        // The presenter builds the function list using the photo-recovery switch, which is false
        // when the service is missing.
        mPresenter.initFunctionList(generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch());

        // Four requests go out here in sequence: VIP info, packages of types 3 and 1, and the
        // hdRestoration count.
        refreshVipInfo(initVipRefreshType);
        getVipInfoData3();
        getVipInfoData1();
        getHDVipInfo();
    }

    /**
     * 初始化dagger
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects its @Inject
        // fields, such as the adapter.
        PicRepairComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns from the system all-files settings screen. Navigation happens only
        // if the permission is now held; otherwise nothing happens.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) { // 如果已经有管理所有文件权限则直接跳转
                    navigateToTarget(pendingPath, pendingMode);
                }
            }
        } else if (requestCode == 1100) {
            // Request 1100 returns from the in-app guide screen started by checkStoragePermission.
            // On RESULT_OK with the permission still missing, it opens the system settings page
            // for this package, whose result comes back as 1001. Example: the user confirms the
            // guide and grants access in settings, 1001 arrives, and navigateToTarget(pendingPath,
            // pendingMode) runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && resultCode == Activity.RESULT_OK) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                    startActivityForResult(intent, 1001);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Views with no matching branch are ignored.
        int id = v.getId();
        if (id == R.id.pic_repair_vip_msg_iv) { //会员图标
            // The crown icon opens the same consumable-VIP page as the unpaid reminder. Only the
            // pageFunction value differs.
            RouterManager.getInstance().build("/vip/ConsumableVipActivity").withString("uMengStr", "PicRepairPage").withString("pageFunction", "FUNCTION_CROWN_ICON").withString("toType", "vip_pop_comefraom_hd_repair").withBoolean("showVideoAds", false).withString("pageScene", "HIGH_DEFINITION_RECOVERY").withString("pageStyle", "default").withString("functionName", "hdRestoration").navigation(getActivity());

        } else if (id == R.id.pic_repair_online_img) {
            //在线客服挂件点击
            RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity").withInt("type", 2).navigation(getContext());

        } else if (id == R.id.pic_repair_check_result_button) { //查看修复结果
            UMengAgent.onEvent(CommonApplication.getAppContext(),"HDHome_Click_Recovery_Results_new");
            RouterManager.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(getActivity());

        } else if (id == R.id.pic_repair_main_top_btn || id == R.id.pic_repair_main_top_constraintLayout) {
            // isFastClick drops rapid repeat taps. The three top-area branches below are otherwise
            // identical.
            if (AppUtils.isFastClick()) return;
            mPresenter.openFunction("/imgeditor/CropImagViewActivity", mPresenter.mHdRepairRequestCode, "Cutout", "from_pic_one_key_repair", "FUNCTION_HD_REPAIR");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair6");
        } else if (id == R.id.pic_repair_main_top_playview) {
            if (AppUtils.isFastClick()) return;
            mPresenter.openFunction("/imgeditor/CropImagViewActivity", mPresenter.mHdRepairRequestCode, "Cutout", "from_pic_one_key_repair", "FUNCTION_HD_REPAIR");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair6");
        } else if (id == R.id.pic_repair_main_top_frly) {
            if (AppUtils.isFastClick()) return;
            mPresenter.openFunction("/imgeditor/CropImagViewActivity", mPresenter.mHdRepairRequestCode, "Cutout", "from_pic_one_key_repair", "FUNCTION_HD_REPAIR");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair6");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus and frees the player before the base class teardown.
        EventBusManager.getInstance().unregister(this);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the reminder timer and the heartbeat. onResume restarts both, and the timer starts
        // again from a full 20 minutes.
        countDownView.stopTimer();
        animator.stopHeartbeat();

        // Pause playback
        if (player != null) {
            // Only pauses playback. The player is kept so onResume can continue it, and it is
            // released only in onDestroy.
            player.setPlayWhenReady(false);
        }
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {

        setImmersionbar();

        // Runs before super.onResume and sets up the reminder again on each resume.
        initConsumeVip();

        // The ad countdown starts only when the repair VIP option is selected, the countdown
        // switch is on, the fragment was not re-created from saved state, and no unexpired ad info
        // is cached for home_countdown_ad_code.
        if (AppUtils.isRepairVipSelect()) {
            if (generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad()) {
                if (!comeFrom) {
                    if (AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code", true) == null ||
                            AdCacheManager.getInstance().isExpired("home_countdown_ad_code")) {
                        countDownTimer.start(getContext(), 10, "home_countdown_ad_code");
                    }
                }
            }
        }



        // VIP info is refreshed on resume only while mPresenter.isLoading() is true. Clearing it afterwards
        // makes later resumes skip these requests.
        if (mPresenter.isLoading()) {
            refreshVipInfo(resumeVipRefreshType);
            getHDVipInfo();
            mPresenter.setLoading(false);
        }

        // Starts the heartbeat animation on the top area. onPause stops it.
        animator.startHeartbeat(topLayout);
        super.onResume();

        // Resume playback
        if (playerReady) {
            // playerReady stays false until InitPlayerTask finishes, so on the first resume
            // playback is left to onPostExecute, which starts it itself.
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Subscriber(tag = "repair_vip_success_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(RepairVipSuccessEvent event) {

        // Only a TYPE_SUCCESS event fetches the hdRestoration count again, which may reveal the
        // badge.
        if (event != null && RepairVipSuccessEvent.TYPE_SUCCESS.equals(event.type)) {
            //激活成功
            getHDVipInfo();
        }
    }

    private void startInitPlayer() {
        // Evaluated as (playerReady && comeFrom) || initPlayerTask != null. It skips when a task
        // is already running, or when a re-created fragment already has a ready player. Example:
        // in a fresh fragment comeFrom is false and no task exists, so a task starts.
        if (playerReady && comeFrom || initPlayerTask != null) {
            return;
        }
        initPlayerTask = new InitPlayerTask();
        // execute runs doInBackground on a worker thread, then onPostExecute on the main thread.
        initPlayerTask.execute();
    }

    private void releasePlayer() {
        // Cancelling and nulling the task lets a later startInitPlayer start a fresh one. The
        // player object itself is released, and the next task builds a new one.
        if (initPlayerTask != null) {
            initPlayerTask.cancel(true);
            initPlayerTask = null;
        }
        playerReady = false;
        // Detaching the view first keeps it from holding on to the player that is released next.
        playerView.setPlayer(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void checkStoragePermission(String path, int mode, String showType, String mPageOrigin) {
        // On Android R and later, only the all-files permission is checked. Earlier versions use
        // the runtime storage flow below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) { // 没有管理所有文件权限时先引导授权
                // The target is saved because the answer arrives later in onActivityResult,
                // through request 1100 and then 1001.
                pendingPath = path;
                pendingMode = mode;
                Intent it = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                it.putExtra("permission_function_key", PermissionConstants.ALL_FILE_ACCESS);
                startActivityForResult(it, 1100);
            } else {
                navigateToTarget(path, mode); // 权限允许修复，跳转至修复界面
            }
        } else {
            //android R以下的权限申请
            boolean isSDOrSold = PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false);
            // The saved PERMISSION_STORAGE_DENIED flag picks the branch. Either way,
            // requestStorage below runs afterwards.
            if (!isSDOrSold) {
                if (!PermissionChecker.isGranted()) {
                    // While the permission is missing, shows an explanation screen as a new task
                    // and, when showType is given, counts the show event.
                    Intent intent = new Intent(getActivity(), PermissionMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
                    getActivity().startActivity(intent);
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                    }
                }
            } else {
                // The click_no2 event is counted at most once while the PIC_PERMISSION_NO flag
                // stays saved, since the flag is set just before sending.
                if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                    Map<String, String> map = new HashMap<>();
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),
                            "storage_ApplyFor1_click_no2", map);
                }
            }
            // The callbacks cover the settings guide, a grant and a denial. Grant and denial both
            // post an IntHolder to pic_picmainviewmodel_message: 1 for granted, 2 for denied.
            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
                @Override
                public void onOpenSettings() {
                    Logger2.withTag(Logger.acan).debug("PicRepairFragment " + "checkPermission " + " jumpPermissionDeniedActivity  : ");
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                    }
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(getActivity(), 0);
                    Intent intent = new Intent(getActivity(), PermissionRepairGuideActivity.class);
                    intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(getActivity(), intent, 0, false, false);
                }

                @Override
                public void onGranted() {
                    Logger2.withTag(Logger.acan).debug("PicRepairFragment " + "checkPermission " + " requestSuccess  : ");
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        // The click_ok event is sent only the first time, guarded by
                        // IS_PERMISSION_YES, but navigation happens on every grant.
                        if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                            PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                        }
                    }
                    navigateToTarget(path, mode);
                    IntHolder intHolder = new IntHolder(1);
                    EventBusManager.getInstance().post(intHolder, "pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> deniedList, boolean isAlwaysDenied) {
                    Logger2.withTag(Logger.acan).debug("PicRepairFragment " + "checkPermission " + " reportPermission  : ");
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        // A denial marked always-denied is not counted as click_no1.
                        if (!isAlwaysDenied) {
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                        }
                    }
                    IntHolder intHolder = new IntHolder(2);
                    EventBusManager.getInstance().post(intHolder, "pic_picmainviewmodel_message");
                }
            });
        }
    }

    private void navigateToTarget(String path, int mode) {
        // When mode equals mPresenter.mRecoveryRequestCode, the route gets both page-mode extras set to 1
        // and navigates through CommonApplication.getAppContext(). Any other mode goes through
        // Utils.navigation with the activity.
        if (mode == mPresenter.mRecoveryRequestCode) {
            RouterManager.getInstance().build(path).withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 1).navigation(CommonApplication.getAppContext());
        } else {
            Utils.navigation(getActivity(), path);
        }
    }

    @Subscriber(tag = "vip_vipagreementpop_ok", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(EventMessage event) {
        int type = event.type;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Wraps isFrom in the arguments bundle under the comeFrom key.
     */
    public static PicRepairFragment newInstance(Boolean isFrom) {
        PicRepairFragment photoFragment = new PicRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("comeFrom", isFrom);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    // 刷新会员信息，在 initData / onResume 中执行
    private void refreshVipInfo(int type) {
        // Builds fresh common parameters and passes type unchanged to the presenter: 1 from
        // initData, 5 from onResume.
        Logger2.withTag(Logger.acan).info("PicRepairFragment  refreshVipinfo " + "刷新会员信息  : " + type);
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        mPresenter.requestVipInfo(commentBean, type);

    }

    @SuppressLint("StaticFieldLeak")
    private class InitPlayerTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Created on the worker thread and read by onPostExecute on the main thread. AsyncTask
         * runs those two steps in that order.
         */
        private ProgressiveMediaSource mediaSource;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Opening the raw data source resolves the bundled video's URI. Any exception
                // returns false and leaves the player view untouched.
                RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(PicRepairFragment.this.requireContext());
                Uri uri = RawResourceDataSource.buildRawResourceUri(R.raw.repair_image_vd);

                DataSpec dataSpec = new DataSpec(uri);
                rawResourceDataSource.open(dataSpec);

                // The factory reads the resource URI through the default data sources, tagged with
                // a user agent built from the fragment's context.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(PicRepairFragment.this.requireContext(), Util.getUserAgent
                        (PicRepairFragment.this.requireContext(), "myExoPlayer"));

                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(rawResourceDataSource.getUri());
                return true;
            } catch (Exception e) {
                Log.e("PicRepairFragment", "Error initializing player", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Cleared first so that a later startInitPlayer can run again even when this load
            // failed.
            initPlayerTask = null;
            // Skips setup if loading failed or the fragment is no longer added.
            if (success && isAdded() && !isDetached()) {
                // An existing player is reused. releasePlayer is the only place that sets it to
                // null.
                if (player == null) {
                    player = new SimpleExoPlayer.Builder(PicRepairFragment.this.requireContext()).build();
                }
                player.setMediaSource(mediaSource);
                player.prepare();
                playerView.setPlayer(player);
                player.setPlayWhenReady(true);
                // 循环播放
                player.setRepeatMode(Player.REPEAT_MODE_ALL);

                // The view is shown only after the player is attached and set to play. playerReady
                // then lets onResume resume playback.
                playerView.setVisibility(View.VISIBLE);
                playerReady = true;
            }
        }
    }

}
