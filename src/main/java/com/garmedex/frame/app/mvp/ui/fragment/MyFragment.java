/*
 * Shows the account tab: the VIP benefit row, the user name and avatar, membership status, links
 * to agreement pages and settings, and a list of promoted apps. initView inflates and binds the
 * layout, then sends the first membership request through the presenter. updateVipData receives a
 * membership result, stores a few values, redraws the VIP area and may load the promoted-app list.
 * onResume redraws the status bar and the VIP area from the current VipService data, so a change
 * made on another screen shows on return. The two routed services may be null, so their reads are
 * guarded by null checks or by the isVipOpen, isNormalVip and isSafeBoxVip helpers, and isRestored
 * links initView, requestPayComment and updateVipData so that a rebuilt view does not repeat the
 * initial request.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.WeChatCustomersType;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameLoginDetailActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.mvp.ui.adapter.MyFragmentAdapter;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.garmedex.frame.app.widget.DividerItemDecoration;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdItem;
import unnamed.AppComponent;
import unnamed.ComplianceDialog;
import unnamed.ComponentInjector;
import unnamed.EventMessage;
import unnamed.MyFragmentComponent;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.IMyFragmentView;
import unnamed.Logger2;
import unnamed.RouterManager;
import unnamed.SelfAdLoader;
import unnamed.VipInfo;
import unnamed.VipService;

/**
 * 我的界面
 */
@Route(path = "/frame/MyFragment")
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements View.OnClickListener, IMyFragmentView, ComponentInjector {

    /**
     * Assigned by the generated syringe from the route named here; it stays null until injection
     * has run, so each use checks it first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Source of remote feature switches; when it is null, every switch check in this class reads
     * as off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private TextView toolbarTitle;
    private RelativeLayout toolbarBack;
    private View toolbarView;
    private RecyclerView settingRecyclerView;
    private RelativeLayout vipProblemLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout autoVipLayout;
    private View autoVipView;
    private RelativeLayout complaintLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout aboutLayout;
    private Button payButton;
    private ImageView userImage;
    private TextView userNameView;
    private TextView userInfoView;
    private View vipDividerView;
    private View autoVipDividerView;
    private ImageView vipIcon0, vipIcon1, vipIcon2, vipIcon3;
    private TextView vipText0, vipText1, vipText2, vipText3;
    private LinearLayout isVipLayout;
    private FrameLayout vipFrameLayout;
    private LinearLayout loginLayout;
    private RelativeLayout onlineServiceLayout;
    private View onlineServiceView;
    private Button loginRightButton;
    private LinearLayout loginTitleLayout;
    /**
     * Replaced on each promoted-app load; its rows are the AdItem list handed to loadSelfAdList's
     * callback.
     */
    MyFragmentAdapter adapter;
    private List<AdItem> items = new ArrayList<>();
    /**
     * Last VipInfo read in refreshVipView; it keeps its previous value while vipInfoService is
     * null, and it feeds updateVipUserView and the nickname extra sent on an avatar click.
     */
    private VipInfo vipInfo;
    /**
     * Created in initView, started on payButton in onResume and stopped in onPause, so it runs
     * only while the screen is resumed.
     */
    private HeartbeatAnimator buttonAnimator;

    private ImageView freePopupClose;
    private TextView freePopupTitle;
    private TextView freePopupInfo;
    private RelativeLayout freePopupMain;
    private LinearLayout freePopupMainLinear;

    /**
     * Banner shown when the free VIP event arrives; it is hidden by its close button or by the
     * timer in onVipSuccessEvent.
     */
    private LinearLayout topFreeLayout;

    // 标记是否已初始化
    private boolean isInitialized = false;
    // 标记是否从保存的实例状态恢复
    private boolean isRestored = false;

    /** 复制用户昵称 */
    private void copyUserName(String name){
        // Needs the fragment attached, because getContext() is used without a check.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", name);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("已复制用户昵称");
    }

    //免费使用弹窗
    private void initFreePopup(View view) {
        // Binds the free-use banner and sends its clicks to onClick; topFreeLayout must be bound
        // here before onClick or onVipSuccessEvent use it.
        freePopupClose = view.findViewById(R.id.public_freepopup_top_close);
        freePopupTitle = view.findViewById(R.id.public_freepopup_title_tv);
        freePopupInfo = view.findViewById(R.id.public_freepopup_info_tv);
        freePopupMainLinear = view.findViewById(R.id.public_freepopup_main_linearLayout);
        freePopupMainLinear.setOnClickListener(this);
        freePopupClose.setOnClickListener(this);

        freePopupMain = view.findViewById(R.id.public_freepopup_main);
        freePopupMain.setOnClickListener(this);

        topFreeLayout = view.findViewById(R.id.myframe_new_main_top_free_linearLayout);

        // 恢复弹窗标题与说明
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        // Each text keeps the layout's own text when its preference was never written.
        String info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);
        if(title != null) freePopupTitle.setText(title);
        if(info != null) freePopupInfo.setText(info);
    }

    private void refreshVipView() {

        // Returns when the fragment is not attached, so a late membership result leaves views and
        // resources alone.
        if (!isAdded()) return;
        // The package type is read once per call and only decides caption 1 below.
        int channelType = AppUtils.getCurrentPackageType();

        if (vipInfoService != null) {
            // Re-reads VipInfo on every call; updateVipUserView below reads the cached value.
            vipInfo = vipInfoService.getVipInfo();
        }
        // Repair-select mode swaps both icons and captions; the other branch changes captions only
        // and keeps the icons already shown.
        if (AppUtils.isRepairVipSelect()) {
            vipIcon0.setImageResource(R.drawable.public_my_hd_repair_icon);
            vipIcon1.setImageResource(R.drawable.public_my_old_repair_icon);
            vipIcon2.setImageResource(R.drawable.public_my_uneffect_repair_icon);
            vipIcon3.setImageResource(R.drawable.public_my_small_repair_icon);
            vipText0.setText(AppUtils.getString(R.string.vip_str_repair_one));
            vipText1.setText(AppUtils.getString(R.string.vip_str_repair_two));
            vipText2.setText(AppUtils.getString(R.string.vip_str_repair_three));
            vipText3.setText(AppUtils.getString(R.string.vip_str_repair_four));
        } else {
            // Caption 0 changes only in apps with the restore feature; otherwise it keeps whatever
            // text it had.
            if (AppUtils.isHaveRestoreFuncApp()) {
                vipText0.setText(
                        (generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch()) ?
                                "保存重要照片"
                                :
                                AppUtils.getString(R.string.frame_str_title_one));
            }

            // Three package types share one caption; any other type picks by the safe-box switch,
            // for example switch on gives vip_str_title_one and off gives vip_str_title_two.
            if (channelType == AppUtils.PACKAGE_FOR_CLEAN) {
                vipText1.setText(AppUtils.getString(R.string.frame_str_title_two));
            } else if (channelType == AppUtils.PACKAGE_FOR_PHONEMASTER) {
                vipText1.setText(AppUtils.getString(R.string.frame_str_title_two));
            } else if (channelType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                vipText1.setText(AppUtils.getString(R.string.frame_str_title_two));
            } else {
                vipText1.setText(AppUtils.getString(isSafeBoxVip() ? R.string.vip_str_title_one : R.string.vip_str_title_two));
            }

            vipText2.setText(AppUtils.getString(R.string.frame_str_title_three));
            vipText3.setText(AppUtils.getString(R.string.frame_str_title_four));
        }
        // Redraws the user section last, so the captions and the membership state match after one
        // call.
        updateVipUserView();
    }

    /**
     * Builds a request bean and hands it to the presenter with this fragment as the view;
     * mPresenter is dereferenced without a check, so it must already be set.
     */
    private void requestPayComment(boolean isRefreshActive) {
        // A restored fragment skips the initial request; the forced one from the refresh button
        // is still sent.
        if (isRestored && !isRefreshActive) {
            return;
        }

        PayCommentBean payCommentBean = new PayCommentBean();
        // The bean passes through HttpCommonDataUtil first; the force flag is set afterwards, and
        // only for a forced refresh.
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        if (isRefreshActive) {
            payCommentBean.setForceFlush(1);
        }
        // isRefreshActive goes along with the request unchanged.
        mPresenter.requestRecoveryVipMessage(payCommentBean, isRefreshActive, this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A saved state means this view is being rebuilt, and the initial VIP request is skipped.
        if (savedInstanceState != null) {
            isRestored = true; // 标记为恢复状态
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        toolbarTitle = view.findViewById(R.id.public_toolbar_title);
        // The title stays blank unless updateVipUserView takes its non-VIP path, which sets
        // frame_my_title.
        toolbarTitle.setText("");
        toolbarBack = view.findViewById(R.id.public_toolbar_back);
        toolbarBack.setVisibility(View.GONE);
        toolbarView = view.findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);
        settingRecyclerView = view.findViewById(R.id.frame_setting_a_recyclerview);
        vipProblemLayout = view.findViewById(R.id.fragment_my_vip_problem);
        vipLayout = view.findViewById(R.id.frame_my_vip);
        autoVipLayout = view.findViewById(R.id.frame_automatic_vip);
        autoVipView = view.findViewById(R.id.frame_automatic_vip_view);
        complaintLayout = view.findViewById(R.id.frame_my_complaint);
        settingLayout = view.findViewById(R.id.frame_my_setting);
        aboutLayout = view.findViewById(R.id.frame_my_about);
        loginTitleLayout = view.findViewById(R.id.frame_my_loin_title_linearLayout);
        isVipLayout = view.findViewById(R.id.frame_isvip_linearLayout);
        // Every clickable view bound here sends its click to the single onClick handler, which
        // dispatches by view id.
        isVipLayout.setOnClickListener(this);
        vipProblemLayout.setOnClickListener(this);
        autoVipLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        payButton = view.findViewById(R.id.frame_pay_button);
        payButton.setOnClickListener(this);
        userImage = view.findViewById(R.id.frame_my_user_image);
        userNameView = view.findViewById(R.id.frame_my_userName);
        userImage.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        userInfoView = view.findViewById(R.id.frame_my_userInfo);
        loginLayout = view.findViewById(R.id.frame_my_loin_linearLayout);
        vipText0 = view.findViewById(R.id.frame_my_vip_tx0);
        vipText1 = view.findViewById(R.id.frame_my_vip_tx1);
        vipText2 = view.findViewById(R.id.frame_my_vip_tx2);
        vipText3 = view.findViewById(R.id.frame_my_vip_tx3);
        vipIcon0 = view.findViewById(R.id.frame_my_vip_iv0);
        vipIcon1 = view.findViewById(R.id.frame_my_vip_iv1);
        vipIcon2 = view.findViewById(R.id.frame_my_vip_iv2);
        vipIcon3 = view.findViewById(R.id.frame_my_vip_iv3);
        vipDividerView = view.findViewById(R.id.frame_view_my_vip);
        autoVipDividerView = view.findViewById(R.id.frame_view_automatic_vip);
        vipFrameLayout = view.findViewById(R.id.frame_vip_frameLayout);
        vipFrameLayout.setOnClickListener(this);
        onlineServiceLayout = view.findViewById(R.id.frame_my_onlineservice);
        onlineServiceLayout.setOnClickListener(this);
        onlineServiceView = view.findViewById(R.id.frame_my_onlineservice_View);

        buttonAnimator = new HeartbeatAnimator();

        loginRightButton = view.findViewById(R.id.frame_my_loin_right_button);
        loginRightButton.setOnClickListener(this);

        // Binds the banner views that the close click and onVipSuccessEvent later use.
        initFreePopup(view);

        // Sends the initial request unless isRestored was set above; this is the only unforced
        // call to requestPayComment.
        requestPayComment(false);

        // Bounds must be set before setCompoundDrawables, which uses the drawable's existing
        // bounds; without them the copy icon would have zero size. getActivity() must be non-null
        // here, and the padding is 10 pixels.
        Drawable image = ContextCompat.getDrawable(getActivity(), R.drawable.public_myframe_copy_name);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        userNameView.setCompoundDrawablePadding(10);
        userNameView.setCompoundDrawables(null, null, image, null);

        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the dependency component from the app component and this fragment, then injects
        // this fragment's fields through it.
        MyFragmentComponent.builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
                .inject(this);
    }

    @Override
    public void onTabSelected() {
        // Only delegates to the base class; selecting the tab triggers no refresh here.
        super.onTabSelected();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Asks the router to inject the two @Autowired service fields; before this runs they are
        // null.
        RouterManager.getInstance().inject(this);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Most branches start with AppUtils.isFastClick(), so a rapid second tap is dropped; the
        // isvip toast, both banner branches and the avatar branch have no such check.
        int id = view.getId();
        if (id == R.id.frame_my_vip) {
            if (AppUtils.isFastClick()) {
                return;
            }
            Logger2.tag("hbq").debug("click vip");
            // The agreement URL comes from a string resource read with the application context and
            // opens in SimpleWebActivity with a title extra; the other agreement rows follow the
            // same pattern.
            String source = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_url);

            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", source);
            intent.putExtra("title", getResources().getString(R.string.frame_my_vip));
            startActivity(intent);
        } else if (id == R.id.frame_automatic_vip) {
            if (AppUtils.isFastClick()) {
                return;
            }
            String source = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);

            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", source);
            intent.putExtra("title", getResources().getString(R.string.frame_automatic_vip));
            startActivity(intent);
        } else if (id == R.id.frame_my_about) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // About and settings open plain activities with no extras.
            Logger2.tag("hbq").debug("click about");
            Intent intent = new Intent(this.getActivity(), FrameAboutActivity.class);
            startActivity(intent);
        } else if (id == R.id.frame_my_setting) {
            if (AppUtils.isFastClick()) {
                return;
            }
            Logger2.tag("hbq").debug("click setting");
            Intent intent = new Intent(this.getActivity(), FrameSettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.frame_my_complaint) {
            // The complaint row only passes the debounce check; no screen opens from it.
            if (AppUtils.isFastClick()) {
                return;
            }
        } else if (id == R.id.fragment_my_vip_problem) {
            if (AppUtils.isFastClick()) {
                return;
            }
            String source = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_pro_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", source);
            intent.putExtra("title", getResources().getString(R.string.frame_my_vip_pro));
            startActivity(intent);
        } else if (view.getId() == R.id.frame_pay_button) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // The purchase page opens only when a network connection exists; offline the user gets
            // a toast instead. This branch and the VIP frame branch send the same extras except
            // pageScene.
            if (NetWorkUtils.hasNetWork()) {
                //弹出软件会员页面
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "My")
                        .withString("pageFunction", "FUNCTION_GRZX")
                        .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_myframe")
                        .withBoolean("showVideoAds", false)
                        .navigation(view.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (view.getId() == R.id.frame_vip_frameLayout) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Same route and extras as the pay button except the pageScene value.
            if (NetWorkUtils.hasNetWork()) {
                //弹出软件会员页面
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "My")
                        .withString("pageFunction", "FUNCTION_GRZX")
                        .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_HYTQ")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_myframe")
                        .withBoolean("showVideoAds", false)
                        .navigation(view.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (view.getId() == R.id.frame_my_onlineservice) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // A normal_func VIP goes to the customer service route with the VIP package type;
            // anyone else gets the purchase page with the same extras as the pay button.
            if (isNormalVip()) {
                RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity").withInt("type", WeChatCustomersType.VIP_PACKAGE).navigation(getActivity());
            } else {
                //弹出软件会员页面
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "My")
                        .withString("pageFunction", "FUNCTION_GRZX")
                        .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_myframe")
                        .withBoolean("showVideoAds", false)
                        .navigation(view.getContext());
            }
        } else if (view.getId() == R.id.frame_my_userName) {
            // 用户昵称
            if (AppUtils.isFastClick()) {
                return;
            }
            // The name is copied only when it is non-empty, so an unset name does nothing.
            String userName=userNameView.getText().toString();
            if (!TextUtils.isEmpty(userName)){
                copyUserName(userName);
            }

        } else if (view.getId() == R.id.frame_my_loin_right_button) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Forces a fresh VIP request, also in a restored fragment, and shows the toast.
            requestPayComment(true);
            ToastUtils.showShort("正在获取会员信息");
        } else if (view.getId() == R.id.frame_isvip_linearLayout) {
            // Has no debounce, so each tap shows the hint toast.
            ToastUtils.showShort("请前往首页使用功能");

        } else if(view.getId() == R.id.public_freepopup_top_close){
            // Hides the banner and stores 0 as the close time; a tap on the banner body writes the
            // same value before it opens the coupon page.
            topFreeLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
        } else if(view.getId() == R.id.public_freepopup_main_linearLayout){  
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            //弹出优惠码页面
            RouterManager.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
        } else if (view.getId() == R.id.frame_my_user_image) {
            // The avatar does nothing unless the pay-login switch is on; then an empty access
            // token opens the login route, and a present one opens the login detail screen.
            if (generalSwitchService == null || !generalSwitchService.Open_Pay_Login_Page()) {
                return;
            }
            String token = LoginInfoUtil.getAccessToken();
            if (TextUtils.isEmpty(token)) {
                RouterManager.getInstance().build("/frame/FrameLoginActivity").navigation(getActivity());
            } else {
                Intent intent = new Intent(getActivity(), FrameLoginDetailActivity.class);
                if (vipInfo != null) {
                    // The nickname extra is added only after a VipInfo has been read; otherwise
                    // the detail screen gets no mgName.
                    intent.putExtra("mgName",vipInfo.getNickName());
                }
                startActivity(intent);

            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the pulse started in onResume, so it does not run while the screen is paused.
        buttonAnimator.stopHeartbeat();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is drawn before the VIP area; both depend on isVipOpen and isNormalVip,
        // so a VIP bought elsewhere shows on return.
        initStatusBar();
        refreshVipView();

        // buttonAnimator was created in initView; after a view rebuild, the pulse goes to the new
        // payButton.
        buttonAnimator.startHeartbeat(payButton);
    }

    @Override
    public void onStart() {
        // Only delegates to the base class, as does onStop.
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on the main thread for events tagged free_vip_message; the message content is not read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(EventMessage message) {
        topFreeLayout.setVisibility(View.VISIBLE);
        // Posts a hide after 1000 * 10 = 10000 ms. Each event posts its own timer, so for events
        // at 0 s and 6 s the first timer hides the banner at 10 s.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (topFreeLayout != null) {
                    topFreeLayout.setVisibility(View.GONE);
                }
            }
        }, 1000 * 10);
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean, boolean isRefreshActive) {
        // A null bean skips every stored value and the button update, but the view is still
        // redrawn and the list may still load below.
        if (vipInfoListBean != null) {
            Logger2.tag("mgpay").log("MyFragment  updateVipData vipInfoListBean : " + vipInfoListBean.toString());
            if (vipInfoListBean.getId() != null) {
                // Stores the bean's id under key_phoneId whenever it is present, replacing any
                // earlier value.
                PrefsUtil.getInstance().putString("key_phoneId", vipInfoListBean.getId());
            }
            // The attribution channel is saved only when none is stored yet, so the first non-null
            // value received is kept.
            if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipInfoListBean.getAttrChannel() != null) {
                AppUtils.saveAttrChannel(vipInfoListBean.getAttrChannel());
            }
            boolean isShowButton = false;
            if (vipInfoService != null) {
                isShowButton = !vipInfoService.isVip("normal_func");
            }
            // The compliance dialog appears only when the user forced the refresh and still lacks
            // normal_func VIP; an unforced result never shows it.
            if (isRefreshActive && isShowButton) {
                ComplianceDialog complianceDialog = new ComplianceDialog(getContext(), "会员未生效说明", "如果您付费后，会员未生效，可点击【我的】-【关于应用】-【客服】与我们联系");
                complianceDialog.show();
            }
            // INVISIBLE keeps the button's space in the layout; updateVipUserView applies the same
            // rule again through refreshVipView.
            loginRightButton.setVisibility(isShowButton ? View.VISIBLE : View.INVISIBLE);
        }
        refreshVipView();

        // Only the first, unforced result loads the list, or the first forced one in a restored
        // fragment. Each load adds another divider decoration, so loading again would stack
        // dividers.
        if (!isRefreshActive || isRestored) {
            isRestored = false;
            // Skips the load when the fragment is detached, because the list code uses
            // getActivity().
            if (isAdded()) {
                // 加载自推广功能
                loadSelfAdList();
            }
        }
    }

    /**
     * Applies a color resource as the background and sets the view to VISIBLE or GONE; a null view
     * or a detached fragment changes nothing.
     */
    private void setViewColorAndVisibility(View view, int colorResId, boolean isVisible) {
        // 检查View与Context是否可用
        if (view == null || getContext() == null) return;

        try {
            int finalColor = ContextCompat.getColor(getContext(), colorResId);
            view.setBackgroundColor(finalColor);
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } catch (Resources.NotFoundException e) {
            // 处理资源ID不存在的异常
            Log.e("MyFragment", "Color resource not found: " + colorResId, e);
        }
    }

    /**
     * There are three cases. VIP feature open or user already VIP hides the title bar. Otherwise
     * one package type shows it with the top color and lays content under the status bar, and any
     * other package shows it with F8F8FF.
     */
    private void initStatusBar() {
        int packageType = AppUtils.getCurrentPackageType();
        if (isVipOpen() || isNormalVip()) { // 会员功能开启或已是会员
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_scanocr_myframe_top_bg)
                    .statusBarDarkFont(true, 0.2f).init();
            // 设置背景颜色和可见性
            setViewColorAndVisibility(loginTitleLayout, R.color.public_color_myframe_top, false);
        } else { // 会员功能关闭且非会员
            if(packageType == AppUtils.PACKAGE_FOR_MYMV){
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_myframe_top)
                        .statusBarDarkFont(true, 0.2f).init();
                // 设置背景颜色和可见性
                setViewColorAndVisibility(loginTitleLayout, R.color.public_color_myframe_top, true);
                // getActivity() must be non-null; these flags let the layout extend under the
                // status bar.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }else{
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_F8F8FF)
                        .statusBarDarkFont(true, 0.2f).init();
                setViewColorAndVisibility(loginTitleLayout, R.color.public_color_F8F8FF, true);
            }
        }
    }


    private boolean isSafeBoxVip() {
        // Each of these helpers returns false when its service is null, so a null service reads as
        // switch off or not VIP.
        return  generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip();
    }

    private boolean isVipOpen() {
        return generalSwitchService != null && generalSwitchService.isOpenVip();
    }

    private boolean isNormalVip() {
        return vipInfoService != null && vipInfoService.isVip("normal_func");
    }

    private void updateVipUserView() {

        // Same rule as in updateVipData: the refresh button is visible only while the user lacks
        // normal_func VIP.
        boolean isShowButton = false;
        if (vipInfoService != null) {
            isShowButton = !vipInfoService.isVip("normal_func");
        }
        loginRightButton.setVisibility(isShowButton ? View.VISIBLE : View.INVISIBLE);

        // With neither the VIP feature nor a VIP user, every VIP row, the login block and online
        // service are hidden. The method then returns before it touches the name, avatar, status
        // text or pay button.
        if (!isVipOpen() && !isNormalVip()) {
            vipDividerView.setVisibility(View.GONE);
            autoVipDividerView.setVisibility(View.GONE);
            toolbarTitle.setText(AppUtils.getString(R.string.frame_my_title));
            vipProblemLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
            autoVipLayout.setVisibility(View.GONE);
            autoVipView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            onlineServiceLayout.setVisibility(View.GONE);
            onlineServiceView.setVisibility(View.GONE);
            return;
        } else {
            vipProblemLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);
            autoVipLayout.setVisibility(View.VISIBLE);
            autoVipView.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);

            vipDividerView.setVisibility(View.VISIBLE);
            autoVipDividerView.setVisibility(View.VISIBLE);

        }

        // With no VipInfo read yet, the rows are visible but the name, avatar and status keep
        // their previous contents.
        if (vipInfo != null) {
            userNameView.setText(vipInfo.getNickName());
            if (vipInfo.isVipActive()) {
                onlineServiceLayout.setVisibility(View.VISIBLE);
                onlineServiceView.setVisibility(View.VISIBLE);

                //设置用户头像
                WxUserInfoResponse userInfoResponse = LoginInfoUtil.getUserInfo();
                // The avatar is loaded from the stored user info only when the pay-login switch is
                // on; otherwise the default icon is shown, and active and inactive members get
                // different default icons.
                if (userInfoResponse != null && generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page()) {
                    ImageLoaderUtils.displayCircleImg(getActivity(), userImage, userInfoResponse.headimgurl, R.drawable.frame_vip_user_icon);
                } else {
                    userImage.setImageResource(R.drawable.frame_vip_user_icon);
                }
                payButton.setText(AppUtils.getString(R.string.frame_my_renew));
                // A non-empty date is reformatted by DateUtil; an empty one is used as is.
                String expireDate = vipInfo.getVipTime();
                if (!TextUtils.isEmpty(expireDate)) {
                    expireDate = DateUtil.geDataToYMD(vipInfo.getVipTime());
                }
                if (AppUtils.isRepairVipSelect()) {
                    // Repair mode counts uses: a count of 0 or less shows the purchase frame. For
                    // example, vipNum 3 shows the VIP row and the status text ends with ",剩余 3次".
                    if (vipInfo.getVipNum() <= 0) {
                        isVipLayout.setVisibility(View.GONE);
                        vipFrameLayout.setVisibility(View.VISIBLE);
                    } else {
                        isVipLayout.setVisibility(View.VISIBLE);
                        vipFrameLayout.setVisibility(View.GONE);
                    }
                    userInfoView.setText(AppUtils.getString(R.string.frame_my_member_to) + expireDate + ",剩余 " + vipInfo.getVipNum() + "次");
                } else {
                    isVipLayout.setVisibility(View.VISIBLE);
                    vipFrameLayout.setVisibility(View.GONE);
                    userInfoView.setText(AppUtils.getString(R.string.frame_my_member_to) + expireDate);
                }
            } else {
                onlineServiceLayout.setVisibility(View.VISIBLE);
                onlineServiceView.setVisibility(View.VISIBLE);
                // An inactive member's name loses the copy icon set in initView.
                userNameView.setCompoundDrawables(null, null, null, null);
                WxUserInfoResponse userInfoResponse = LoginInfoUtil.getUserInfo();
                if (userInfoResponse != null && generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page()) {
                    ImageLoaderUtils.displayCircleImg(getActivity(), userImage, userInfoResponse.headimgurl, R.drawable.frame_no_vip_user_icon);
                } else {
                    userImage.setImageResource(R.drawable.frame_no_vip_user_icon);
                }
                // Expired members see the renew text and never-paid users see the activate text;
                // both get the purchase frame instead of the VIP row.
                if (vipInfo.isExpired()) {
                    payButton.setText(AppUtils.getString(R.string.frame_my_renew));
                    userInfoView.setText(getResources().getString(R.string.frame_my_vip_over_userInfo));
                } else {
                    payButton.setText(AppUtils.getString(R.string.frame_my_activate_now));
                    userInfoView.setText(getResources().getString(R.string.frame_my_userInfo));
                }
                vipFrameLayout.setVisibility(View.VISIBLE);
                isVipLayout.setVisibility(View.GONE);
            }
        }
    }

    private void loadSelfAdList() {

        // Stops when VIP is off, the self-ad switch is off or the package string is empty. A null
        // service already stops at !isVipOpen(), so generalSwitchService is non-null after this
        // guard.
        if( !isVipOpen() ||
        generalSwitchService!=null && !generalSwitchService.isOpen_Func_Item_SelfAd() ||
                (generalSwitchService!=null && TextUtils.isEmpty(generalSwitchService.isShow_FuncItem_SelfAd_Pkg())))return;

        SelfAdLoader loader = new SelfAdLoader();
        // SelfAdLoader splits the package string and builds the items, then hands them to the
        // callback; an empty result changes nothing.
        loader.buildItemList(loader.splitPackages(generalSwitchService.isShow_FuncItem_SelfAd_Pkg()), (adItems) -> {
            if (adItems.size() == 0) return;
            settingRecyclerView.setVisibility(View.VISIBLE);
            settingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Each non-empty load adds another divider decoration and replaces the adapter.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), R.drawable.frame_divider);
            settingRecyclerView.addItemDecoration(dividerItemDecoration);
            adapter = new MyFragmentAdapter(adItems, new MyFragmentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Items without a package name ignore taps; for one specific package, the
                    // free-use key is first copied to the clipboard.
                    if (!TextUtils.isEmpty(adItems.get(position).getPackageName())) {
                        if ("com.fenretia.docmanager".equals(adItems.get(position).getPackageName())) {
                            AppUtils.copyText(getActivity(), AppUtils.PDF_FREE_USE_VIP_KEY);
                            ToastUtils.showShort("已获取赠送机会");
                        }

                        // The analytics event carries the tapped package name under "type".
                        Map<String, String> popMap = new HashMap<>();
                        popMap.put("type", adItems.get(position).getPackageName());
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "my_click_diversio", popMap);

                        // Opens the market page for the package, then reports the tap together
                        // with whether that package is already installed.
                        AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), adItems.get(position).getPackageName());

                        FunctionReportUtils.getInstance().reportInfusionInfo("my_page", "chip", adItems.get(position).getPackageName(), AppUtils.isAppInstalled(CommonApplication.getAppContext(), adItems.get(position).getPackageName()));

                    }
                }
            });
            settingRecyclerView.setAdapter(adapter);

        });
    }

}
