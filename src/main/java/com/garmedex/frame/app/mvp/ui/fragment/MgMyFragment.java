/*
 * Builds the "My" tab. Three inputs pick its header: the VIP switch, whether the user is a normal
 * VIP, and whether member info has been loaded. The result is a title-only header, a free or
 * expired user header with a pay prompt and function strip, or a member header with expiry date
 * and days used. initView binds views and sends a first non-forced member request through the
 * presenter. updateVipData reloads vipInfo, redraws through refreshMyState and may load a
 * self-promotion app list. onResume redraws and runs the pay button's heartbeat until onPause. Day
 * or night styling follows the hour of day.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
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
import com.garmedex.frame.app.mvp.ui.adapter.FunctionGridAdapter;
import com.garmedex.frame.app.mvp.ui.adapter.MyFragmentAdapter;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.garmedex.frame.app.widget.DividerItemDecoration;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdItem;
import unnamed.AdLoadCallback;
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
import unnamed.StatusBarUtil;
import unnamed.TimeTextUtils;
import unnamed.VipInfo;
import unnamed.VipService;
import unnamed.AppComponent;

/**
 * 我的 Tab 页面 Fragment
 */
@Route(path = "/frame/MgMyFragment")
public class MgMyFragment extends BaseFragment<MyFragmentPresenter> implements View.OnClickListener, IMyFragmentView, ComponentInjector {

    /**
     * Shares the VIP purchase click path with payButton and freeUserPayContainer.
     */
    private TextView renewalPayButton;
    /**
     * Stays at its layout visibility until loadSelfAdItems receives a non-empty item list.
     */
    private RecyclerView settingRecyclerView;
    private MyFragmentAdapter myFragmentAdapter;
    private List<AdItem> cardList = new ArrayList<>();
    private ImageView nightTopTextImage;
    private boolean isInitialized = false;
    private List<FunctionGridAdapter.FunctionItem> functionItems;
    private LinearLayout freePopupLayout;
    private ImageView freePopupCloseButton;
    private TextView freePopupTitleText;
    private TextView freePopupInfoText;
    private LinearLayout freePopupMainLayout;
    private RelativeLayout freePopupRootLayout;
    /**
     * Last member info read from vipInfoService by refreshVipInfo. While it is null,
     * refreshMyState shows the default free-user header even when the VIP switch is open.
     */
    private VipInfo vipInfo;
    /**
     * Created in initView. onResume starts it on payButton and onPause stops it, so it runs only
     * while the fragment is resumed.
     */
    private HeartbeatAnimator heartbeatAnimator;
    /**
     * Becomes true when initView sees saved state. updateVipData clears it after the first
     * self-promotion load.
     */
    private boolean isRestored = false;
    private TextView toolbarTitle;
    private LinearLayout loginLayout;
    private LinearLayout loginTitleLayout;
    private ConstraintLayout freeUserPayContainer;
    private ConstraintLayout vipUserInfoLayout;
    private RecyclerView functionGridRecycler;
    /**
     * Filled by router injection in initData. Every read goes through a null check, so a missing
     * service is treated as "not VIP".
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Also null until initData runs. A null switch service reads as every switch being off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private TextView userNameText;
    private TextView userInfoText;
    private ImageView userAvatarImage;
    private TextView payButton;
    private Button loginRightButton;
    private RelativeLayout onlineServiceLayout;
    private View onlineServiceView;
    private RelativeLayout vipProblemLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout automaticVipLayout;
    private RelativeLayout settingLayout;
    private LinearLayout userInfoSettingLayout;
    private LinearLayout loginInfoLayout;
    private RelativeLayout aboutLayout;
    private View automaticVipView;
    private View vipDividerView;
    private View automaticVipDividerView;

    // ==================== EventBus 事件处理 ====================

    /**
     * 处理 free_vip_message 事件
     * 显示优惠券弹窗，10秒后自动隐藏
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(EventMessage event) {
        // 显示优惠券弹窗
        freePopupLayout.setVisibility(View.VISIBLE);

        // 10秒后自动隐藏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each event posts its own 10-second hide. An event at 0 s and another at 6 s both
                // end up hidden at 10 s by the first timer, and the second timer hides the popup
                // again at 16 s.
                if (freePopupLayout != null) {
                    freePopupLayout.setVisibility(View.GONE);
                }
            }
        }, 10000);
    }

    // ==================== 核心 UI 刷新逻辑 ====================

    /**
     * 刷新整个页面UI状态
     * 根据是否为VIP用户和功能开关，显示不同的UI界面
     */
    private void refreshMyState() {
        // 判断是否需要显示免费用户界面
        boolean shouldShowFreeUser = vipInfoService != null && !vipInfoService.isVip("normal_func");

        // 判断是否显示VIP功能或正常VIP用户
        if (isVipEnabled() || isNormalVip()) {
            // 显示用户界面
            loginLayout.setBackgroundResource(
                    isNightMode() ? R.drawable.frame_mg_my_top_night_gradient
                            : R.drawable.frame_mg_my_top_gradient
            );

            // 显示夜间模式顶部文字
            nightTopTextImage.setVisibility(isNightMode() ? View.VISIBLE : View.GONE);

            // 切换到VIP用户布局
            showVipLayout();

            // Example with the VIP switch open. Member info loaded and no normal_func VIP gives
            // the free or expired header. Member info loaded and VIP gives the member header. No
            // member info gives the default free header, whatever the VIP status.
            if (vipInfo != null) {
                // Runs before either branch, so the name and masked ID show for both free and
                // member users.
                showUserNameAndId();

                // Both values come from vipInfoService. shouldShowFreeUser is the opposite of
                // isNormalVip only while the service is non-null.
                if (shouldShowFreeUser) {
                    // 免费用户或过期用户
                    showExpiredOrFreeUser();
                } else {
                    // VIP正常用户
                    showVipUserState();
                }
            } else {
                // 免费默认用户
                showFreeUserState();
            }
        } else {
            // 默认用户，仅显示标题
            showTitleOnlyState();
        }

        // 顶部位置调整
        updateTopMargins();
    }

    /**
     * 更新顶部布局的Margin边距
     */
    private void updateTopMargins() {
        // Read once and used for both layouts below.
        int statusBarHeight = StatusBarUtil.INSTANCE.getStatusBarHeight(getContext());

        // 调整登录信息布局的顶部边距（夜间模式不需要额外边距）
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) loginInfoLayout.getLayoutParams();
        // At night the login info block gets no top margin. By day it gets 42dp in pixels plus the
        // status-bar height, because setupStatusBar makes the status bar transparent and content
        // could otherwise sit under it.
        layoutParams.topMargin = isNightMode() ? 0
                : DisplayUtil.dip2px(getContext(), 42) + statusBarHeight;
        // Reassigning the mutated params makes the view lay itself out again with the new margin.
        loginInfoLayout.setLayoutParams(layoutParams);

        // 调整夜间模式顶部文字的位置
        ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) nightTopTextImage.getLayoutParams();
        // Set in both modes, even while the image is hidden, so it is already placed when night
        // starts.
        marginParams.topMargin = statusBarHeight + DisplayUtil.dip2px(getContext(), 12);
        nightTopTextImage.setLayoutParams(marginParams);
    }

    /**
     * 显示仅标题状态（默认用户）
     */
    private void showTitleOnlyState() {
        // Chosen when the VIP switch is off and the user is not a normal VIP. It hides the account
        // header, online service row and user settings block, leaving just the toolbar title.
        loginTitleLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        onlineServiceLayout.setVisibility(View.GONE);
        onlineServiceView.setVisibility(View.GONE);
        userInfoSettingLayout.setVisibility(View.GONE);
        toolbarTitle.setText(AppUtils.getString(R.string.frame_my_title));
    }

    /**
     * 显示VIP用户布局
     */
    private void showVipLayout() {
        // The exact mirror of showTitleOnlyState. It runs before the member-specific methods,
        // which then only toggle their inner sections.
        loginTitleLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        onlineServiceLayout.setVisibility(View.VISIBLE);
        onlineServiceView.setVisibility(View.VISIBLE);
        userInfoSettingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示用户名和用户ID
     */
    private void showUserNameAndId() {
        // Requires vipInfo to be non-null; refreshMyState calls this only inside its vipInfo !=
        // null branch.
        userNameText.setText(vipInfo.getNickName());

        // 隐藏用户ID部分位数
        String maskedUserId = maskUserId(vipInfo.getId());
        userInfoText.setText(maskedUserId);
    }

    /**
     * 隐藏用户ID显示（显示前3位和后8位，中间用***替代）
     */
    private String maskUserId(String userId) {
        try {
            // A null, empty or whitespace-only ID yields an empty string, so the ID line is blank.
            if (userId == null || userId.trim().isEmpty()) {
                return "";
            }

            // IDs under 12 characters are shown whole, for example "abc" becomes "ID:abc".
            if (userId.length() < 12) {
                return "ID:" + userId;
            }

            // Keeps the first 3 and last 8 characters. "abcdefghijklmn" (14 chars) becomes
            // "ID:abc***ghijklmn". At exactly 12 characters, "abcdefghijkl" becomes
            // "ID:abc***efghijkl", hiding only "d".
            String start = userId.substring(0, 3);
            String end = userId.substring(userId.length() - 8);
            return "ID:" + start + "***" + end;

        } catch (Exception e) {
            return "ID:" + userId;
        }
    }

    /**
     * 显示未获取到会员信息时的默认状态
     */
    private void showFreeUserState() {
        // Placeholder name and info strings come from resources because there is no member info to
        // show.
        userNameText.setText(R.string.frame_my_userName);
        userInfoText.setText(R.string.frame_my_userInfo);

        userAvatarImage.setImageResource(
                isNightMode() ? R.drawable.mg_my_no_vip_user_night_icon
                        : R.drawable.mg_my_no_vip_user_icon
        );

        // Shows the pay prompt and function strip and hides the member panel.
        // showExpiredOrFreeUser uses the same three settings.
        freeUserPayContainer.setVisibility(View.VISIBLE);
        functionGridRecycler.setVisibility(View.VISIBLE);
        vipUserInfoLayout.setVisibility(View.GONE);
    }

    /**
     * 显示过期或免费用户
     */
    private void showExpiredOrFreeUser() {
        freeUserPayContainer.setVisibility(View.VISIBLE);
        functionGridRecycler.setVisibility(View.VISIBLE);
        vipUserInfoLayout.setVisibility(View.GONE);

        // 检查是否有登录信息且开启了支付登录页面
        WxUserInfoResponse userInfo = LoginInfoUtil.getUserInfo();
        // The remote avatar URL is used only when a saved login record exists and the pay-login
        // switch is on. Otherwise a local icon is chosen.
        if (userInfo != null && generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page()) {
            // 使用微信头像
            ImageLoaderUtils.displayCircleImg(getActivity(), userAvatarImage,
                    userInfo.headimgurl,
                    isNightMode() ? R.drawable.mg_my_no_vip_user_night_icon
                            : R.drawable.mg_my_no_vip_user_icon
            );
        } else {
            // 使用默认头像
            if (vipInfo.isExpired()) {
                // Expired members get their own icon set. Users who never had a membership get the
                // no-VIP icon.
                userAvatarImage.setImageResource(
                        isNightMode() ? R.drawable.mg_my_expired_vip_user_night_icon
                                : R.drawable.mg_my_expired_vip_user_icon
                );
            } else {
                userAvatarImage.setImageResource(
                        isNightMode() ? R.drawable.mg_my_no_vip_user_night_icon
                                : R.drawable.mg_my_no_vip_user_icon
                );
            }
        }

        // Runs on every call, so the pay button text resets whichever avatar branch ran.
        payButton.setText(AppUtils.getString(R.string.frame_my_activate_now));
    }

    /**
     * 显示VIP用户状态
     */
    private void showVipUserState() {
        // Inverse of the free-user visibility: the pay prompt and function strip are hidden and
        // the member panel is shown.
        freeUserPayContainer.setVisibility(View.GONE);
        functionGridRecycler.setVisibility(View.GONE);
        vipUserInfoLayout.setVisibility(View.VISIBLE);

        // Both text views are looked up inside vipUserInfoLayout on each call rather than kept as
        // fields.
        TextView tvVipDesc = vipUserInfoLayout.findViewById(R.id.vip_user_desc);
        TextView tvUserTime = vipUserInfoLayout.findViewById(R.id.user_time_tv);

        // 显示会员有效期
        String vipExpireTime = vipInfo.getVipTime();
        // A null or blank expiry shows the "unknown" text. A value DateUtil cannot handle is
        // caught below, logged, and also shows "unknown".
        if (vipExpireTime != null && !vipExpireTime.trim().isEmpty()) {
            try {
                String formattedExpireTime = DateUtil.geDataToYMD(vipExpireTime);
                tvVipDesc.setText("会员有效期至" + formattedExpireTime);
            } catch (Exception e) {
                LogUtils.e("解析会员有效期失败" + e);
                tvVipDesc.setText("会员有效期未知");
            }
        } else {
            tvVipDesc.setText("会员有效期未知");
        }

        // 显示使用时长
        String usedDuration = vipInfo.getActivationTime();
        // Only null falls back to "unknown"; an empty string still goes to formatDuration.
        if (usedDuration != null) {
            // The raw activation time is passed with a prefix and a day-unit suffix, and
            // TimeTextUtils builds the whole sentence.
            String formattedDuration = TimeTextUtils.formatDuration(
                    usedDuration, "文档管家已陪伴您", "天");
            tvUserTime.setText(formattedDuration);
        } else {
            tvUserTime.setText("使用时长未知");
        }

        // 设置用户头像
        WxUserInfoResponse userInfo = LoginInfoUtil.getUserInfo();
        // Same avatar rule as for free users, but with the member icon set as the default image.
        if (userInfo != null && generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page()) {
            // 使用微信头像
            ImageLoaderUtils.displayCircleImg(getActivity(), userAvatarImage,
                    userInfo.headimgurl,
                    isNightMode() ? R.drawable.mg_frame_vip_user_night_icon
                            : R.drawable.mg_frame_vip_user_icon
            );
        } else {
            // 使用默认头像
            userAvatarImage.setImageResource(
                    isNightMode() ? R.drawable.mg_frame_vip_user_night_icon
                            : R.drawable.mg_frame_vip_user_icon
            );
        }
    }

    // ==================== 点击事件处理 ====================

    /**
     * 处理视图点击事件
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches every registered view to one branch by its ID. Most branches return early
        // when AppUtils.isFastClick reports a repeated tap.
        int id = view.getId();

        // 启用按钮/区域 → 打开VIP页面
        if (id == R.id.frame_pay_button ||
                id == R.id.free_user_pay_container ||
                id == R.id.renewal_pay) {
            // These three IDs skip the fast-click check here because openVipPage runs it itself.
            openVipPage(view.getContext());

        } else if (id == R.id.frame_my_vip) {
            // 会员协议页面
            if (AppUtils.isFastClick()) return;
            Logger2.tag("hbq").print("click vip");
            // The agreement URL comes from the application context's strings and the page title
            // from this fragment's resources. Both go to openWebView.
            openWebView(CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_url),
                    getResources().getString(R.string.frame_my_vip));

        } else if (id == R.id.frame_automatic_vip) {
            // 自动续费协议页面
            if (AppUtils.isFastClick()) return;
            openWebView(CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url),
                    getResources().getString(R.string.frame_automatic_vip));

        } else if (id == R.id.frame_my_about) {
            // 关于应用页面
            if (AppUtils.isFastClick()) return;
            Logger2.tag("hbq").print("click about");
            Intent intent = new Intent(getActivity(), FrameAboutActivity.class);
            startActivity(intent);

        } else if (id == R.id.frame_my_setting) {
            // 设置页面
            if (AppUtils.isFastClick()) return;
            Logger2.tag("hbq").print("click setting");
            Intent intent = new Intent(getActivity(), FrameSettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.frame_my_complaint) {
            // 投诉建议
            if (AppUtils.isFastClick()) return;

        } else if (id == R.id.fragment_my_vip_problem) {
            // VIP相关问题
            if (AppUtils.isFastClick()) return;
            openWebView(CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_pro_url),
                    getResources().getString(R.string.frame_my_vip_pro));

        } else if (id == R.id.frame_vip_frameLayout) {
            // 打开VIP页面
            if (AppUtils.isFastClick()) return;
            // Same extras as openVipPage except pageScene, which marks this entry as the
            // member-benefits panel.
            if (NetWorkUtils.hasNetWork()) {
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

        } else if (id == R.id.frame_my_onlineservice) {
            // VIP用户打开客服页面，否则打开VIP页面
            if (AppUtils.isFastClick()) return;
            // Normal VIPs go to customer service with the VIP package type. Everyone else gets the
            // VIP purchase page with the same extras openVipPage sends.
            if (isNormalVip()) {
                RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                        .withInt("type", WeChatCustomersType.VIP_PACKAGE)
                        .navigation(getActivity());
            } else {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "My")
                        .withString("pageFunction", "FUNCTION_GRZX")
                        .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_myframe")
                        .withBoolean("showVideoAds", false)
                        .navigation(view.getContext());
            }

        } else if (id == R.id.frame_my_userInfo) {
            // 复制用户ID
            if (AppUtils.isFastClick()) return;
            // Copying needs a non-empty displayed name; copyUserId also requires vipInfo and its
            // ID.
            if (!TextUtils.isEmpty(userNameText.getText().toString())) {
                copyUserId();
            }

        } else if (id == R.id.frame_my_loin_right_button) {
            // 刷新会员信息
            if (AppUtils.isFastClick()) return;
            // requestVipInfo always sends the forced request, and the toast below shows.
            requestVipInfo(true);
            // Shown at once, before any response, because the result arrives later through
            // updateVipData.
            ToastUtils.showShort("正在获取会员信息");

        } else if (id == R.id.frame_isvip_linearLayout) {
            // 提示前往首页使用功能
            ToastUtils.showShort("请前往首页使用功能");

        } else if (id == R.id.public_freepopup_top_close) {
            // 关闭优惠券弹窗
            freePopupLayout.setVisibility(View.GONE);
            // Closing the popup and tapping the coupon both store 0 under this preference key.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);

        } else if (id == R.id.public_freepopup_main_linearLayout) {
            // 点击优惠券，跳转优惠页面
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            // Navigates with the application context rather than the hosting activity.
            RouterManager.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .navigation(CommonApplication.getAppContext());

        } else if (id == R.id.frame_my_user_image) {
            // Avatar taps go to goToLogin, which does nothing while the pay-login switch is off or
            // its service is missing.
            goToLogin();
        }
    }

    /**
     * 前往登录页
     */
    private void goToLogin() {
        // 开启了支付登录页面时：未登录跳转登录页，已登录跳转登录详情页
        if (generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page()) {
            // An empty or missing access token counts as logged out and opens the login route.
            // Otherwise the login detail screen opens, with the nickname added only when vipInfo
            // is loaded.
            String access_token = LoginInfoUtil.getAccessToken();
            if (TextUtils.isEmpty(access_token)) {
                RouterManager.getInstance().build("/frame/FrameLoginActivity")
                        .navigation(getActivity());
            } else {
                Intent intent = new Intent(getActivity(), FrameLoginDetailActivity.class);
                if (vipInfo != null) {
                    intent.putExtra("mgName", vipInfo.getNickName());
                }
                startActivity(intent);
            }
        }
    }

    /**
     * 打开VIP页面
     */
    private void openVipPage(Context context) {
        // The fast-click guard sits here so every caller, including function-strip taps, is
        // throttled the same way.
        if (AppUtils.isFastClick()) return;

        // Without a network the purchase page is not opened, and only a toast is shown.
        if (NetWorkUtils.hasNetWork()) {
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "My")
                    .withString("pageFunction", "FUNCTION_GRZX")
                    .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_myframe")
                    .withBoolean("showVideoAds", false)
                    .navigation(context);
        } else {
            ToastUtils.showShort("网络连接失败,请连接网络!");
        }
    }

    /**
     * 打开WebView页面
     */
    private void openWebView(String url, String title) {
        Intent intent = new Intent(getContext(), SimpleWebActivity.class);
        // NEW_TASK lets the intent start even from a non-activity context. The web page reads its
        // URL and title from the "webView" and "title" extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("webView", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 复制用户ID到剪贴板
     */
    private void copyUserId() {
        // Copies the full raw ID, not the masked text on screen.
        if (vipInfo != null && vipInfo.getId() != null) {
            // getContext is assumed non-null here; this runs only from a click while the view
            // exists.
            ClipboardManager clipboard = (ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", vipInfo.getId());
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("已复制用户ID");
        }
    }

    // ==================== 其他工具方法 ====================

    /**
     * 初始化优惠券弹窗
     */
    private void initFreePopup(View view) {
        // Binds the coupon popup, which the free_vip_message event shows and the close button
        // hides. All three views route clicks to onClick.
        freePopupLayout = view.findViewById(R.id.myframe_new_main_top_free_linearLayout);
        freePopupCloseButton = view.findViewById(R.id.public_freepopup_top_close);
        freePopupTitleText = view.findViewById(R.id.public_freepopup_title_tv);
        freePopupInfoText = view.findViewById(R.id.public_freepopup_info_tv);
        freePopupMainLayout = view.findViewById(R.id.public_freepopup_main_linearLayout);
        freePopupRootLayout = view.findViewById(R.id.public_freepopup_main);

        freePopupMainLayout.setOnClickListener(this);
        freePopupCloseButton.setOnClickListener(this);
        freePopupRootLayout.setOnClickListener(this);

        // 恢复缓存的标题和信息
        String savedTitle = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String savedInfo = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);

        if (savedTitle != null) {
            freePopupTitleText.setText(savedTitle);
        }
        if (savedInfo != null) {
            freePopupInfoText.setText(savedInfo);
        }
    }

    /**
     * 初始化功能网格
     */
    private void initFunctionGrid() {
        // The list is fixed at six items. The labels are for display only, since
        // onFunctionItemClick ignores which item was tapped.
        functionItems = new ArrayList<>();
        functionItems.add(new FunctionGridAdapter.FunctionItem(R.drawable.mg_mg_pdf_icon, "PDF转格式"));
        functionItems.add(new FunctionGridAdapter.FunctionItem(R.drawable.mg_my_pic_icon, "图片转PDF"));
        functionItems.add(new FunctionGridAdapter.FunctionItem(R.drawable.mg_my_hd_scan_icon, "高清扫描"));
        functionItems.add(new FunctionGridAdapter.FunctionItem(R.drawable.mg_my_pdf_super_icon, "PDF超强转换"));
        functionItems.add(new FunctionGridAdapter.FunctionItem(R.drawable.mg_pdf_edit_icon, "PDF编辑"));
        functionItems.add(new FunctionGridAdapter.FunctionItem(R.drawable.mg_my_more_icon, "更多权益"));

        // A horizontal linear layout is used, so the "grid" is a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        functionGridRecycler.setLayoutManager(layoutManager);

        functionGridRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets spacing s on both sides, so neighbours sit 2s apart and the first
                // and last items sit s from the list edges.
                int spacing = getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_8dp);
                outRect.left = outRect.right = spacing;
            }
        });

        // The adapter calls back with position and item for each tap.
        functionGridRecycler.setAdapter(new FunctionGridAdapter(functionItems, this::onFunctionItemClick));
    }

    /**
     * 功能网格项点击回调
     */
    private void onFunctionItemClick(int position, FunctionGridAdapter.FunctionItem item) {
        // 所有功能项都跳转到VIP页面
        openVipPage(requireContext());
    }

    /**
     * 判断当前是否为夜间模式（21:00 - 6:00）
     */
    private boolean isNightMode() {
        // Night runs from 21:00 through 05:59. Hour 5 counts as night and hour 6 as day, using the
        // device's local time.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return currentHour >= 21 || currentHour < 6;
    }

    /**
     * 判断VIP功能是否开启
     */
    private boolean isVipEnabled() {
        // A missing switch service counts as VIP features being off.
        return generalSwitchService != null && generalSwitchService.isOpenVip();
    }

    /**
     * 判断是否为普通VIP用户
     */
    private boolean isNormalVip() {
        // True only when the service exists and reports the "normal_func" membership.
        return vipInfoService != null && vipInfoService.isVip("normal_func");
    }

    /**
     * 刷新VIP信息
     */
    private void refreshVipInfo() {
        // The presenter callback can arrive after the fragment is detached. Without this check,
        // refreshMyState would touch views and resources of a fragment with no host.
        if (isAdded()) {
            // Without the service, vipInfo keeps its previous value and the UI is redrawn from it.
            if (vipInfoService != null) {
                vipInfo = vipInfoService.getVipInfo();
            }
            refreshMyState();
        }
    }

    /**
     * 请求VIP信息
     * @param isForce 是否强制刷新
     */
    private void requestVipInfo(boolean isForce) {
        // Set in J when the view is rebuilt from saved state, so a restored fragment skips the
        // initial request; the forced one from the refresh button is still sent.
        if (isRestored && !isForce) {
            return;
        }

        // HttpCommonDataUtil fills the bean with the shared request fields. A forced request
        // additionally sets forceFlush to 1.
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);

        if (isForce) {
            payCommentBean.setForceFlush(1);
        }
        // This fragment is passed as the view; it implements updateVipData and receives the same
        // force flag there.
        mPresenter.requestRecoveryVipMessage(payCommentBean, isForce, this);
    }

    /**
     * 加载自推广应用列表
     */
    private void loadSelfAdItems() {
        // All four must hold: the VIP switch on, the self-ad switch on, and a non-empty package
        // string. Otherwise the self-promotion list keeps its layout visibility.
        if (isVipEnabled() && generalSwitchService != null
                && generalSwitchService.isOpen_Func_Item_SelfAd()
                && !TextUtils.isEmpty(generalSwitchService.isShow_FuncItem_SelfAd_Pkg())) {

            // splitPackages turns the configured string into a package list. buildItemList reports
            // the resulting items through the callback.
            SelfAdLoader loader = new SelfAdLoader();
            loader.buildItemList(
                    loader.splitPackages(generalSwitchService.isShow_FuncItem_SelfAd_Pkg()),
                    new AdLoadCallback() {
                        @Override
                        public void onItemsLoaded(List<AdItem> items) {
                            // An empty result returns before touching the RecyclerView, so it
                            // stays as laid out.
                            if (items.size() == 0) {
                                return;
                            }

                            // The layout manager, divider and adapter are installed on each
                            // delivery of items.
                            settingRecyclerView.setVisibility(View.VISIBLE);
                            settingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
                                    R.drawable.frame_divider);
                            settingRecyclerView.addItemDecoration(divider);

                            myFragmentAdapter = new MyFragmentAdapter(items,
                                    new MyFragmentAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Items without a package name do nothing when tapped.
                                            if (!TextUtils.isEmpty(items.get(position).getPackageName())) {
                                                // 处理PDF免费使用特殊逻辑
                                                if ("com.fenretia.docmanager".equals(items.get(position).getPackageName())) {
                                                    AppUtils.copyText(getActivity(), AppUtils.PDF_FREE_USE_VIP_KEY);
                                                    ToastUtils.showShort("已获取赠送机会");
                                                }

                                                // 上报事件
                                                Map<String, String> eventValue = new HashMap<>();
                                                // The analytics event carries the tapped package
                                                // name under "type".
                                                eventValue.put("type", items.get(position).getPackageName());
                                                UMengAgent.onEventCount(CommonApplication.getAppContext(),
                                                        "my_click_diversio", eventValue);

                                                // 跳转应用市场
                                                AppJumpUtils.getInstance().goToApplicationMarket(
                                                        getActivity(), items.get(position).getPackageName());

                                                // 上报导流信息
                                                FunctionReportUtils.getInstance().reportInfusionInfo(
                                                        "my_page",
                                                        "chip",
                                                        items.get(position).getPackageName(),
                                                        AppUtils.isAppInstalled(
                                                                CommonApplication.getAppContext(),
                                                                items.get(position).getPackageName())
                                                );
                                            }
                                        }
                                    });
                            // Replaces any previous adapter with one built on this delivery's
                            // items.
                            settingRecyclerView.setAdapter(myFragmentAdapter);
                        }
                    });
        }
    }

    // ==================== 生命周期方法 ====================

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        // Any saved state marks the fragment as restored, which makes the requestVipInfo(false)
        // call below return early.
        if (savedInstanceState != null) {
            isRestored = true;
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_mg_my, container, false);

        // 通过 ID 查找所有控件
        toolbarTitle = rootView.findViewById(R.id.public_toolbar_title);
        // Every view used by the state methods is bound here, before requestVipInfo, so a quick
        // response finds them set.
        loginLayout = rootView.findViewById(R.id.frame_my_loin_linearLayout);
        loginTitleLayout = rootView.findViewById(R.id.frame_my_loin_title_linearLayout);
        freeUserPayContainer = rootView.findViewById(R.id.free_user_pay_container);
        vipUserInfoLayout = rootView.findViewById(R.id.vip_user_info_cy);
        functionGridRecycler = rootView.findViewById(R.id.function_grid_recycler);
        userNameText = rootView.findViewById(R.id.frame_my_userName);
        userInfoText = rootView.findViewById(R.id.frame_my_userInfo);
        userAvatarImage = rootView.findViewById(R.id.frame_my_user_image);
        payButton = rootView.findViewById(R.id.frame_pay_button);
        loginRightButton = rootView.findViewById(R.id.frame_my_loin_right_button);
        onlineServiceLayout = rootView.findViewById(R.id.frame_my_onlineservice);
        onlineServiceView = rootView.findViewById(R.id.frame_my_onlineservice_View);
        userInfoSettingLayout = rootView.findViewById(R.id.user_info_setting_ly);
        vipProblemLayout = rootView.findViewById(R.id.fragment_my_vip_problem);
        vipLayout = rootView.findViewById(R.id.frame_my_vip);
        automaticVipLayout = rootView.findViewById(R.id.frame_automatic_vip);
        settingLayout = rootView.findViewById(R.id.frame_my_setting);
        aboutLayout = rootView.findViewById(R.id.frame_my_about);
        automaticVipView = rootView.findViewById(R.id.frame_automatic_vip_view);
        vipDividerView = rootView.findViewById(R.id.frame_view_my_vip);
        automaticVipDividerView = rootView.findViewById(R.id.frame_view_automatic_vip);
        settingRecyclerView = rootView.findViewById(R.id.frame_setting_a_recyclerview);
        renewalPayButton = rootView.findViewById(R.id.renewal_pay);
        nightTopTextImage = rootView.findViewById(R.id.night_top_text_iv);
        loginInfoLayout = rootView.findViewById(R.id.login_info_rly);

        // 设置点击监听器
        renewalPayButton.setOnClickListener(this);
        // Every listener points at this fragment's onClick, which tells views apart by ID.
        freeUserPayContainer.setOnClickListener(this);
        userAvatarImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        loginRightButton.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        vipProblemLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        automaticVipLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        userInfoText.setOnClickListener(this);

        // 初始化心跳动画
        heartbeatAnimator = new HeartbeatAnimator();

        // 设置复制图标
        Drawable copyIcon = ContextCompat.getDrawable(getActivity(), R.drawable.mg_mg_copy_icon);
        // setCompoundDrawables draws a drawable at its own bounds, so the icon is sized to 13dp
        // first. The padding of 10 is in raw pixels.
        int iconSize = DisplayUtil.dip2px(getContext(), 13);
        copyIcon.setBounds(0, 0, iconSize, iconSize);
        userInfoText.setCompoundDrawablePadding(10);
        userInfoText.setCompoundDrawables(null, null, copyIcon, null);

        // 初始化功能网格
        initFunctionGrid();

        // 初始化优惠券弹窗
        initFreePopup(rootView);

        // 请求VIP信息
        requestVipInfo(false);

        // The first member request has already been sent by this point unless the fragment was
        // restored.
        return rootView;
    }

    @Override
    public void onTabSelected() {
        // The status bar is set up again on each tab switch, since other tabs may style it
        // differently.
        super.onTabSelected();

        // 设置沉浸式状态栏
        setupStatusBar();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills the two @Autowired service fields. Until this runs they are null, and
        // refreshMyState falls back to the title-only header.
        RouterManager.getInstance().inject(this);
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setupStatusBar() {
        // Makes the status bar transparent with dark icons; updateTopMargins adds the status-bar
        // height to compensate.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads member info on each resume, so a purchase finished on another screen shows when
        // the user returns.
        refreshVipInfo();
        setupStatusBar();
        // Started here and stopped in onPause, so the animation runs only while the tab is
        // resumed.
        heartbeatAnimator.startHeartbeat(payButton);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the animator from running against payButton while the fragment is not resumed.
        heartbeatAnimator.stopHeartbeat();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean, boolean isForceRequest) {
        // A null bean skips storing and the dialog, but the page is still redrawn from the service
        // below.
        if (vipInfoListBean != null) {
            Logger2.tag("mgpay").log("MyFragment  updateVipData vipInfoListBean : " + vipInfoListBean.toString());

            if (vipInfoListBean.getId() != null) {
                // The member ID is saved under "key_phoneId" on every response that carries one.
                PrefsUtil.getInstance().putString("key_phoneId", vipInfoListBean.getId());
            }

            // The first attribution channel saved is kept; later responses do not overwrite it.
            if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipInfoListBean.getAttrChannel() != null) {
                AppUtils.saveAttrChannel(vipInfoListBean.getAttrChannel());
            }

            boolean shouldShowFreeUser = vipInfoService != null && !vipInfoService.isVip("normal_func");

            // The explanation dialog appears only after a user-forced refresh that still finds no
            // normal_func membership.
            if (isForceRequest && shouldShowFreeUser) {
                new ComplianceDialog(getContext(), "会员未生效说明",
                        "如果您付费后，会员未生效，可点击【我的】-【关于应用】-【客服】与我们联系")
                        .show();
            }
        }

        // Runs whether or not the bean was null, so the header always reflects the service's
        // current info.
        refreshVipInfo();

        // Self-promotion items load after the non-forced request, or after the first forced one
        // in a restored fragment; later refreshes do not reload them.
        if ((!isForceRequest || isRestored) && isAdded()) {
            // Clearing the flag also stops a later requestVipInfo(false) from being skipped.
            isRestored = false;
            loadSelfAdItems();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this fragment, then injects it.
        // This is what supplies mPresenter, which requestVipInfo uses.
        MyFragmentComponent.builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
                .inject(this);
    }
}
