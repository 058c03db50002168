/*
 * Shows the membership purchase screen. It lists subscription packages grouped by pay type, lets
 * the user pick a pay type and a package, and starts payment through the presenter once the
 * agreement is accepted. initData wires the views, reads the intent extras and asks the presenter
 * for normal packages, discount packages and membership info; the VipView callbacks
 * showVipPackages, showDiscountPackages, updateVipInfo and onPaySuccess feed the results back.
 * Selection state lives in payType, the per-type package lists, currentPackages and
 * selectedVipBean, and updateSelectedPackage re-renders the button, agreement text and coupon
 * countdown from them. Closing the screen may lead to an ad page, a coupon popup or a discount
 * dialog, depending on a remote switch.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.ui.adapter.EasypayVipAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;
import com.open.umeng.push.UMengAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdPageUtils;
import unnamed.AppComponent;
import unnamed.AdServiceManager;
import unnamed.ComplianceDialog;
import unnamed.CouponPopupHelper;
import unnamed.DiscountDialog;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.LottieHelper;
import unnamed.Logger2;
import unnamed.PageLauncher;
import unnamed.PayCallback;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.VipComponentBuilder;
import unnamed.VipPayPresenter;
import unnamed.VipService;
import unnamed.VipView;
import unnamed.WxLoginEvent;

/**
 * Registered with the router under this path. The activity is its own click listener for each view
 * given one in initData, and it is the VipView that receives package, membership and payment
 * results.
 */
@Route(path = "/vip/EasypayVipNormalActivity")
public class EasypayVipNormalActivity extends BaseActivity<EasypayVipSecondPresenter> implements View.OnClickListener,
        VipView {

    private String vipUpdateTimeNum;
    private TextView payInfoMessage;
    private LinearLayout payTitleMessageLayout;
    private RelativeLayout loadingLayout;

    /**
     * The package that payment, reports and the coupon countdown use. selectCurrentPackage or an
     * adapter item tap sets it, and it keeps its old value when the current pay type has no
     * packages.
     */
    private VipTypeList.VipTypeListBean selectedVipBean;

    private LottieAnimationView loadingAnimation;


    private HeartbeatAnimator heartbeatAnimator;
    private LottieAnimationView confirmAnimation;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Counts down to the coupon's failure time. setCouponCountdown builds a new one for each live
     * coupon, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private View statusBarView;//状态栏
    /**
     * True when the intent marks the screen as opened from the home pay guide. It pre-checks the
     * agreement box and lets a checked box pay without the agreement pop.
     */
    private boolean isFormHomePayGuide;
    private TextView renewTextView;

    private RelativeLayout wxPayLayout;
    private ImageView wxPayIcon;

    private RelativeLayout aliPayLayout;
    private ImageView aliPayIcon;

    private RelativeLayout hwPayLayout;
    private ImageView hwPayIcon;

    private TextView payButton;
    private ImageView backView;
    private TextView vipDateText;
    private TextView vipInfoText;
    private TextView vipTitleText;
    private TextView vipContentText;
    private RecyclerView recyclerView;
    private EasypayVipAdapter adapter;
    private RelativeLayout couponLayout;
    private TextView couponLeftText;
    private TextView countdownText;
    private CheckBox agreeCheck;
    private Button videoButton;
    /**
     * adCode is the ad slot sent to the reward video page, and closeCode is the slot used after
     * closing. The dealFromPageShowData callbacks set both for the entry page.
     */
    private String adCode;
    private String closeCode;
    private TextView funcThreeText;
    private TextView funcTwoText;
    /**
     * True while the selected package carries an unexpired coupon. onPaySuccess clears the stored
     * coupon only in that case.
     */
    private boolean hasCoupon;
    /**
     * Order id and signing flag from the last onPaySuccess callback. payOrderId goes to the pay
     * result handler in onActivityResult, and onResume acts on pendingSigning.
     */
    private String payOrderId = "";
    boolean pendingSigning = false;
    private String userVipType = "0"; //是否是会员：0,非会员，1,会员，2,会员已到期

    /**
     * "1", "2" and "3" select the wx, ali and hw rows and package lists. Any other value falls
     * back to the wx list in selectCurrentPackage.
     */
    private String payType = "1";//支付类型
    /**
     * Id of the package sent in the last pay request. The membership request made after payment
     * reuses it.
     */
    private String productId = null;
    //是否自动续费：0，不自动续费，1，自动续费
    private String automaticFee = "0";

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipService;


    /**
     * Sent as showType with the pay success event. initFromIntent replaces it with null when the
     * extra is absent.
     */
    private String uMengStr = "no_place";
    /**
     * Goes false when the coupon countdown finishes. After that, pay requests no longer carry the
     * coupon id.
     */
    private boolean couponValid = true;
    /**
     * Entry-page identifiers from the intent. toType drives AdPageUtils and the close handling,
     * and pageFromFunc picks the restore or delete variant of the ad codes.
     */
    private String toType = "";
    private String pageFromFunc = "";
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";
    private boolean showVideoAds = true;

    /**
     * Prefix of the pay button text. refreshVipStatus switches it between the open and renew
     * wording according to membership state.
     */
    private String buyButtonPrefix = "立即开通";

    /**
     * Agreement switch value read in refreshVipStatus. "1" and "2" change which agreement text is
     * drawn and whether the agreement checkbox is shown.
     */
    private String agreementType = "0";


    /**
     * Packages grouped by pay type; one package can sit in several lists. showVipPackages refills
     * them, and handleDiscountSelected refills them with discount packages instead.
     */
    private List<VipTypeList.VipTypeListBean> hwPackages = new ArrayList<>();
    private List<VipTypeList.VipTypeListBean> wxPackages = new ArrayList<>();
    private List<VipTypeList.VipTypeListBean> aliPackages = new ArrayList<>();


    /**
     * The list handed to the adapter. selectCurrentPackage refills it in place from the list for
     * payType and then notifies the adapter.
     */
    private List<VipTypeList.VipTypeListBean> currentPackages = new ArrayList<>();
    /**
     * Holds at most the first discount package from showDiscountPackages. Its size decides whether
     * the discount dialog can show on close.
     */
    private List<VipTypeList.VipTypeListBean> discountPackages = new ArrayList<>();

    /**
     * Tags passed to requestNormalVipMsg. updateVipInfo compares against requestTypeInfo to tell
     * the startup membership fetch from the one made after a payment.
     */
    private int requestTypeInfo = 1;
    private int requestTypePay = 2;

    /**
     * Set once the user accepts the discount dialog. Pay requests then carry showMode
     * closeDiscount and fire an extra analytics event.
     */
    private boolean isDiscountPkg = false;

    /**
     * True when initData received a saved state bundle. The close-ad launch passes its negation.
     */
    private boolean savedState = false;

    /**
     * Cleared after the agreement pop confirms once, so later taps with the box checked pay
     * directly.
     */
    private boolean needsAgreementPop = true;

    /**
     * handleClose finishes only when this is true. handleCloseAction sets it false while the
     * discount dialog is up, so the screen stays open behind the dialog.
     */
    private boolean shouldFinish = true;
    /**
     * Set when the discount dialog reports a choice. The next close then proceeds instead of
     * showing the dialog again.
     */
    private boolean discountShown = false;

    /**
     * Shows each pay row only when its list has packages. The row matching payType gets its
     * checked icon, and the other rows get the unchecked one.
     */
    private void updatePayTypeViews() {
        wxPayLayout.setVisibility(wxPackages.size() > 0 ? View.VISIBLE : View.GONE);
        wxPayIcon.setImageResource(payType.equals("1")
                ? R.drawable.vip_wx_pay_checked
                : R.drawable.vip_pay_uncheck);

        aliPayLayout.setVisibility(aliPackages.size() > 0 ? View.VISIBLE : View.GONE);
        aliPayIcon.setImageResource(payType.equals("2")
                ? R.drawable.vip_ali_pay_checked
                : R.drawable.vip_pay_uncheck);

        hwPayLayout.setVisibility(hwPackages.size() > 0 ? View.VISIBLE : View.GONE);
        hwPayIcon.setImageResource(payType.equals("3")
                ? R.drawable.vip_ali_pay_checked
                : R.drawable.vip_pay_uncheck);
    }

    /**
     * Re-renders everything that depends on the chosen package: pay rows, coupon countdown,
     * agreement text and checkbox, renew note and pay button text. Auto-renew packages
     * (automaticFee "1") use the package's own button text; other packages show a price. A null
     * bean, as before any package has loaded, leaves the screen unchanged.
     */
    private void updateSelectedPackage(VipTypeList.VipTypeListBean bean,
                                       String source) {
        if (bean == null) return;

        updatePayTypeViews();
        setCouponCountdown(bean);

        // Stored so the pay button handler and the countdown finish know whether the package
        // renews automatically.
        automaticFee = bean.getAutomaticFee();

        if (automaticFee != null && automaticFee.equals("1")) {
            // For auto-renew packages the checkbox shows when agreementType is "1" or "2"; for
            // other packages it shows only when agreementType is "1".
            if (agreementType.equals("2") || agreementType.equals("1")) {
                agreeCheck.setVisibility(View.VISIBLE);
            } else {
                agreeCheck.setVisibility(View.GONE);
            }

            setAutomaticText();

            if (bean.getBuyButtonTxt() != null) {
                payButton.setText(bean.getBuyButtonTxt() + "");
            }

            // The renew note is shown only when the package has text for it; otherwise its
            // visibility stays as it was.
            if (bean.getRenewTxt() != null) {
                renewTextView.setVisibility(View.VISIBLE);
                renewTextView.setText(bean.getRenewTxt() + "");
            }

        } else {
            if (agreementType.equals("1")) {
                agreeCheck.setVisibility(View.VISIBLE);
            } else {
                agreeCheck.setVisibility(View.GONE);
            }

            setMembershipText();

            // With an unexpired coupon and a coupon price, the button shows the price after the
            // coupon. For example, presentPrice "30" and couponPrice "10" give 20.0 in the text.
            // An expired coupon or a missing coupon price falls back to the daily price. Both
            // prices must parse as floats.
            if (bean.getCouponUser() != null
                    && bean.getCouponUser().getFailureTime() != null) {

                Long endInTimeNew =
                        DateUtil.getStringToDate(
                                bean.getCouponUser().getFailureTime(),
                                "yyyy-MM-dd HH:mm:ss");

                Date curDate = new Date(System.currentTimeMillis());
                Date dead = new Date(endInTimeNew);

                // Milliseconds left until the coupon fails; zero or negative means it has expired.
                long gain = dead.getTime() - curDate.getTime();

                if (bean.getCouponUser().getCouponPrice() != null && gain > 0) {
                    float discountPrice =
                            Float.parseFloat(bean.getPresentPrice())
                                    - Float.parseFloat(bean.getCouponUser().getCouponPrice());
                    // This branch uses the fixed open wording, not buyButtonPrefix.
                    payButton.setText("立即开通" + discountPrice + "元");
                } else if (bean.getDailyPrice() != null) {
                    payButton.setText(buyButtonPrefix + "(约" + bean.getDailyPrice() + "/天)");
                }
            } else if (bean.getDailyPrice() != null) {
                payButton.setText(buyButtonPrefix + "(约" + bean.getDailyPrice() + "/天)");
            }

            // Packages that do not renew automatically never show the renew note.
            renewTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the agreement switch and the cached membership info, then fills the header texts,
     * buyButtonPrefix and userVipType for one of three states: member, expired ("2") or
     * non-member. Only agreementType changes when vipService or its info is null. initData calls
     * it, and updateVipInfo calls it again when the startup request returns.
     */
    private void refreshVipStatus() {
        agreementType = generalSwitchService.isOpen_Vip_Agreement();

        if (vipService != null && vipService.getVipInfo() != null) {
            // Membership for "normal_func" is tested first, so an active member takes this branch
            // whatever getVip returns.
            if (vipService.isVip("normal_func")) {
                vipInfoText.setVisibility(
                        AppUtils.getCurrentPackageType()
                                == AppUtils.PACKAGE_FOR_DOCMANAGER
                                ? View.GONE : View.VISIBLE);

                String vipStopTimeStr =
                        vipService.getVipInfo().getVipTime();

                if (!TextUtils.isEmpty(vipStopTimeStr)) {
                    Long vipStopTime =
                            DateUtil.getStringToDate(
                                    vipStopTimeStr,
                                    "yyyy-MM-dd HH:mm:ss");

                    String title = getApplication()
                            .getResources()
                            .getString(R.string.vip_title_message);

                    // days counts whole days to the stop time. For 0, the title switches to a
                    // fixed pattern and the slot gets the character 今. Otherwise the number fills
                    // the vip_title_message pattern; for example, 3 gives that text with "3". Any
                    // value up to 7, negatives included, gets an expiry title, and larger values
                    // get the welcome text.
                    int days = DateUtil.getDayNum(vipStopTime);
                    String dayStr = "今";

                    if (days == 0) {
                        title = "会员将在%s天到期";
                    } else {
                        dayStr = String.valueOf(days);
                    }

                    if (days <= 7) {
                        String finalTitle = String.format(
                                Locale.getDefault(),
                                title,
                                String.valueOf(dayStr));

                        vipTitleText.setText(finalTitle);
                        vipContentText.setText("期待为您继续服务");
                    } else {
                        vipTitleText.setText("欢迎加入");
                        vipContentText.setText(
                                getString(R.string.public_app_name));
                    }

                    // Shows the stop date as yyyy-MM-dd. A failure here is printed, and only the
                    // date line is skipped.
                    try {
                        Long endInTimeNew =
                                DateUtil.getStringToDate(
                                        vipStopTimeStr,
                                        "yyyy-MM-dd HH:mm:ss");

                        String suggestTimeStr =
                                new SimpleDateFormat("yyyy-MM-dd")
                                        .format(new Date(endInTimeNew));

                        vipDateText.setText("会员有效期至 " + suggestTimeStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Set whenever the member branch is taken, even when the stop time is empty and
                // the header texts stay unchanged.
                buyButtonPrefix = "立即续费";
                userVipType = "1";

            } else if (vipService.getVipInfo().getVip() != null
                    && vipService.getVipInfo().getVip().equals("2")) {
                // Reached only when getVip returns "2"; null or any other value falls to the
                // non-member texts.
                userVipType = "2";
                vipTitleText.setText("您的会员已到期");
                vipContentText.setText("续费有惊喜");
                vipDateText.setText("只要不虚度时间，就会慢慢更好");
                buyButtonPrefix = "立即续费";
            } else {
                vipTitleText.setText("成为会员");
                vipContentText.setText("享16+会员特权");
                vipDateText.setText("30分钟搞定全天工作");
                buyButtonPrefix = "立即开通";
                userVipType = "0";
            }
        }
    }


    /**
     * A single package stretches the list to full width, and two or more wrap to their content.
     */
    private void setPackageWidth(int size) {
        ViewGroup.LayoutParams layoutParams =
                recyclerView.getLayoutParams();

        if (size == 1) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs for the back key and the back view. It reports the close, then picks what follows from
     * the open_VipPay_showAdOrCoupon switch. "advert" takes the ad path. "coupon" shows the coupon
     * popup unless a live coupon is stored. "advert&coupon" takes the ad path when a live coupon
     * is stored and shows the popup (flag true) otherwise. Any other value runs the no-ad path.
     * The finish comes last so handleCloseAction can keep the screen open.
     */
    private void handleClose() {
        dealFromPageShowData(toType,
                AdPageUtils.PAGE_FROM_CLOSE, showVideoAds);

        reportBehavior("VipMenusellpupClick",
                "close", null, null, null);

        if (generalSwitchService != null
                && generalSwitchService
                .open_VipPay_showAdOrCoupon()
                .equals("advert")) {

            handleCloseAction(true);

        } else if (generalSwitchService != null
                && generalSwitchService
                .open_VipPay_showAdOrCoupon()
                .equals("coupon")) {

            // A stored coupon counts only when its failure time is nonzero, a price is stored and
            // the time is still ahead. For example, a failure time five minutes ahead keeps the
            // popup away.
            long vipFailureTime =
                    PrefsUtil.getInstance()
                            .getLong("vipFailureTime", 0);

            String couponPrice =
                    PrefsUtil.getInstance()
                            .getString("CouponPrice", null);

            // no unexpired coupon stored yet
            if (vipFailureTime == 0
                    || couponPrice == null
                    || vipFailureTime - System.currentTimeMillis() <= 0) {
                CouponPopupHelper.getInstance()
                        .showCouponPopup(false, pageFunction,
                                pageScene, toType, closeCode);
            }

        } else if (generalSwitchService != null
                && generalSwitchService
                .open_VipPay_showAdOrCoupon()
                .equals("advert&coupon")) {

            long vipFailureTime =
                    PrefsUtil.getInstance()
                            .getLong("vipFailureTime", 0);

            String couponPrice =
                    PrefsUtil.getInstance()
                            .getString("CouponPrice", null);

            // an unexpired coupon is already stored
            if (vipFailureTime != 0
                    && couponPrice != null
                    && vipFailureTime - System.currentTimeMillis() > 0) {
                handleCloseAction(true);
            } else {
                CouponPopupHelper.getInstance()
                        .showCouponPopup(true, pageFunction,
                                pageScene, toType, closeCode);
            }

        } else {
            handleCloseAction(false);
        }

        if (shouldFinish) {
            finish();
        }
    }

    /**
     * With showAd, a landing-page toType launches PageLauncher with 3 and closeCode. In the
     * document manager package with a discount package, the first close shows the discount dialog,
     * and once it has been shown the close page opens after one second. Every other case opens the
     * close page after one second. Without showAd, only the discount dialog logic runs, and only
     * for non-landing pages when the user lacks "scan_ocr" membership.
     */
    private void handleCloseAction(boolean showAd) {
        if (showAd) {
            if (AdPageUtils.isLandingPage(toType)) {
                new PageLauncher().launch(
                        CommonApplication.getAppContext(),
                        3,
                        closeCode);

            } else if (AppUtils
                    .getCurrentPackageType()
                    == AppUtils.PACKAGE_FOR_DOCMANAGER
                    && discountPackages.size() > 0) {

                if (!discountShown) {
                    // Keeps the screen open under the dialog; handleClose reads this right after
                    // this method returns.
                    shouldFinish = false;
                    showDiscountDialog();
                } else {
                    shouldFinish = true;

                    // The delayed launch runs after handleClose has finished the activity. It uses
                    // the application context and reads only closeCode, toType and savedState.
                    new Handler().postDelayed(
                            this::openPageForDocManager,
                            1000);
                }

            } else {
                new Handler().postDelayed(
                        this::openPage, 1000);
            }

        } else {
            if (!AdPageUtils.isLandingPage(toType)) {
                if (AppUtils.getCurrentPackageType()
                        == AppUtils.PACKAGE_FOR_DOCMANAGER
                        && vipService != null
                        && !vipService.isVip("scan_ocr")
                        && discountPackages.size() > 0) {

                    if (!discountShown) {
                        shouldFinish = false;
                        showDiscountDialog();
                    } else {
                        shouldFinish = true;
                    }
                }
            }
        }
    }


    /**
     * Hands the entry page to AdPageUtils.dealFromPage, which calls back the method for that page.
     * Each callback here acts only when pageFrom is PAGE_FROM_SHOW_DIALOG, the value
     * initFromIntent passes, so adCode, closeCode and the video button text are settled at start.
     * Calls made with another pageFrom change nothing in these callbacks. Where a page has two
     * variants, pageFromFunc picks restore or delete, and any other value leaves both codes as
     * they were.
     */
    private void dealFromPageShowData(String comeFromPage, int pageFrom,
                                      boolean isShowAd) {
        Logger2.tag(Logger.acan).debug("EasypayVipNormalActivity  dealFromPageShowData comeFromPage  : " + comeFromPage + " pagePalace " + pageFrom + " isShowAd " + isShowAd + " fromPageFunc " + pageFromFunc);
        AdPageUtils.dealFromPage(comeFromPage, pageFrom, isShowAd, new AdPageUtils.AdCallback() {
            @Override
            public void onShowAdPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onSafeBoxPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    adCode = "safe_recover_unlock_video_ad";
                    closeCode = "close_vip_dialog_from_safebox_code";
                    videoButton.setText("看视频免费加密");
                }
            }

            @Override
            public void onPicturePage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        adCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        adCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }

            @Override
            public void onHomeCornerPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "close_vip_dialog_from_home_corner_code";
                }
            }

            @Override
            public void onChangeIconPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    adCode = "change_icon_unlock_video_ad";
                    closeCode = "close_vip_dialog_from_changeicon_code";
                    videoButton.setText("看视频免费更换");
                }
            }

            @Override
            public void onVideoPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        adCode = "video_restore_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        adCode = "video_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onVideoTextCopyPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "close_vip_dialog_from_videotext_copy_code";
                    adCode = "video_text_copy_video_ad";
                }
            }

            @Override
            public void onCommonAdPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onPicturePageSecond() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        adCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        adCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }

            @Override
            public void onScanOcrPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "scan_ocr_vip_close_code";
                    adCode = "scan_ocr_vip_reward_code";
                    videoButton.setText("看视频免费使用");
                }
            }

            @Override
            public void onHdRepairPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    adCode = "hd_repair_unlock_video_ad";
                    closeCode = "close_vip_dialog_from_hd_repair_code";
                    videoButton.setText("看视频免费修复");
                }
            }

            @Override
            public void onMinePage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "close_vip_dialog_from_mine_code";
                }
            }

            @Override
            public void onPicturePageThird() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        adCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        adCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }

            @Override
            public void onHomeEnterPayPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "close_vip_dialog_from_home_enter_pay_code";
                }
            }

            @Override
            public void onRemoveWatermarkPage() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeCode = "close_vip_dialog_from_removewatermark_code";
                    adCode = "video_remove_watermark_video_ad";
                }
            }

            @Override
            public void onVideoPageSecond() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        adCode = "video_restore_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        adCode = "video_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onPicturePageFourth() {
                if (pageFrom == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        adCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        adCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }
        });
    }

    /**
     * Refills currentPackages from the list for payType and picks the package to select. The loop
     * does not stop at a match, so the last package flagged isSelect "1" wins: with items 0 and 2
     * flagged, item 2 is selected. With no flag, the first package is taken. An empty list skips
     * the adapter refresh and returns selectedVipBean unchanged, which may belong to another pay
     * type.
     */
    private VipTypeList.VipTypeListBean selectCurrentPackage() {
        wxPayLayout.setVisibility(wxPackages.size() > 0
                ? View.VISIBLE : View.GONE);

        aliPayLayout.setVisibility(aliPackages.size() > 0
                ? View.VISIBLE : View.GONE);

        hwPayLayout.setVisibility(hwPackages.size() > 0
                ? View.VISIBLE : View.GONE);

        // Cleared before refilling, and the adapter highlight is reset, so no package of the
        // previous pay type stays shown or marked.
        currentPackages.clear();
        adapter.setSelectedPosition(-1);

        // payType "3" takes the hw list, "2" the ali list, and anything else the wx list.
        currentPackages.addAll(payType.equals("3")
                ? hwPackages
                : payType.equals("2")
                ? aliPackages
                : wxPackages);

        if (currentPackages.size() > 0) {
            boolean hasDefault = false;

            for (int i = 0; i < currentPackages.size(); i++) {
                Logger2.tag("wocao")
                        .debug("EasypayVipNormalActivity  getCurrentPackage  getProductName : "
                                + currentPackages.get(i).getProductName());

                if ("1".equals(
                        currentPackages.get(i).getIsSelect())) {

                    Logger2.tag("wocao")
                            .info("EasypayVipNormalActivity  getCurrentPackage  有默认套餐 : "
                                    + currentPackages.get(i).getProductName());

                    selectedVipBean =
                            currentPackages.get(i);

                    adapter.setSelectFirstByDefault(true);
                    hasDefault = true;
                }
            }

            if (!hasDefault) {
                selectedVipBean =
                        currentPackages.get(0);

                adapter.setSelectFirstByDefault(false);

                Logger2.tag("wocao")
                        .info("EasypayVipNormalActivity  getCurrentPackage  无默认套餐，选择第一套 : "
                                + selectedVipBean.getProductName());
            }

            setPackageWidth(currentPackages.size());
            adapter.notifyDataSetChanged();
        }

        return selectedVipBean;
    }

    /**
     * Reads the entry extras into fields, presets the agreement box and the video button, and
     * resolves the ad codes for the entry page. It needs agreeCheck, videoButton and the injected
     * services in place, which is why initData calls it after the view lookups and inject. Absent
     * string extras become null, replacing defaults such as pageStyle "default".
     */
    private void initFromIntent(Intent intent) {
        if (intent != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            vipUpdateTimeNum = getIntent().getStringExtra("vipUpdateTimeNum");
            uMengStr = getIntent().getStringExtra("uMengStr");
            toType = intent.getStringExtra("toType");
            pageFromFunc = intent.getStringExtra("pageFromFunc");
            // When the extras are missing, showVideoAds defaults to true and isFormHomePayGuide to
            // false.
            showVideoAds = intent.getBooleanExtra("showVideoAds", true);
            isFormHomePayGuide = intent.getBooleanExtra("isFormHomePayGuide", false);
            LogUtils.d("isFormHomePayGuide-----" + isFormHomePayGuide);
            agreeCheck.setChecked(isFormHomePayGuide);
            // The video button shows only when showVideoAds is true and, if a scan switch bean
            // exists, isShowScanRewardAdBtn also allows it.
            if (generalSwitchService != null && generalSwitchService.isUse_ScanFunc_Either_Or() != null) {
                videoButton.setVisibility(isShowScanRewardAdBtn(generalSwitchService.isUse_ScanFunc_Either_Or()) && showVideoAds ? View.VISIBLE : View.GONE);
            } else {
                videoButton.setVisibility(showVideoAds ? View.VISIBLE : View.GONE);
            }
            dealFromPageShowData(toType, AdPageUtils.PAGE_FROM_SHOW_DIALOG, showVideoAds);
        }
    }


    /**
     * Makes two link spans. Six characters from start1 open the membership agreement, and eight
     * from start2 open the renewal agreement; these match the lengths of 《会员协议》 and 《会员续费协议》 in
     * setAutomaticText. Both links ignore fast repeat taps and draw in one color without
     * underline. If a setSpan throws, for example on a -1 index, the exception is printed and the
     * string comes back with the spans set so far.
     */
    @NotNull
    private SpannableString createAgreementSpans(String privacyMsg,
                                                 int start1,
                                                 int start2) {

        SpannableString ss = null;

        try {
            ss = new SpannableString(privacyMsg);

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (AppUtils.isFastClick()) return;

                    String targetUrl = getApplication()
                            .getString(R.string.mobile_vip_agreement_url);

                    Utils.navigation(CommonApplication.getAppContext(),
                            "《会员协议》",
                            targetUrl,
                            "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication()
                            .getResources()
                            .getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, start1, start1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (AppUtils.isFastClick()) return;

                    String targetUrl = CommonApplication.getAppContext()
                            .getString(R.string.mobile_automatic_vip_agreement_url);

                    Utils.navigation(CommonApplication.getAppContext(),
                            "会员续费协议",
                            targetUrl,
                            "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication()
                            .getResources()
                            .getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, start2, start2 + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ss;
    }

    /**
     * Makes one link over link.length() characters from startIndex that opens the membership
     * agreement page. Unlike createAgreementSpans it has no try block, so a bad index throws to
     * the caller.
     */
    @NotNull
    private SpannableString createMembershipAgreementSpan(String msg,
                                                          int startIndex,
                                                          String link) {

        SpannableString ss = new SpannableString(msg);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger2.tag(Logger.hbq)
                        .debug("EasypayVipMessageActivity  onClick1111   : ");

                if (AppUtils.isFastClick()) return;

                String agreementUrl = getApplication()
                        .getString(R.string.mobile_vip_agreement_url);

                Utils.navigation(CommonApplication.getAppContext(),
                        "会员协议",
                        agreementUrl,
                        "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(getApplication()
                        .getResources()
                        .getColor(R.color.public_color_3E6496));

                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Translates pageFunction into showType and pageScene into buttonType for analytics; unmatched
     * or null values give empty strings. For example, FUNCTION_IMAGE_PDF with
     * FUNCTIONINFOTYPE_MERGE_PDF yields showType ImageToPDF and buttonType PDFMerge.
     */
    private Map<String, String> getUmengMap() {
        Map<String, String> map = new HashMap<>();

        Logger2.tag("vipUmeng")
                .debug("EasypayVipNormalActivity  getUmengMap  pageFunction : " + pageFunction);

        Logger2.tag("vipUmeng")
                .debug("EasypayVipNormalActivity  getUmengMap  pageScene : " + pageScene);

        String showType = "";
        String buttonType = "";

        if ("FUNCTION_DOCUMENT_SCANNING".equals(pageFunction)) {
            showType = "DocumentScan";
        } else if ("FUNCTION_TEXT_EXTRACTIO".equals(pageFunction)) {
            showType = "TextRecognition";
        } else if ("FUNCTION_IMAGE_PDF".equals(pageFunction)) {
            showType = "ImageToPDF";
        } else if ("FUNCTION_IMAGE_WORD".equals(pageFunction)) {
            showType = "ImageToWord";
        } else if ("FUNCTION_PDF_FORMAT".equals(pageFunction)) {
            showType = "PDFToImage";
        } else if ("FUNCTION_MY_DOCUMENT".equals(pageFunction) || "FUNCTION_SCAN_OCR_SAVE".equals(pageFunction)) {
            showType = "MyDocuments";
        } else if ("FUNCTION_EXAM_TOHANDWRITING".equals(pageFunction)) {
            showType = "ExamToHandwriting";
        } else if ("FUNCTION_PHOTO_TRANSLATE".equals(pageFunction)) {
            showType = "PhotoTranslate";
        } else if ("FUNCTION_PDF_MERGE_FORMAT".equals(pageFunction)) {
            showType = "PDFMerge";
        } else if ("FUNCTION_PRINT_PDF".equals(pageFunction)) {
            showType = "PDFPrint";
        }

        if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF".equals(pageScene) || "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_PDF".equals(pageScene)) {
            buttonType = "ExportPDF";
        } else if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF".equals(pageScene)) {
            buttonType = "PrintPDF";
        } else if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD".equals(pageScene) || "FUNCTIONINFOTYPE_SCANOCR_TXT".equals(pageScene) || "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_WORD".equals(pageScene)) {
            buttonType = "ExportWord";
        } else if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE".equals(pageScene)) {
            buttonType = "SaveImage";
        } else if ("FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY".equals(pageScene)) {
            buttonType = "CopyText";
        } else if ("FUNCTIONINFOTYPE_MERGE_PDF".equals(pageScene)) {
            buttonType = "PDFMerge";
        }

        Logger2.tag("vipUmeng")
                .debug("EasypayVipNormalActivity  getUmengMap  showType : " + showType);

        Logger2.tag("vipUmeng")
                .debug("EasypayVipNormalActivity  getUmengMap  buttonType : " + buttonType);

        map.put("showType", showType);
        map.put("buttonType", buttonType);

        return map;

    }

    /**
     * Binds the adapter to currentPackages in a horizontal list. Tapping an item makes that
     * package the selection and re-renders the screen around it.
     */
    private void initAdapter() {
        adapter = new EasypayVipAdapter(this, currentPackages);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this,
                        LinearLayoutManager.HORIZONTAL,
                        false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new EasypayVipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VipTypeList.VipTypeListBean vipTypeListBean,
                                    int position) {

                selectedVipBean = vipTypeListBean;
                updateSelectedPackage(vipTypeListBean,
                        "packageSelected");
            }
        });
    }

    /**
     * Sets the screen up in a fixed order. Router injection comes before generalSwitchService is
     * read. View lookups come before initFromIntent uses them. The adapter exists before the
     * package requests are made. Then the header is filled from the cached membership info and the
     * show is reported.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedState = true;
        }

        //友盟统计
        UMengAgent.onEvent(
                CommonApplication.getAppContext(),
                "member_popup_show");

        // Must run before any use of generalSwitchService or vipService below.
        RouterManager.getInstance().inject(this);

        heartbeatAnimator = new HeartbeatAnimator();

        recyclerView = findViewById(R.id.easy_vip_recyclerview);
        backView = findViewById(R.id.vip_backView);

        backView.setOnClickListener(this);

        funcThreeText = findViewById(R.id.easypay_func_three_tv);
        funcTwoText = findViewById(R.id.easypay_func_two_tv);

        // Only apps with the restore function relabel the second feature line, and the
        // photo-recovery switch chooses the text.
        if (AppUtils.isHaveRestoreFuncApp()) {
            funcTwoText.setText(
                    generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch()
                            ? "保存重要照片"
                            : AppUtils.getString(R.string.vip_str_title_two));
        }

        vipTitleText = findViewById(R.id.easypay_vip_title_tv);
        vipContentText = findViewById(R.id.easypay_vip_content_tv);
        vipDateText = findViewById(R.id.easypay_vip_date_tv);
        vipInfoText = findViewById(R.id.easypay_vip_info_tv);
        renewTextView = findViewById(R.id.easypay_zdxf_textView);

        wxPayLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        wxPayIcon = findViewById(R.id.easypay_wx_pay_select_ico);

        aliPayLayout = findViewById(R.id.easypay_zfb_pay_linearLayout);
        aliPayIcon = findViewById(R.id.easypay_zfb_pay_select_ico);

        hwPayLayout = findViewById(R.id.easypay_hw_pay_linearLayout);
        hwPayIcon = findViewById(R.id.easypay_hw_pay_select_ico);

        couponLayout = findViewById(R.id.easypay_yhj_rly);
        couponLeftText = findViewById(R.id.easypay_yhj_left_textView);
        countdownText = findViewById(R.id.easypay_yhj_middle_textView);
        payButton = findViewById(R.id.easypay_pay_button);

        videoButton = findViewById(R.id.easypay_video_button);

        loadingLayout = findViewById(R.id.vip_scan_relativeLayout_loading);
        loadingAnimation = findViewById(R.id.vip_scan_loading);
        confirmAnimation = findViewById(R.id.easypay_confirm_anim);

        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        hwPayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);

        payInfoMessage = findViewById(R.id.easypay_pay_info_message);
        agreeCheck = findViewById(R.id.easypay_select_all_check);
        payTitleMessageLayout = findViewById(R.id.easypay_pay_title_message_lyt);
        payTitleMessageLayout.setOnClickListener(this);
        statusBarView = findViewById(R.id.v_status_bar);

        initFromIntent(getIntent());

        // Drawn before refreshVipStatus reads agreementType, so it uses the default "0" until a
        // package selection redraws it.
        setMembershipText();

        showComplianceDialog();

        initAdapter();

        requestVipData();

        // Fills the header from whatever membership info vipService already holds.
        refreshVipStatus();

        // Reported after refreshVipStatus, so userVipType reflects the cached state.
        reportBehavior("VipMenusellpupShow",
                null, null, null, null);
    }

    /**
     * Keeps only the first discount package. An empty result leaves any earlier one in place.
     */
    @Override
    public void showDiscountPackages(List<VipTypeList.VipTypeListBean> discountData) {
        Logger2.tag("wocao")
                .debug("EasypayVipNormalActivity  updateDiscountData  data : " + discountData.size());

        if (discountData.size() > 0) {
            discountPackages.clear();
            discountPackages.add(discountData.get(0));
        }
    }

    /**
     * Ad service results are forwarded and stop here. Request code 4002 goes to the pay presenter
     * with the selected package id and the order id stored by onPaySuccess; that branch needs
     * selectedVipBean to be set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AdServiceManager.REQUEST_CODE
                && resultCode == AdServiceManager.RESULT_CODE) {
            LogUtils.e("MainAd", "  EasypayVipNormalActivity onActivityResult XRouter : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
            return;
        }
        if (requestCode == 4002) {
            VipPayPresenter.getInstance().onPayResult(this, requestCode, resultCode, data,
                    selectedVipBean.getId(), payOrderId,
                    new PayCallback() {
                        @Override
                        public void onResult(String orderId) {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Each pay row sets payType and marks its own icon and background, then re-picks the
        // package from that row's list and re-renders.
        if (v.getId() == R.id.easypay_wx_pay_linearLayout) {
            payType = "1";

            wxPayIcon.setImageResource(R.drawable.vip_wx_pay_checked);
            aliPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_pay_uncheck);

            wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));

            updateSelectedPackage(selectCurrentPackage(), "wxclick");
        } else if (v.getId() == R.id.easypay_zfb_pay_linearLayout) {
            payType = "2";

            aliPayIcon.setImageResource(R.drawable.vip_ali_pay_checked);
            wxPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_pay_uncheck);

            wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));

            updateSelectedPackage(selectCurrentPackage(), "aliclick");
        } else if (v.getId() == R.id.easypay_hw_pay_linearLayout) {
            payType = "3";

            aliPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            wxPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_ali_pay_checked);

            wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));

            updateSelectedPackage(selectCurrentPackage(), "hwclick");
        } else if (v.getId() == R.id.easypay_pay_button) {
            if (selectedVipBean != null) {
                Logger2.tag("wocao").debug("EasypayVipNormalActivity  onClick   : " + selectedVipBean.getProductName());
            }

            //友盟统计点击
            UMengAgent.onEventCount(
                    CommonApplication.getAppContext(),
                    "member_popup_click_pay", getUmengMap());

            // The click was counted above, before this two-second guard, so repeated taps are
            // still counted.
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }

            // Pays at once when the box is checked and either the screen came from the home pay
            // guide or the agreement pop was already confirmed. Otherwise it opens the agreement
            // pop. onVipSuccessEvent pays when a type 1 event arrives on the
            // vip_vipagreementpop_ok tag.
            if (agreeCheck.isChecked() && isFormHomePayGuide) {
                doPayConfirm("agreement");
            } else if (agreeCheck.isChecked() && !needsAgreementPop) {
                doPayConfirm("agreement");
            } else {
                // viptype is 1 only when automaticFee is "1"; null, empty or "0" give 2.
                int viptype = (TextUtils.isEmpty(automaticFee) || !automaticFee.equals("1")) ? 2 : 1;
                RouterManager.getInstance()
                        .build("/vip/EasypayVipAgreementPopActivity")
                        .withInt("viptype", viptype)
                        .navigation(getActivity());
            }

        } else if (v.getId() == R.id.vip_backView) {

            handleClose();

        } else if (v.getId() == R.id.easypay_video_button) {

            if (AppUtils.isFastClick())
                return;

            dealFromPageShowData(toType, AdPageUtils.PAGE_FROM_VIDEO_BUTTON, showVideoAds);

            //友盟统计点击
            UMengAgent.onEventCount(
                    CommonApplication.getAppContext(),
                    "pay_page_free_video_unlock_click", getUmengMap());

            // The ad page receives adCode, toType and pageFromFunc, and this screen finishes
            // behind it. Without a network only a toast shows and the screen stays.
            if (NetWorkUtils.hasNetWork()) {
                RouterManager.getInstance()
                        .build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", adCode)
                        .withString(PrefKeys.KEY_TO_TYPE, toType)
                        .withString("pageFromFunc", pageFromFunc)
                        .navigation(EasypayVipNormalActivity.this);
                finish();

            } else {
                ToastUtils.showShort("打开网络才能用哟!");
            }

        } else if (v.getId() == R.id.easypay_select_all_check || v.getId() == R.id.easypay_pay_title_message_lyt) {
            // Flips the agreement checkbox.
            if (agreeCheck.isChecked()) {
                agreeCheck.setChecked(false);
            } else {
                agreeCheck.setChecked(true);
            }
        }
    }

    /**
     * After a failed payment, offers the coupon popup when the open-vip and pay-fail switches are
     * on and no live coupon time is stored.
     */
    private void checkPayFailCoupon() {
        Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
        Logger2.tag("hbq6").verbose("dateStr===" + dateStr);
        // A stored time of 0, or one already in the past, counts as no coupon.
        boolean couponState = dateStr == 0 || dateStr - System.currentTimeMillis() <= 0 ? false : true;
        Logger2.tag("hbq6").verbose("isHave===" + couponState);
        if (generalSwitchService.isOpenVip()
                && generalSwitchService.isOpen_PayFail_Preferentiallock()) {
            if (!couponState) {
                CouponPopupHelper.getInstance().showCouponPopup(false, pageFunction, pageScene, toType, closeCode);
            }
        }

    }


    /**
     * Builds the pay request for selectedVipBean and hands it to the presenter; the argument is
     * only logged. With no selection nothing happens. An empty product id shows a toast, and so
     * does a missing network. Any exception inside is dropped silently.
     */
    private void doPayConfirm(String isAutomatic) {

        Logger2.tag("mgpay")
                .debug("EasypayVipNormalActivity  payConfirm  fromPage : " + isAutomatic);

        // Called with PAGE_FROM_PAY_CONFIRM, so the callbacks leave the ad codes as they are.
        dealFromPageShowData(toType, AdPageUtils.PAGE_FROM_PAY_CONFIRM, showVideoAds);

        if (NetWorkUtils.hasNetWork()) {
            try {
                Logger2.tag("mgpay")
                        .debug("EasypayVipNormalActivity  payConfirm  mSelectVipBean : " + selectedVipBean);

                if (selectedVipBean != null) {
                    productId = selectedVipBean.getId();

                    Logger2.tag("mgpay")
                            .debug("EasypayVipNormalActivity  payConfirm  vipPackageProductId : " + productId + " payType : " + payType);

                    if (!TextUtils.isEmpty(productId)) {
                        reportBehavior("VipMenusellpupClick", "pay", null,
                                null, null);

                        PayCommentBean commentBean = new PayCommentBean();

                        commentBean.setProductId(productId);

                        // Fills the common request fields; the product id is set again after this
                        // call so the selected id is the one sent.
                        HttpCommonDataUtil.getHttpCommentBean(commentBean);

                        commentBean.setProductId(selectedVipBean.getId() + "");
                        commentBean.setPayType(payType);
                        commentBean.setProductType(selectedVipBean.getProductType());

                        // The coupon id is attached only while couponValid holds, that is, before
                        // the countdown has ended.
                        if (selectedVipBean != null && selectedVipBean.getCouponUser() != null && couponValid) {
                            commentBean.setCouponId(selectedVipBean.getCouponUser().getId() + "");
                        }

                        // Sends automaticFee as the agreement flag; a null value is sent as the
                        // text "null".
                        commentBean.setIsAgreement(selectedVipBean.getAutomaticFee() + "");

                        Logger2.tag("wocao")
                                .info("EasypayVipNormalActivity  payConfirm  isDiscountPkg : " + isDiscountPkg);

                        // Discount packages chosen from the close dialog are tagged so the request
                        // and analytics can tell them apart.
                        if (isDiscountPkg) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(),
                                    "discount_package_popup_click_pay");

                            commentBean.setShowMode("closeDiscount");
                        }

                        mPresenter.requestPayData(this, pageFunction,
                                pageScene, payType, commentBean, 1);
                    } else {
                        ToastUtils.showShort("请选择套餐类型!");
                    }
                }
            } catch (Exception e) {
            }
        } else {
            ToastUtils.showShort("网络连接失败,请连接网络!");
        }
    }

    /**
     * Handles a finished payment. It clears the stored coupon if this package had one, logs the
     * success event and shows a toast, then requests membership info with requestTypePay so that
     * updateVipInfo opens the success screen.
     */
    private void onPaySuccess() {

        if (hasCoupon) {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0);
            PrefsUtil.getInstance().putString("CouponPrice", null);
        }

        Map<String, String> countDataMap = new HashMap<>();
        countDataMap.put("showType", uMengStr);
        UMengAgent.onEventCount(CommonApplication.getAppContext(),
                "vip_pay_success", countDataMap);

        ToastUtils.showShort("支付成功");

        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);

        if (productId != null) {
            commentBean.setProductId(productId);
        }

        if (payType != null) {
            commentBean.setPayType(payType);
        }

        Logger2.tag("mgpay").info("=EasypayVipNormalActivity==paySuccessData====");

        mPresenter.requestNormalVipMsg(commentBean, requestTypePay);
    }

    /**
     * Sends one behavior record with the page context. Click details are added for every behavior
     * except VipMenusellpupShow. If selectedVipBean is null, the exception is swallowed and
     * payType, set after the product fields, is left out too. payStatus and the failure fields are
     * filled only for VipPaySuccess and VipPayFail.
     */
    private void reportBehavior(String behavior, String button, String payStatus,
                                String failReason, String orderNo) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();

        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle(pageStyle);
        functionReportInfo.setUserVip(userVipType);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode("EasypayVipMessageActivity");

        if (!behavior.equals("VipMenusellpupShow")) {
            functionReportInfo.setClickState(button);
            try {
                functionReportInfo.setProductId(selectedVipBean.getId() + "");
                functionReportInfo.setProductName(selectedVipBean.getProductName() + "");
                functionReportInfo.setDuration(selectedVipBean.getDuration() + "");
                functionReportInfo.setPayType(payType);
            } catch (Exception e) {
            }
        }

        if (behavior.equals("VipPaySuccess")) {
            try {
                functionReportInfo.setPayStatus(payStatus + "");
            } catch (Exception e) {
            }
        }

        if (behavior.equals("VipPayFail")) {
            try {
                functionReportInfo.setPayStatus(payStatus + "");
                functionReportInfo.setFailReason(failReason + "");
                functionReportInfo.setOrderNo(orderNo + "");
            } catch (Exception e) {
            }
        }

        // Common request fields are added last, just before sending.
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * Makes the three startup requests with one shared common bean: normal packages, discount
     * packages, and membership info tagged requestTypeInfo.
     */
    private void requestVipData() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);

        mPresenter.requestVipPackageInfo(1, null, commentBean);
        mPresenter.requestDiscountPackageInfo(1, null, commentBean);

        mPresenter.requestNormalVipMsg(commentBean, requestTypeInfo);
    }


    /**
     * Stops the looping loading animation and the coupon countdown so neither keeps running after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
            loadingAnimation = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPayFailed() {
        checkPayFailCoupon();
    }

    @Override
    public Context getActivity() {
        return EasypayVipNormalActivity.this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_vip_normal_activity;
    }

    /**
     * Back goes through the same close flow as the back view. super is not called, so the activity
     * finishes only when handleClose decides to.
     */
    @Override
    public void onBackPressed() {
        handleClose();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Configures the status bar on every resume before calling super.
     */
    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        // A payment that needs signing opens the signing screen on return, unless the user already
        // has "scan_ocr" membership, in which case a toast shows instead. Either way the screen
        // finishes.
        if (pendingSigning && vipService != null && !vipService.isVip("scan_ocr")) {
            RouterManager.getInstance()
                    .build("/vip/EasypaySigningActivity")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle)
                    .navigation(getActivity());
            finish();
        } else {
            if (pendingSigning) {
                ToastUtils.showShort("您已经成为尊贵的会员，让我为您服务吧!");
                finish();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Records the order id and signing flag. Only a payment that needs neither signing nor pending
     * confirmation is treated as done here; onResume handles the signing case.
     */
    @Override
    public void onPaySuccess(String orderId, boolean needSigning, boolean isPending) {
        payOrderId = orderId;
        pendingSigning = needSigning;
        if (!needSigning && !isPending) {
            onPaySuccess();
        }
    }

    /**
     * loadingAnimation is null after onDestroy, hence the check.
     */
    @Override
    public void hideLoading() {
        Logger2.tag(Logger.hbq).debug("EasypayVipMessageActivity  hideLoading   : ");
        loadingLayout.setVisibility(View.GONE);
        if (loadingAnimation != null)
            LottieHelper.stopAnimation(this, loadingAnimation, "vip_loading.json");

    }

    /**
     * Only type 1 pays. The box is checked first, and needsAgreementPop is cleared so later pay
     * taps with the box checked go straight to payment.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onVipSuccessEvent(EventMessage message) {
        LogUtils.d("welogin EasypayVipNormalActivity  onVipSuccessEvent message.type: " + message.type);
        if (message.type == 1) {
            agreeCheck.setChecked(true);
            doPayConfirm("agreement");
            needsAgreementPop = false;
        }
    }

    /**
     * On a successful login the box is checked. Payment starts, and the login is reported, only if
     * stored user info is present.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "login_wx_ok")
    public void onWxLoginStatusEvent(WxLoginEvent event) {
        LogUtils.d("welogin EasypayVipNormalActivity  onWxLoginStatusEvent : " + event.success);
        if (event.success) {
            agreeCheck.setChecked(true);
            WxUserInfoResponse userInfo = LoginInfoUtil.getUserInfo();
            if (userInfo != null) {
                ToastUtils.showShort("登录成功");
                FunctionReportUtils.getInstance().reportLoginInfo(userInfo.openid);
                doPayConfirm("onWxLoginStatusEvent");
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        VipComponentBuilder
                .getInstance()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Shows the overlay and plays the loading animation. The listener replays it whenever it ends,
     * so it loops until hideLoading stops it.
     */
    @Override
    public void showLoading() {
        Logger2.tag(Logger.hbq).debug("EasypayVipMessageActivity  showLoading   : ");
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieHelper.playAnimation(EasypayVipNormalActivity.this, loadingAnimation, "vip_loading.json");
                super.onAnimationEnd(animation);
            }
        });

        LottieHelper.playAnimation(this, loadingAnimation, "vip_loading.json");
    }

    /**
     * Splits the packages into the pay-type lists by substring match on getPayType, so "12" lands
     * in both the wx and ali lists; each getPayType must be non-null. The ali type becomes the
     * default when it has any package, otherwise wx; hw is never the default. An empty result
     * changes nothing.
     */
    @Override
    public void showVipPackages(List<VipTypeList.VipTypeListBean> data) {
        Logger2.tag("wocao")
                .debug("EasypayVipNormalActivity  updateData  data : " + data.size());

        if (data.size() > 0) {
            wxPackages.clear();
            aliPackages.clear();
            hwPackages.clear();

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getPayType().contains("1")) {
                    wxPackages.add(data.get(i));
                }

                if (data.get(i).getPayType().contains("2")) {
                    aliPackages.add(data.get(i));
                }

                if (data.get(i).getPayType().contains("3")) {
                    hwPackages.add(data.get(i));
                }
            }

            if (aliPackages.size() > 0) {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            } else {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            }

            payType = aliPackages.size() > 0 ? "2" : "1";

            updateSelectedPackage(selectCurrentPackage(), "updateData");
        }
    }

    /**
     * Needs a discount package, and both callers check that discountPackages is not empty. The
     * dialog's choice comes back in handleDiscountSelected.
     */
    private void showDiscountDialog() {
        DiscountDialog discountDialog = new DiscountDialog(EasypayVipNormalActivity.this, discountPackages.get(0));
        discountDialog.setOnSelectListener(this::handleDiscountSelected);
        discountDialog.show();
    }

    /**
     * Decides whether the scan reward video button shows, from the stored scan count and the
     * switch limits. The button hides only when the count has reached both limits: with total 5
     * and daily 3, a count of 4 shows it and 5 hides it. A null switch bean hides it. recordCount
     * is read before the reset below, so the comparison uses the old count.
     */
    private static boolean isShowScanRewardAdBtn(GeneralatachBeanInfo switchs) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        String countKey = PrefKeys.KEY_SCAN_RECORD_COUNT;
        int recordCount = prefs.getInt(countKey, 0);
        boolean show = false;
        if (switchs != null) {
            // When the daily limit is positive and the stored use time is today, the time is
            // refreshed and the stored count is reset to 0.
            if (switchs.getDailyScanCount() > 0
                    && DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("key_use_scan_func_time", 0))) {
                PrefsUtil.getInstance().putLong("key_use_scan_func_time", System.currentTimeMillis());
                prefs.putInt(countKey, 0);
            }

            if (switchs.getTotalScanCount() <= recordCount && switchs.getDailyScanCount() <= recordCount) {
                show = false;
            } else {
                show = true;
            }
            Logger2.tag("scanRecord").debug("EasypayVipNormalActivity  isShowScanRewardAdBtn  recordCount  : " + recordCount);
            Logger2.tag("scanRecord").debug("EasypayVipNormalActivity  isShowScanRewardAdBtn    : " + show);
        }
        return show;
    }

    /**
     * Marks the dialog as shown whatever the choice. On accept, the discount packages replace the
     * normal pay-type lists, isDiscountPkg is set for the pay request, and the default pay type
     * and selection are chosen as in showVipPackages.
     */
    private void handleDiscountSelected(boolean isSelect) {
        Logger2.tag("wocao")
                .debug("EasypayVipNormalActivity  discountSelected isSelect   : "
                        + isSelect + " discountData.size() " + discountPackages.size());

        discountShown = true;
        // An accept with no discount packages does nothing beyond marking the dialog shown.
        if (isSelect && discountPackages.size() > 0) {
            wxPackages.clear();
            aliPackages.clear();
            hwPackages.clear();
            isDiscountPkg = true;

            for (int i = 0; i < discountPackages.size(); i++) {
                if (discountPackages.get(i).getPayType().contains("1")) {
                    wxPackages.add(discountPackages.get(i));
                }

                if (discountPackages.get(i).getPayType().contains("2")) {
                    aliPackages.add(discountPackages.get(i));
                }

                if (discountPackages.get(i).getPayType().contains("3")) {
                    hwPackages.add(discountPackages.get(i));
                }
            }

            if (aliPackages.size() > 0) {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            } else {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            }

            payType = aliPackages.size() > 0 ? "2" : "1";

            updateSelectedPackage(selectCurrentPackage(), "discountSelected");
        }
    }


    /**
     * Shows the compliance notice only when its switch is on and the user lacks "normal_func"
     * membership; a null service skips it.
     */
    private void showComplianceDialog() {
        if (generalSwitchService != null && generalSwitchService.Open_Vip_Compliance_Prompt_Huawei()
                && vipService != null && !vipService.isVip("normal_func")) {
            ComplianceDialog complianceDialog = new ComplianceDialog(this,
                    "会员开通须知",
                    "1\u3001\u5982\u679c\u60a8\u4e3b\u8981\u662f\u60f3\u83b7\u53d6App\u4e2d\u7684\u3010\u56fe\u7247/\u89c6\u9891\u4fdd\u5b58\u3011\u7684\u4f1a\u5458\u529f\u80fd\uff0c\u8bf7\u60a8\u5728\u626b\u63cf\u5217\u8868\u4e2d\u201c\u70b9\u51fb-\u67e5\u770b-\u9884\u89c8\u201d\u76f8\u5e94\u7684\u56fe\u7247/\u89c6\u9891\uff0c\u5e76\u8bc4\u4f30\u662f\u5426\u6ee1\u610f\u6548\u679c\\n\n2\u3001\u5982\u679c\u60a8\u6ee1\u610f\u4e8e\u626b\u63cf\u5217\u8868\u4e2d\u56fe\u7247/\u89c6\u9891\u7684\u6574\u4f53\u6216\u90e8\u5206\u6548\u679c\uff0c\u8bf7\u518d\u8fdb\u884c\u4f1a\u5458\u5f00\u901a\u3002\\n\n3\u3001\u5982\u679c\u60a8\u4e0d\u6ee1\u610f\u626b\u63cf\u5217\u8868\u4e2d\u56fe\u7247/\u89c6\u9891\u7684\u4efb\u4f55\u6548\u679c\uff0c\u5546\u5bb6\u4e0d\u5efa\u8bae\u60a8\u5f00\u901a\u4f1a\u5458\u3002\\n\n4\u3001\u5982\u679c\u60a8\u4e3b\u8981\u60f3\u83b7\u53d6App\u7684\u5176\u5b83\u4f1a\u5458\u529f\u80fd\uff0c\u540c\u6837\u8bf7\u60a8\u52a1\u5fc5\u5148\u786e\u8ba4\u6548\u679c\u662f\u5426\u6ee1\u610f\uff0c\u6ee1\u610f\u540e\u518d\u5f00\u901a\u3002\\n\n5\u3001\u6570\u636e\u7684\u67e5\u627e\u51fa\u7684\u626b\u63cf\u7ed3\u679c\u5177\u6709\u6982\u7387\u6027\uff0c\u5177\u4f53\u627e\u5230\u7684\u7ed3\u679c\u8bf7\u4ee5\u5f53\u524d\u626b\u63cf\u7ed3\u679c\u4e3a\u51c6\u3002\u82e5\u60a8\u53d1\u73b0\u4e86\u8981\u627e\u5230\u7684\u6570\u636e\uff0c\u8bf7\u5c3d\u5feb\u4fdd\u5b58\u3002\\n\n6\u3001\u9274\u4e8e\u7528\u6237\u5df2\u77e5\u6089\u4ee5\u4e0a\u7684\u63d0\u9192\u5185\u5bb9\uff0c\u90a3\u4e48\u5219\u8868\u793a\u3010\u5f00\u901a\u4f1a\u5458\u3011\u7684\u884c\u4e3a\uff0c\u662f\u7531\u7528\u6237\u4e2a\u4eba\u81ea\u7531\u8bc4\u4f30\u548c\u81ea\u4e3b\u51b3\u5b9a\u7684\u7ed3\u679c\u3002\\n                       ");
            complianceDialog.show();
        }
    }

    /**
     * The confirm animation plays only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        LottieHelper.playAnimation(this, confirmAnimation, "vip_flash_light_anim.json");
    }

    @Override
    public void onStop() {
        super.onStop();
        LottieHelper.stopAnimation(this, confirmAnimation, "vip_flash_light_anim.json");
    }

    /**
     * Caches the membership info and status, and saves the attribution channel only when none is
     * saved yet. Then it either refreshes the header for the startup fetch or, after a payment,
     * opens the success screen with the stop time and page context and finishes.
     */
    @Override
    public void updateVipInfo(VipInfoList.VipInfoListBean vipInfoListBean, int requestType) {
        PrefsUtil.getInstance().putObject("key_normal_vip_info", vipInfoListBean);
        AppUtils.saveNormalVipStatus(vipInfoListBean.getVip());

        if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipInfoListBean.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipInfoListBean.getAttrChannel());
        }

        // requestTypeInfo marks the startup fetch; any other value is treated as the fetch made
        // after payment.
        if (requestType == requestTypeInfo) {

            refreshVipStatus();

        } else {

            Intent intent = new Intent(EasypayVipNormalActivity.this, EasypayVipNormalSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipInfoListBean.getVipTime());
            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Shows the coupon row and starts a countdown when the package's coupon fails in the future.
     * For example, a failure time two hours ahead gives gain 7,200,000 ms, ticking each second.
     * Otherwise hasCoupon is cleared and the row hidden.
     */
    private void setCouponCountdown(VipTypeList.VipTypeListBean bean) {
        if (bean.getCouponUser() != null && bean.getCouponUser().getFailureTime() != null) {
            Long endInTimeNew = DateUtil.getStringToDate(bean.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            Date dead = new Date(endInTimeNew);
            long gain = dead.getTime() - curDate.getTime();
            if (gain > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                hasCoupon = true;
                if (bean.getCouponUser() != null && bean.getCouponUser().getCouponPrice() != null) {
                    couponLeftText.setText("立减¥" + bean.getCouponUser().getCouponPrice());
                }

                // startCountDown only builds the timer; it is started just below.
                startCountDown(gain);

                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            } else {
                hasCoupon = false;
                couponLayout.setVisibility(View.GONE);
            }

        } else {
            hasCoupon = false;
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the non-renew agreement text with a link over 《会员协议》: vip_info3_message when
     * agreementType is "1", vip_info_message otherwise.
     */
    private void setMembershipText() {
        String tipsStr;
        if (!TextUtils.isEmpty(agreementType) && agreementType.equals("1")) {
            tipsStr = String.format(Locale.getDefault(),
                    getApplication().getResources().getString(R.string.vip_info3_message));
        } else {
            tipsStr = String.format(Locale.getDefault(),
                    getApplication().getResources().getString(R.string.vip_info_message));
        }

        String matchingStr = "《会员协议》";
        // indexOf gives the link start, and the span covers the six characters of matchingStr.
        int mMembershipAgreement = tipsStr.indexOf(matchingStr);
        SpannableString sps = createMembershipAgreementSpan(tipsStr, mMembershipAgreement, matchingStr);
        if (sps != null) {
            payInfoMessage.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoMessage.setText(sps);
            payInfoMessage.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Draws the renew agreement text, with links over both agreement names found in it:
     * vip_info4_message when agreementType is "1" or "2", vip_info2_message otherwise.
     */
    private void setAutomaticText() {
        String tipsStr = getApplication().getResources().getString(R.string.vip_info2_message);
        if (!TextUtils.isEmpty(agreementType) && agreementType.equals("1") || agreementType.equals("2")) {
            tipsStr = getApplication().getResources().getString(R.string.vip_info4_message);
        }

        tipsStr = String.format(Locale.getDefault(), tipsStr);
        String matchingStr = "《会员协议》";
        int mMembershipAgreement = tipsStr.indexOf(matchingStr);
        String matchingStr2 = "《会员续费协议》";
        int mAutomaticAgreement = tipsStr.indexOf(matchingStr2);
        SpannableString sps = createAgreementSpans(tipsStr, mMembershipAgreement, mAutomaticAgreement);
        if (sps != null) {
            payInfoMessage.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoMessage.setText(sps);
            payInfoMessage.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only builds the timer; setCouponCountdown starts it. Each tick shows the remaining time. At
     * the end, the button text drops the coupon price, the coupon row hides and couponValid goes
     * false.
     */
    private void startCountDown(long gain) {
        countDownTimer = new CountDownTimer(gain, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                @SuppressLint("SimpleDateFormat") String date =
                        DateUtil.formatDateTime(millisUntilFinished);
                countdownText.setText(date);
            }

            @Override
            public void onFinish() {
                countdownText.setText("00:00:00");
                // The button text is restored only when a daily price exists; auto-renew packages
                // get their own button text instead.
                if (selectedVipBean != null && selectedVipBean.getDailyPrice() != null) {
                    if (automaticFee != null && automaticFee.equals("1")) {
                        if (selectedVipBean.getBuyButtonTxt() != null) {
                            payButton.setText(selectedVipBean.getBuyButtonTxt() + "");
                        }
                    } else {
                        payButton.setText(buyButtonPrefix + "(约" + selectedVipBean.getDailyPrice() + "/天)");
                    }
                }

                couponLayout.setVisibility(View.GONE);
                couponValid = false;
                this.cancel();
            }
        };
    }

    // Opens the close-ad page after the dialog closes (document manager package)
    private void openPageForDocManager() {
        // The fifth argument is false when the activity was rebuilt from a saved state.
        PageLauncher.launch(
                CommonApplication.getAppContext(),
                closeCode,
                toType,
                true, !savedState,
                null);
    }

    // Opens the close-ad page after the dialog closes
    private void openPage() {
        PageLauncher.launch(
                CommonApplication.getAppContext(),
                closeCode,
                toType,
                true, !savedState,
                null);
    }
}
