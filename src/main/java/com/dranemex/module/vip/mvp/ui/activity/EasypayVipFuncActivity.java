/*
 * Runs the membership purchase page. It shows the user's member state, lists purchasable packages
 * grouped by pay type, runs coupon countdowns and agreement consent, and sends orders through the
 * presenter. initData binds views, reads the launch extras, then asks the presenter for packages,
 * the discount package and member info. The answers come back through showVipPackages,
 * showDiscountPackages and updateVipInfo, which fill the per-pay-type lists and redraw through
 * getCurrentPackage and updatePackageView. payType, selectedPackage, automaticFee, agreementStatus
 * and couponValid are shared state that these redraws, the pay button and payConfirm all read. A
 * completed payment reaches onPaySuccess, which refreshes member info with PAY_SUCCESS_REFRESH so
 * updateVipInfo opens the success screen; leaving through the back key or the close view goes
 * through handleExitClick, which may show an ad, a coupon popup or the discount dialog instead of
 * just closing.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import unnamed.AdServiceManager;
import unnamed.AppComponent;
import unnamed.ComplianceDialog;
import unnamed.CouponPopupHelper;
import unnamed.DiscountDialog;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.FlagHolder2;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.Logger2;
import unnamed.LottieHelper;
import unnamed.PageLauncher;
import unnamed.PayCallback;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.VipComponentBuilder;
import unnamed.VipPayPresenter;
import unnamed.VipService;
import unnamed.VipView;
import unnamed.WxLoginEvent;

/**
 * @module 会员开通
 */

@Route(path = "/vip/EasypayVipFuncActivity")
public class EasypayVipFuncActivity extends BaseActivity<EasypayVipSecondPresenter> implements View.OnClickListener, VipView {

    /**
     * 顶部开通文字
     */
    private TextView titleTextView;
    /**
     * 顶部充值内容
     */
    private TextView contentTextView;
    /**
     * 顶部日期显示
     */
    private TextView dateTextView;
    /**
     * 会员信息显示
     */
    private TextView infoTextView;
    private TextView funcThreeText;
    private TextView funcTwoText;
    private ImageView backView;
    /**
     * 获取切换开关数据
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * 会员信息服务
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    //自动续费
    private TextView renewTextView;
    /**
     * 微信支付布局
     */
    private RelativeLayout wxPayLayout;
    /**
     * 微信选择按钮
     */
    private ImageView wxPayIcon;
    /**
     * 支付宝支付布局
     */
    private RelativeLayout aliPayLayout;
    /**
     * 支付宝单选按钮
     */
    private ImageView aliPayIcon;

    //华为支付布局
    private RelativeLayout hwPayLayout;

    //华为支付图标
    private ImageView hwPayIcon;
    /**
     * 优惠劵布局
     */
    private RelativeLayout couponLayout;
    /**
     * 优惠券文字1
     */
    private TextView couponLeftText;
    /**
     * 优惠券文字2
     */
    private TextView couponMiddleText;


    //立即开通按钮
    private TextView payButton;
    /**
     * Shown or hidden in readIntentData from showVideoAds and the scan reward check;
     * dealPageShowData replaces its label for some source pages.
     */
    private Button videoButton;
    private View statusBarView;
    //记录全屏激励广告code值
    private String unlockAdCode;
    /**
     * Ad codes chosen by dealPageShowData from the source page. unlockAdCode goes to the reward
     * video route from the video button, and closeAdCode goes to the coupon popup and the
     * PageLauncher calls on exit. Both stay null until a matching source-page hook sets them.
     */
    private String closeAdCode;
    /**
     * Set by updateCouponState while a live coupon is displayed; onPaySuccess clears the stored
     * coupon prefs only when this is true.
     */
    private boolean couponShown = false;
    /**
     * Channel id from the last pay callback. It is saved across recreation in onSaveInstanceState
     * and passed to the hw pay result handler in onActivityResult.
     */
    private String payCallbackCode = "";
    /**
     * 微信相关变量
     */
    boolean needSigning = false;
    /**
     * Sent as the user VIP field in every report. updateVipStatusView sets it to 1 for an active
     * member, to 2 when getVip() is "2", and to 0 otherwise.
     */
    private String userVipState = "0";//用户会员状态 0 普通用户  1  普通会员   2 普通会元到期
    /**
     * Picks which of the three package lists getCurrentPackage shows, and is sent with the order.
     * showVipPackages and onDiscountSelected default it to 2 when any package offers pay code 2,
     * otherwise to 1.
     */
    private String payType = "1";//1为微信 2为支付宝 3为华为
    /**
     * Filled from selectedPackage in payConfirm and saved in onSaveInstanceState, so the hw pay
     * result can still name the product after the activity is recreated.
     */
    private String productId = null;//商品id
    /**
     * Copied from the shown package in updatePackageView. "1" switches the page to the two-link
     * agreement text, the server's button text and the renew label, and makes the agreement popup
     * open with viptype 1.
     */
    private String automaticFee = "0";//是否自动续费套餐

    private String vipUpdateTime;
    //友盟统计部分
    private String uMengStr = "no_place";
    /**
     * Cleared when the coupon countdown finishes; payConfirm attaches the coupon id only while
     * this stays true.
     */
    private boolean couponValid = true;
    //返回后的推广页面
    private String toType = "";
    /**
     * Launch extra that, together with toType, decides in dealPageShowData which restore or delete
     * ad codes and video button text apply. It is also forwarded to the reward video route.
     */
    private String pageFromFunc = "";
    /**
     * 会员相关变量
     */
    //功能内置key
    private String pageFunction = null;
    //支付场景key
    private String pageScene = null;
    //支付页面风格样式key
    private String pageStyle = "default";
    /**
     * Shown only for the PDF-to-Word functions, when the free trial switch is on, the free
     * conversion pref is still unused and the user lacks scan access.
     */
    private TextView convertButton;
    //是否显示视频广告
    private boolean showVideoAds = true;
    //按钮文案：会员或会员已到期时显示立即续费，普通用户显示立即开通
    private String payLabel = "立即开通";
    //用户协议的状态及是否首次显示弹窗
    private String agreementStatus = "0";

    /**
     * Consent box. It is visible for auto-renew packages when agreementStatus is "1" or "2", and
     * for other packages only when it is "1". Being checked is not enough to pay until
     * agreementUnconfirmed turns false.
     */
    private CheckBox agreementCheck;

    /**
     * 华为支付套餐列表
     */
    private List<VipTypeList.VipTypeListBean> hwPayPackages = new ArrayList<>();


    /**
     * 微信支付套餐列表
     */
    private List<VipTypeList.VipTypeListBean> wxPackages = new ArrayList<>();

    /**
     * 支付宝套餐列表
     */
    private List<VipTypeList.VipTypeListBean> aliPackages = new ArrayList<>();

    private TextView payInfoText;

    /**
     * 当前显示的套餐列表
     */
    private List<VipTypeList.VipTypeListBean> currentPackages = new ArrayList<>();


    /**
     * Holds at most the first package from the last non-empty discount response.
     * showDiscountDialog reads element 0, so its callers first check that the list is non-empty.
     */
    private List<VipTypeList.VipTypeListBean> discountPackages = new ArrayList<>();//折扣套餐
    private RelativeLayout topLayout;

    /**
     * 套餐列表
     */
    private RecyclerView recyclerView;

    /**
     * 套餐列表组适配器
     */
    private EasypayVipAdapter adapter;

    private RelativeLayout loadingLayout;

    private LottieAnimationView loadingView;
    private LinearLayout payTitleLayout;

    /**
     * 优惠券倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * 当前选中的套餐类型
     */
    private VipTypeList.VipTypeListBean selectedPackage;

    /**
     * Flag values passed to requestNormalVipMsg and handed back to updateVipInfo. REFRESH_INFO
     * redraws the member header; any other value, such as PAY_SUCCESS_REFRESH, opens the success
     * screen and finishes.
     */
    private int REFRESH_INFO = 1;
    private int PAY_SUCCESS_REFRESH = 2;


    /**
     * Set once the discount dialog has returned either choice. After that, a later exit no longer
     * reopens the dialog and lets the page finish.
     */
    private boolean discountSelected = false;//折扣弹窗是否已作出选择
    /**
     * True after the user accepts the discount package. payConfirm then marks the order with show
     * mode closeDiscount and logs a separate UMeng event.
     */
    private boolean isDiscountPkg = false;//是否是折扣套餐
    /**
     * True when the activity was rebuilt from saved state; the post-ad launches pass its negation
     * to PageLauncher.
     */
    private boolean restored = false;
    /**
     * Starts true and is cleared only in onVipSuccessEvent. Until the agreement popup has
     * confirmed once, every pay tap opens the popup even if the box is checked.
     */
    private boolean agreementUnconfirmed = true;
    /**
     * Read at the end of handleExitClick. handleFinishAction sets it false while the discount
     * dialog is showing, so the page stays open behind the dialog.
     */
    private boolean finishOnExit = true;

    private HeartbeatAnimator activityHelper;
    private LottieAnimationView confirmAnimView;

    /**
     * Fires the three presenter requests that fill the page, each with a common request bean.
     * Results arrive in showVipPackages, showDiscountPackages and updateVipInfo with REFRESH_INFO.
     * initPackageAdapter has to run first, because the package callback draws through the adapter.
     */
    private void loadPackageData() {
        PayCommentBean pay = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(pay);
        mPresenter.requestVipPackageInfo(1, null, pay);
        mPresenter.requestDiscountPackageInfo(1, null, pay);
        mPresenter.requestNormalVipMsg(pay, REFRESH_INFO);
    }

    /**
     * Offers the first discount package, and the choice lands in onDiscountSelected. Both callers
     * check that discountPackages is non-empty, since get(0) would throw otherwise.
     */
    private void showDiscountDialog() {
        Logger2.tag("wocao").debug("EasypayVipFuncActivity  showDiscountDialog   : " + discountPackages.get(0).toString());
        DiscountDialog dialog = new DiscountDialog(this, discountPackages.get(0));
        dialog.setOnSelectListener(isSelect -> onDiscountSelected(isSelect));
        dialog.show();
    }

    /**
     * Shows the purchase notice only when the compliance switch is on and the user is not a
     * normal_func member; a null service on either side skips it.
     */
    private void showComplianceDialog() {
        if (generalSwitchService != null && generalSwitchService.Open_Vip_Compliance_Prompt_Huawei()) {
            if (vipInfoService != null && !vipInfoService.isVip("normal_func")) {
                new ComplianceDialog(this, "会员开通须知",
                        "1、如果您主要是想获取App中的【图片/视频保存】的会员功能，请您在扫描列表中“点击-查看-预览”相应的图片/视频，并评估是否满意效果\\n\n" +
                                "2、如果您满意于扫描列表中图片/视频的整体或部分效果，请再进行会员开通。\\n\n" +
                                "3、如果您不满意扫描列表中图片/视频的任何效果，商家不建议您开通会员。\\n\n" +
                                "4、如果您主要想获取App的其它会员功能，同样请您务必先确认效果是否满意，满意后再开通。\\n\n" +
                                "5、数据的查找出的扫描结果具有概率性，具体找到的结果请以当前扫描结果为准。若您发现了要找到的数据，请尽快保存。\\n\n" +
                                "6、鉴于用户已知悉以上的提醒内容，那么则表示【开通会员】的行为，是由用户个人自由评估和自主决定的结果。\\n                       ").show();
            }
        }
    }


    /**
     * 更新优惠券
     */
    private void updateCouponState(VipTypeList.VipTypeListBean currentPackage) {
        // A coupon is shown only if it has a failure time in the future. For example, a failure
        // time one hour ahead gives diffMillis 3,600,000 and starts a countdown of that length. A
        // past time or a missing coupon hides the layout and clears couponShown.
        if (currentPackage.getCouponUser() != null && currentPackage.getCouponUser().getFailureTime() != null) {

            Long dateValue = DateUtil.getStringToDate(currentPackage.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss");
            Date now = new Date(System.currentTimeMillis());
            Date end = new Date(dateValue);
            long diffMillis = end.getTime() - now.getTime();
            if (diffMillis > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                couponShown = true;
                if (currentPackage.getCouponUser() != null && currentPackage.getCouponUser().getCouponPrice() != null) {
                    couponLeftText.setText("立减¥" + currentPackage.getCouponUser().getCouponPrice());
                }
                // startCountDown cancels any previous timer and only builds the new one, so the
                // start call below is what begins the ticking.
                startCountDown(diffMillis);
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            } else {
                couponShown = false;
                couponLayout.setVisibility(View.GONE);
            }
        } else {
            couponShown = false;
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新支付方式选择
     */
    private void updatePayTypeSelection() {
        // Each pay option is visible only if its list has packages, and its icon shows as checked
        // when payType matches its code.
        wxPayLayout.setVisibility(wxPackages.size() > 0 ? View.VISIBLE : View.GONE);
        wxPayIcon.setImageResource(payType.equals("1") ? R.drawable.vip_wx_pay_checked : R.drawable.vip_pay_uncheck);
        aliPayLayout.setVisibility(aliPackages.size() > 0 ? View.VISIBLE : View.GONE);
        aliPayIcon.setImageResource(payType.equals("2") ? R.drawable.vip_ali_pay_checked : R.drawable.vip_pay_uncheck);
        hwPayLayout.setVisibility(hwPayPackages.size() > 0 ? View.VISIBLE : View.GONE);
        hwPayIcon.setImageResource(payType.equals("3") ? R.drawable.vip_ali_pay_checked : R.drawable.vip_pay_uncheck);

    }

    /**
     * 更新套餐信息面
     */
    private void updatePackageView(VipTypeList.VipTypeListBean currentPackage, String from) {
        // Redraws everything tied to one package. A null package, as getCurrentPackage returns
        // before any data has arrived, leaves the view unchanged.
        if (currentPackage == null) return;

        updatePayTypeSelection();
        updateCouponState(currentPackage);

        automaticFee = currentPackage.getAutomaticFee();
        // Auto-renew packages show the two-link agreement text, the server's button text and the
        // renew label. Other packages fall through to the single-link text and a price-based
        // label.
        if (automaticFee != null && automaticFee.equals("1")) {//自动续费套餐
            if (agreementStatus.equals("2") || agreementStatus.equals("1")) {
                agreementCheck.setVisibility(View.VISIBLE);
            } else {
                agreementCheck.setVisibility(View.GONE);
            }
            updateAgreementText();
            if (currentPackage.getBuyButtonTxt() != null) {
                payButton.setText(currentPackage.getBuyButtonTxt() + "");
            }
            if (currentPackage.getRenewTxt() != null) {
                renewTextView.setVisibility(View.VISIBLE);
                renewTextView.setText(currentPackage.getRenewTxt() + "");
            }
        } else {//非自动续费套餐
            if (agreementStatus.equals("1")) {
                agreementCheck.setVisibility(View.VISIBLE);
            } else {
                agreementCheck.setVisibility(View.GONE);
            }
            updateInfoText();
            // While the coupon is live, the label price is presentPrice minus the coupon: for "30"
            // and "5" the float is 25.0 and the button reads 立即开通25.0元. Otherwise the label uses
            // payLabel with the daily price. If the daily price is null, the button keeps its
            // previous text.
            if (currentPackage.getCouponUser() != null && currentPackage.getCouponUser().getFailureTime() != null) {
                //判断优惠券是否已到期
                Long dateValue = DateUtil.getStringToDate(currentPackage.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss");
                Date now = new Date(System.currentTimeMillis());
                Date end = new Date(dateValue);
                long diffMillis = end.getTime() - now.getTime();
                if (currentPackage.getCouponUser().getCouponPrice() != null && diffMillis > 0) {
                    // Both prices must parse as floats; a non-numeric value throws
                    // NumberFormatException, and nothing in this method catches it.
                    float price = Float.parseFloat(currentPackage.getPresentPrice()) - Float.parseFloat(currentPackage.getCouponUser().getCouponPrice());
                    payButton.setText("立即开通" + price + "元");
                } else {//金额为空或优惠券过期
                    if (currentPackage.getDailyPrice() != null) {
                        payButton.setText(payLabel + "(约" + currentPackage.getDailyPrice() + "/天)");
                    }
                }
            } else {//优惠券不存在或优惠券金额为空
                if (currentPackage.getDailyPrice() != null) {
                    payButton.setText(payLabel + "(约" + currentPackage.getDailyPrice() + "/天)");
                }
            }
            //支付按钮下标签
            renewTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新会员信息面
     */
    private void updateVipStatusView() {
        // agreementStatus is refreshed from the switch service on each call, before the package
        // redraws that read it.
        agreementStatus = generalSwitchService.isOpen_Vip_Agreement();
        // Nothing changes when the service or its cached info is null, so userVipState and
        // payLabel keep their defaults of 0 and 立即开通.
        if (vipInfoService != null && vipInfoService.getVipInfo() != null) {
            if (vipInfoService.isVip("normal_func")) {//会员未到期
                infoTextView.setVisibility(AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER ? View.GONE : View.VISIBLE);
                String time = vipInfoService.getVipInfo().getVipTime();
                if (!TextUtils.isEmpty(time)) {
                    Long dateValue = DateUtil.getStringToDate(time, "yyyy-MM-dd HH:mm:ss");
                    String titleMsg = getApplication().getResources().getString(R.string.vip_title_message);
                    // dayNum picks the header. 0 uses the fixed today format with 今; values up to
                    // 7 fill the count into vip_title_message, so 3 days left formats with "3";
                    // anything above 7 shows the welcome text and the app name.
                    int dayNum = DateUtil.getDayNum(dateValue);
                    String dayStr = dayNum == 0 ? "今" : dayNum + "";
                    if (dayNum == 0) {
                        titleMsg = "会员将在%s天到期";
                    }
                    if (dayNum <= 7) {
                        // 将剩余天数填入占位符
                        String message = String.format(Locale.getDefault(), titleMsg, dayStr + "");
                        titleTextView.setText(message);
                        contentTextView.setText("期待为您继续服务");
                    } else {
                        titleTextView.setText("欢迎加入");
                        contentTextView.setText(getString(R.string.public_app_name));
                    }

                    // The expiry is parsed again and reformatted to day precision. Any parse or
                    // format error is only printed and leaves the date line as it was.
                    try {
                        Long stringToDate = DateUtil.getStringToDate(time, "yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String start = sdf.format(new Date(stringToDate));
                        dateTextView.setText("会员有效期至 " + start);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // payLabel only affects the next label built by updatePackageView or by the
                // countdown finish, not the label already on screen.
                payLabel = "立即续费";
                userVipState = "1";
            } else {//会员到期或普通用户
                if (vipInfoService.getVipInfo().getVip() != null && vipInfoService.getVipInfo().getVip().equals("2")) {//普通会元已到期
                    userVipState = "2";
                    titleTextView.setText("您的会员已到期");
                    contentTextView.setText("续费有惊喜");
                    dateTextView.setText("只要不虚度时间，就会慢慢更好");
                    payLabel = "立即续费";
                } else {
                    titleTextView.setText("成为会员");
                    contentTextView.setText("享16+会员特权");
                    dateTextView.setText("30分钟搞定全天工作");
                    payLabel = "立即开通";
                    userVipState = "0";
                }
            }
        }

    }


    /**
     * A single package fills the row width; zero or several packages make the list wrap its
     * content.
     */
    private void setPackageListWidth(int packageSize) {
        // 获取RecyclerView的布局参数
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

        // 根据集合大小调整布局参数中的宽度
        if (packageSize == 1) {
            // 集合大小为1，将宽度设置为MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
        } else {
            // 集合大小不为1，将宽度设置为WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Exit path shared by the close view and the back key. It first resolves ad codes for the
     * close place and reports a close click, then branches on the advert/coupon switch value. It
     * finishes unless finishOnExit was turned off for the discount dialog.
     */
    private void handleExitClick() {
        dealPageShowData(toType, AdPageUtils.PAGE_FROM_CLOSE, showVideoAds);//回到推广页面需要的控制显隐
        //上报
        reportVipEvent("VipMenusellpupClick", "close", null, null, null);
        // With a null generalSwitchService every branch test fails, and the last branch runs
        // handleFinishAction(false).
        if (generalSwitchService != null && generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert")) {
            // 场景下：关闭按钮 --> 显示全屏广告
            handleFinishAction(true);
        } else if (generalSwitchService != null && generalSwitchService.open_VipPay_showAdOrCoupon().equals("coupon")) {
            // 场景下：关闭按钮 --> 判断优惠券是否消失
            long failureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
            String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
            // The stored coupon counts as expired when no time is stored (0), no price is stored,
            // or the time has passed. With a failure time one minute ahead and a price set, it is
            // live, so in coupon mode nothing is shown and the page just finishes.
            boolean couponExpire = failureTime == 0 || couponPrice == null || failureTime - System.currentTimeMillis() <= 0;
            if (couponExpire) {//优惠券过期
                CouponPopupHelper.getInstance().showCouponPopup(false, pageFunction, pageScene, toType, closeAdCode);
            }
        } else if (generalSwitchService != null && generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert&coupon")) {
            // 场景下：关闭按钮 --> 判断优惠券是否消失
            long failureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
            String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
            boolean couponExpire = failureTime == 0 || couponPrice == null || failureTime - System.currentTimeMillis() <= 0;
            // In the combined mode an expired coupon shows the popup with its ad flag true; a live
            // coupon goes straight to the ad path.
            if (couponExpire) {//优惠券过期
                CouponPopupHelper.getInstance().showCouponPopup(true, pageFunction, pageScene, toType, closeAdCode);
            } else {//优惠券未过期
                handleFinishAction(true);
            }
        } else {
            handleFinishAction(false);
        }
        if (finishOnExit) {
            finish();
        }
    }

    /**
     * With isShowAd, a landing-page source launches PageLauncher at once. The document-manager
     * package with a discount package shows the dialog the first time and launches after one
     * second afterwards. Every other case launches after one second. Without isShowAd, only a
     * non-landing document-manager user who is not a scan_ocr member is offered the discount
     * dialog.
     */
    private void handleFinishAction(boolean isShowAd) {
        if (isShowAd) {//显示全屏广告
            if (AdPageUtils.isLandingPage(toType)) {
                new PageLauncher().launch(CommonApplication.getAppContext(), 3, closeAdCode);
            } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER && discountPackages.size() > 0) {
                if (!discountSelected) {//未选中
                    finishOnExit = false;
                    showDiscountDialog();
                } else {//选中用户未支付
                    finishOnExit = true;
                    // The one-second launch is posted to a Handler on the calling thread, so it
                    // runs after handleExitClick has already called finish().
                    new Handler().postDelayed(this::navigateAfterAdSkip, 1000);
                }
            } else {
                new Handler().postDelayed(this::navigateAfterAd, 1000);
            }
        } else if (!AdPageUtils.isLandingPage(toType) && AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {//仅扫描件且非启动页来源时判断折扣套餐
            // 判断是否已支付
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr")) {//未支付
                if (discountPackages.size() > 0) {
                    if (!discountSelected) {//未选中
                        finishOnExit = false;
                        showDiscountDialog();
                    } else {//选中用户未支付
                        finishOnExit = true;
                    }
                }
            }
        }
    }


    /***
     * 根据来源页面配置广告code与视频按钮文案
     */
    private void dealPageShowData(String fromPage, int pagePlace, boolean showVideo) {
        // Hands the source page and place to AdPageUtils, which calls back the hook for that page.
        // Every hook below changes unlockAdCode, closeAdCode or the video button text only when
        // pagePlace is PAGE_FROM_SHOW_DIALOG. The close, pay-confirm and video-button calls
        // therefore keep the codes set at launch.
        Logger2.tag(Logger.acan).debug("EasypayVipNormalActivity  dealFromPageShowData comeFromPage  : " + fromPage + " pagePalace " + pagePlace + " isShowAd " + showVideo + " fromPageFunc " + pageFromFunc);
        AdPageUtils.dealFromPage(fromPage, pagePlace, showVideo, new AdPageUtils.AdCallback() {

            @Override
            public void onShowAdPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onSafeBoxPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    unlockAdCode = "safe_recover_unlock_video_ad";
                    closeAdCode = "close_vip_dialog_from_safebox_code";
                    videoButton.setText("看视频免费加密");
                }
            }

            @Override
            public void onPicturePage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    // The picture hooks split on pageFromFunc: restore and delete each get their
                    // own codes and button text. Any other value leaves the earlier codes, which
                    // may still be null.
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }

            @Override
            public void onHomeCornerPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "close_vip_dialog_from_home_corner_code";
                }

            }

            @Override
            public void onChangeIconPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    unlockAdCode = "change_icon_unlock_video_ad";
                    closeAdCode = "close_vip_dialog_from_changeicon_code";
                    videoButton.setText("看视频免费更换");
                }
            }

            @Override
            public void onVideoPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    // Same restore/delete split as the picture hooks, with video-specific codes
                    // and labels.
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "video_restore_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "video_delete_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onVideoTextCopyPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "close_vip_dialog_from_videotext_copy_code";
                    unlockAdCode = "video_text_copy_video_ad";
                }
            }

            @Override
            public void onCommonAdPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onPicturePageSecond() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }

            @Override
            public void onScanOcrPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "scan_ocr_vip_close_code";
                    unlockAdCode = "scan_ocr_vip_reward_code";
                    videoButton.setText("看视频免费使用");
                }
            }

            @Override
            public void onHdRepairPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    unlockAdCode = "hd_repair_unlock_video_ad";
                    closeAdCode = "close_vip_dialog_from_hd_repair_code";
                    videoButton.setText("看视频免费修复");
                }

            }

            @Override
            public void onMinePage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "close_vip_dialog_from_mine_code";
                }

            }

            @Override
            public void onPicturePageThird() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }

            @Override
            public void onHomeEnterPayPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "close_vip_dialog_from_home_enter_pay_code";
                }

            }

            @Override
            public void onRemoveWatermarkPage() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    closeAdCode = "close_vip_dialog_from_removewatermark_code";
                    unlockAdCode = "video_remove_watermark_video_ad";
                }
            }

            @Override
            public void onVideoPageSecond() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "video_restore_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "video_delete_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }

            }

            @Override
            public void onPicturePageFourth() {
                if (pagePlace == AdPageUtils.PAGE_FROM_SHOW_DIALOG) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeAdCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }

                }
            }
        });

    }



    /**
     * @return 当前显示的套餐类型
     */
    private VipTypeList.VipTypeListBean getCurrentPackage() {
        // Rebuilds currentPackages, the list given to the adapter, from the list for payType (3,
        // 2, or any other value meaning 1), and picks selectedPackage. It clears the adapter's
        // selection first. A package with isSelect "1" becomes the selection, and the last one
        // wins if several are marked: [A:0, B:1, C:1] picks C. With none marked, the first entry
        // is picked.
        wxPayLayout.setVisibility(wxPackages.size() > 0 ? View.VISIBLE : View.GONE);
        aliPayLayout.setVisibility(aliPackages.size() > 0 ? View.VISIBLE : View.GONE);
        hwPayLayout.setVisibility(hwPayPackages.size() > 0 ? View.VISIBLE : View.GONE);
        currentPackages.clear();
        adapter.setSelectedPosition(-1);
        boolean hasDefault = false;

        currentPackages.addAll(payType.equals("3") ? hwPayPackages : (payType.equals("2") ? aliPackages : wxPackages));
        // When the chosen list is empty, the adapter is not notified and selectedPackage keeps its
        // previous value, which is what gets returned.
        if (currentPackages.size() > 0) {
            for (int i = 0; i < currentPackages.size(); i++) {
                Logger2.tag("wocao").debug("EasypayVipNormalActivity  getCurrentPackage  getProductName : " + currentPackages.get(i).getProductName());
                if ("1".equals(currentPackages.get(i).getIsSelect())) {
                    Logger2.tag("wocao").info("EasypayVipNormalActivity  getCurrentPackage  有默认套餐 : " + currentPackages.get(i).getProductName());
                    selectedPackage = currentPackages.get(i);
                    adapter.setSelectFirstByDefault(true);
                    hasDefault = true;
                }
            }
            if (!hasDefault) {
                selectedPackage = currentPackages.get(0);
                adapter.setSelectFirstByDefault(false);
                Logger2.tag("wocao").info("EasypayVipNormalActivity  getCurrentPackage  无默认套餐，选择第一套 : " + selectedPackage.getProductName());
            }

            setPackageListWidth(currentPackages.size());
            adapter.notifyDataSetChanged();
        }
        return selectedPackage;
    }

    /**
     * Reads the launch extras, sets the video button, top background and convert button from them,
     * and ends with dealPageShowData for the show-dialog place. It must run after the views are
     * bound and after injection, since it uses videoButton, topLayout, convertButton and
     * generalSwitchService. With a null intent nothing is read and the field defaults stay.
     */
    private void readIntentData(Intent intent) {
        if (intent != null) {
            pageFunction = this.getIntent().getStringExtra("pageFunction");
            pageScene = this.getIntent().getStringExtra("pageScene");
            // An absent extra sets pageStyle, and below it uMengStr, to null, replacing their
            // initial values.
            pageStyle = this.getIntent().getStringExtra("pageStyle");
            vipUpdateTime = this.getIntent().getStringExtra("vipUpdateTimeNum");
            uMengStr = this.getIntent().getStringExtra("uMengStr");
            toType = intent.getStringExtra("toType");
            pageFromFunc = intent.getStringExtra("pageFromFunc");
            showVideoAds = intent.getBooleanExtra("showVideoAds", true);
            // When scan quota data is available, the video button needs both the quota check and
            // showVideoAds; otherwise showVideoAds alone decides.
            if (generalSwitchService != null && generalSwitchService.isUse_ScanFunc_Either_Or() != null) {
                videoButton.setVisibility(isShowScanRewardAdBtn(generalSwitchService.isUse_ScanFunc_Either_Or()) && showVideoAds ? View.VISIBLE : View.GONE);
            } else {
                videoButton.setVisibility(showVideoAds ? View.VISIBLE : View.GONE);
            }
            if ("FUNCTION_DOCUMENT_SCANNING".equals(pageFunction)) {
                topLayout.setBackground(getDrawable(R.drawable.vip_scan_func_bg));
            } else if ("FUNCTION_IMAGE_PDF".equals(pageFunction)) {
                topLayout.setBackground(getDrawable(R.drawable.vip_pic_func_bg));
            } else if ("FUNCTION_PDF_TO_WORD_FORMAT".equals(pageFunction) || "FUNCTION_BIG_PDF_TO_WORD_FORMAT".equals(pageFunction)) {
                LogUtils.d("isPdfToWord_Vip_FreeConvert_Trial_Show()---" + isPdfToWordTrial());
                // The free conversion button appears only if the trial pref is unused, the trial
                // switch is on and hasScanFuncAccess is false; both branches set the same
                // background.
                if (!PrefsUtil.getInstance().getBoolean("key_free_two_page_conversion_used", false) && isPdfToWordTrial() && !hasScanFuncAccess()) {
                    topLayout.setBackground(getDrawable(R.drawable.free_show_vip_pdf_word_func_bg));
                    convertButton.setVisibility(View.VISIBLE);
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PDFtoWord_paypage_conversion_effectbutton_show");
                    convertButton.setOnClickListener(view -> onConvertClick(view));
                } else {
                    topLayout.setBackground(getDrawable(R.drawable.free_show_vip_pdf_word_func_bg));
                    convertButton.setVisibility(View.GONE);
                }
            } else {
                topLayout.setBackground(getDrawable(R.drawable.vip_scan_func_bg));
            }
            dealPageShowData(toType, AdPageUtils.PAGE_FROM_SHOW_DIALOG, showVideoAds);
        }
    }

    /**
     * Makes two clickable links in str: six characters from start1, the length of 《会员协议》, and
     * eight from start2, the length of 《会员续费协议》. If either start is -1, setSpan throws, the error
     * is only printed, and the string is returned with whatever spans were already set.
     */
    @NotNull
    private SpannableString createDualAgreementSpan(String str, int start1, int start2) {
        SpannableString s = null;
        try {
            s = new SpannableString(str);
            // 设置部分文字点击事件--协议链接
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // isFastClick drops repeated taps, so one tap opens one web page.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };
            s.setSpan(clickableSpan1, start1, start1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置部分文字点击事件--协议链接
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费协议", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };
            s.setSpan(clickableSpan2, start2, start2 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Single-link version where the span length follows the agreement string. It has no try block,
     * so agreementStart must be a valid index inside infoText.
     */
    @NotNull
    private SpannableString createAgreementSpan(String infoText, int agreementStart, String agreement) {
        SpannableString s = new SpannableString(infoText);

        // 设置部分文字点击事件--协议链接
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger2.tag(Logger.hbq).debug("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) {
                    return;
                }
                String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", url, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                ds.setUnderlineText(true);
            }
        };
        s.setSpan(clickableSpan, agreementStart, agreementStart + agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * 友盟统计参数：展示类型和按钮类型
     */
    private Map<String, String> getUmengMap() {
        // Maps pageFunction and pageScene to the showType and buttonType labels sent with UMeng
        // events. An unmatched or null value yields an empty string, so both keys are always
        // present.
        Map<String, String> map = new HashMap<>();
        String showType = "";
        String buttonType = "";
        Logger2.tag("vipUmeng").debug("EasypayVipNormalActivity  getUmengMap  pageFunction : " + pageFunction);
        Logger2.tag("vipUmeng").debug("EasypayVipNormalActivity  getUmengMap  pageScene : " + pageScene);
        if ("FUNCTION_DOCUMENT_SCANNING".equals(pageFunction)) {//扫描功能
            showType = "DocumentScan";
        } else if ("FUNCTION_TEXT_EXTRACTIO".equals(pageFunction)) {//提取文字
            showType = "TextRecognition";
        } else if ("FUNCTION_IMAGE_PDF".equals(pageFunction)) {//拍照转pdf
            showType = "ImageToPDF";
        } else if ("FUNCTION_IMAGE_WORD".equals(pageFunction)) {//拍照转word
            showType = "ImageToWord";
        } else if ("FUNCTION_PDF_FORMAT".equals(pageFunction)) {//导出pdf格式
            showType = "PDFToImage";
        } else if ("FUNCTION_MY_DOCUMENT".equals(pageFunction) || "FUNCTION_SCAN_OCR_SAVE".equals(pageFunction)) {//我的文件
            showType = "MyDocuments";
        } else if ("FUNCTION_EXAM_TOHANDWRITING".equals(pageFunction)) {//一键手写
            showType = "ExamToHandwriting";
        } else if ("FUNCTION_PHOTO_TRANSLATE".equals(pageFunction)) {//拍照翻译
            showType = "PhotoTranslate";
        } else if ("FUNCTION_PDF_MERGE_FORMAT".equals(pageFunction)) {//pdf合并
            showType = "PDFMerge";
        } else if ("FUNCTION_PRINT_PDF".equals(pageFunction)) {//pdf打印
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
        Logger2.tag("vipUmeng").debug("EasypayVipNormalActivity  getUmengMap  showType : " + showType);
        Logger2.tag("vipUmeng").debug("EasypayVipNormalActivity  getUmengMap  buttonType : " + buttonType);
        map.put("showType", showType);
        map.put("buttonType", buttonType);
        return map;
    }

    /**
     * 套餐类型列表选中回调
     */
    private void initPackageAdapter() {
        // Tapping a package makes it the selection and redraws the view for it, which also
        // restarts the coupon countdown for that package.
        adapter = new EasypayVipAdapter(this, currentPackages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EasypayVipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VipTypeList.VipTypeListBean currentPackage, int pos) {
                selectedPackage = currentPackage;
                updatePackageView(currentPackage, "packageSelected");
            }
        });


    }

    /**
     * Picks vip_info3_message when agreementStatus is "1", otherwise vip_info_message, and links
     * the 《会员协议》 text inside it. String.format with no arguments turns escapes such as %% into
     * plain text.
     */
    private void updateInfoText() {
        String message;
        if (!TextUtils.isEmpty(agreementStatus) && agreementStatus.equals("1")) {
            message = getApplication().getResources().getString(R.string.vip_info3_message);
            message = String.format(Locale.getDefault(), message);//替换占位符
        } else {
            String messagePlaceholder = getApplication().getResources().getString(R.string.vip_info_message);
            message = String.format(Locale.getDefault(), messagePlaceholder);//替换占位符
        }
        String agreement = "《会员协议》";
        int agreementStart = message.indexOf(agreement);
        SpannableString s = createAgreementSpan(message, agreementStart, agreement);
        if (s != null) {
            // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
            // highlight hides the press colour.
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(s);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Builds the two-link text for auto-renew packages: vip_info4_message when agreementStatus is
     * "1" or "2", otherwise vip_info2_message. It then links both agreement titles.
     */
    private void updateAgreementText() {
        int vip_info2_message = R.string.vip_info2_message;
        String messagePlaceholder = getApplication().getResources().getString(vip_info2_message);
        if (!TextUtils.isEmpty(agreementStatus) && agreementStatus.equals("1") || agreementStatus.equals("2")) {
            vip_info2_message = R.string.vip_info4_message;
            messagePlaceholder = getApplication().getResources().getString(vip_info2_message);
        }
        String message = String.format(Locale.getDefault(), messagePlaceholder);//替换占位符
        String vipAgreement = "《会员协议》";
        String automaticVipAgreement = "《会员续费协议》";
        int vipAgreementStart = message.indexOf(vipAgreement);
        int automaticVipAgreementStart = message.indexOf(automaticVipAgreement);
        SpannableString s = createDualAgreementSpan(message, vipAgreementStart, automaticVipAgreementStart);
        if (s != null) {
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(s);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }
    }

    //判断是否展示扫描激励广告按钮
    private static boolean isShowScanRewardAdBtn(GeneralatachBeanInfo beanInfo) {
        // Decides from the saved view count whether the scan reward video may still be offered.
        // The count is read before any reset, so the comparison uses the stored value. With a
        // total limit of 3 and a count of 2 it returns true; with a count of 3 and no daily limit
        // it returns false. A null bean returns false.
        boolean isShowRewardAd = false;
        int viewCount = PrefsUtil.getInstance().getInt(PrefKeys.SCAN_RECORD_COUNT, 0);//查看次数
        if (beanInfo != null) {
            // When a daily limit is set and DateUtil.isTodayDay accepts the stored time, the time
            // is rewritten to now and the count is zeroed for later reads.
            if (beanInfo.getDailyScanCount() > 0) {//按日限制时根据记录时间重置查看次数
                if (DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("key_use_scan_func_time", 0))) {
                    PrefsUtil.getInstance().putLong("key_use_scan_func_time", System.currentTimeMillis());//记录当次进入时间
                    PrefsUtil.getInstance().putInt(PrefKeys.SCAN_RECORD_COUNT, 0);//重置查看次数
                }
            }
            if (beanInfo.getTotalScanCount() > viewCount || beanInfo.getDailyScanCount() > viewCount) {
                isShowRewardAd = true;
            }
            Logger2.tag("scanRecord").debug("EasypayVipNormalActivity  isShowScanRewardAdBtn  recordCount  : " + viewCount);
            Logger2.tag("scanRecord").debug("EasypayVipNormalActivity  isShowScanRewardAdBtn    : " + isShowRewardAd);
        }
        return isShowRewardAd;
    }

    /**
     * True for a scan_ocr member or when the VIP switch is off. Otherwise ScanQuotaChecker decides
     * from the either-or switch data, which is null when the service is missing.
     */
    private boolean hasScanFuncAccess() {
        if (vipInfoService != null && vipInfoService.isVip("scan_ocr")) return true;
        if (generalSwitchService != null && !generalSwitchService.isOpenVip()) return true;
        return ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }

    /**
     * Posts the free conversion request under tag vip_free_pdftoword_convert, logs the click and
     * closes this page.
     */
    private void onConvertClick(View view) {
        EventBusManager.getInstance().post(new FlagHolder2(true), "vip_free_pdftoword_convert");
        UMengAgent.onEvent(CommonApplication.getAppContext(), "PDFtoWord_paypage_conversion_effectbutton_click");
        finish();
    }

    /**
     * Runs for either choice and marks the dialog as answered. Accepting replaces all three
     * pay-type lists with the discount packages, sorted by whether each payType string contains 1,
     * 2 or 3, so "1,2" lands in the first two lists. It then picks the pay type and redraws
     * exactly as showVipPackages does.
     */
    private void onDiscountSelected(boolean isSelect) {
        Logger2.tag("wocao").debug("EasypayVipNormalActivity  discountSelected isSelect   : " + isSelect + " discountData.size() " + discountPackages.size());
        discountSelected = true;
        if (isSelect) {
            if (discountPackages.size() > 0) {
                wxPackages.clear();
                aliPackages.clear();
                hwPayPackages.clear();
                isDiscountPkg = true;
                for (int i = 0; i < discountPackages.size(); i++) {
                    if (discountPackages.get(i).getPayType().contains("1")) {
                        wxPackages.add(discountPackages.get(i));
                    }
                    if (discountPackages.get(i).getPayType().contains("2")) {
                        aliPackages.add(discountPackages.get(i));
                    }
                    if (discountPackages.get(i).getPayType().contains("3")) {
                        hwPayPackages.add(discountPackages.get(i));
                    }
                }
                //支付方式选择框
                if (aliPackages.size() > 0) {
                    wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                    aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
                } else {
                    wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
                    aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                }
                //使支付宝默认选择状态
                payType = aliPackages.size() > 0 ? "2" : "1";
                VipTypeList.VipTypeListBean currentPackage = getCurrentPackage();
                updatePackageView(currentPackage, "discountSelected");
            }
        }
    }

    /**
     * After a failed payment, a coupon popup appears only when the VIP and pay-fail coupon
     * switches are on and no stored coupon is live, meaning the stored time is 0 or already past.
     */
    private void checkPayFailPreferential() {
        boolean isHave;
        Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
        Logger2.tag("hbq6").warn("dateStr===" + dateStr);
        isHave = !(dateStr == 0) && !(dateStr - System.currentTimeMillis() <= 0);

        Logger2.tag("hbq6").warn("isHave===" + isHave);
        if (generalSwitchService.isOpenVip() && generalSwitchService.isOpen_PayFail_Preferentiallock() && !isHave) { //支付失败且无有效优惠券时弹出优惠券
            CouponPopupHelper.getInstance().showCouponPopup(false, pageFunction, pageScene, toType, closeAdCode);
        }
    }

    /**
     * Builds and sends the order for selectedPackage. Without network it only shows a toast; with
     * a null selection it does nothing; with an empty product id it asks the user to pick a
     * package. Any exception while building the order is swallowed.
     */
    private void payConfirm(String fromPage) {
        Logger2.tag("mgpay").debug("EasypayVipNormalActivity  payConfirm  fromPage : " + fromPage);
        dealPageShowData(toType, AdPageUtils.PAGE_FROM_PAY_CONFIRM, showVideoAds);
        if (NetWorkUtils.hasNetWork()) {
            try {
                Logger2.tag("mgpay").debug("EasypayVipNormalActivity  payConfirm  mSelectVipBean : " + selectedPackage);
                if (selectedPackage != null) {
                    productId = selectedPackage.getId();
                    Logger2.tag("mgpay").debug("EasypayVipNormalActivity  payConfirm  vipPackageProductId : " + productId + " payType : " + payType);
                    if (!TextUtils.isEmpty(productId)) {
                        reportVipEvent("VipMenusellpupClick", "pay", null, null, null);
                        PayCommentBean pay = new PayCommentBean();
                        pay.setProductId(productId);
                        HttpCommonDataUtil.getHttpCommentBean(pay);
                        pay.setProductId(selectedPackage.getId() + "");
                        pay.setPayType(payType);
                        pay.setProductType(selectedPackage.getProductType());
                        // The coupon id is added only while couponValid is true, so once the
                        // countdown has finished the order goes out without it.
                        if (selectedPackage != null && selectedPackage.getCouponUser() != null && couponValid) {
                            pay.setCouponId(selectedPackage.getCouponUser().getId() + "");
                        }
                        // isAgreement is set from the package's automaticFee, the same flag that
                        // drives the auto-renew layout.
                        pay.setIsAgreement(selectedPackage.getAutomaticFee() + "");
                        Logger2.tag("wocao").info("EasypayVipNormalActivity  payConfirm  isDiscountPkg : " + isDiscountPkg);
                        if (isDiscountPkg) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "discount_package_popup_click_pay");
                            pay.setShowMode("closeDiscount");
                        }
                        mPresenter.requestPayData(this, pageFunction, pageScene, payType, pay, 1);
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
     * Completes a confirmed payment. It drops the stored coupon if one was shown, logs the success
     * with uMengStr, then refreshes member info with PAY_SUCCESS_REFRESH so updateVipInfo opens
     * the success screen.
     */
    private void onPaySuccess() {
        if (couponShown) {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0);//及时支付过 也将优惠劵信息删除
            PrefsUtil.getInstance().putString("CouponPrice", null);//及时支付过 也将优惠劵信息删除
        }
        Map<String, String> map = new HashMap<>();
        map.put("showType", uMengStr);
        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
        ToastUtils.showShort("支付成功");
        PayCommentBean pay = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(pay);
        if (null != productId) {
            pay.setProductId(productId);
        }
        if (null != payType) {
            pay.setPayType(payType);
        }
        Logger2.tag("mgpay").info("=EasypayVipNormalActivity==paySuccessData====");
        mPresenter.requestNormalVipMsg(pay, PAY_SUCCESS_REFRESH);
    }

    /**
     * 上报
     */
    private void reportVipEvent(String behavior, String clickState, String payStatus, String failReason, String orderNo) {
        // Sends one function report built from the page keys and userVipState. Non-show events add
        // the selected package and pay type; pay success adds the status; pay failure adds status,
        // reason and order number. Null arguments become the text "null". A null selectedPackage
        // makes the product block throw, and only that block is skipped.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle(pageStyle);
        functionReportInfo.setUserVip(userVipState);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode("EasypayVipMessageActivity");
        if (!behavior.equals("VipMenusellpupShow")) {
            functionReportInfo.setClickState(clickState);
            try {
                functionReportInfo.setProductId(selectedPackage.getId() + "");
                functionReportInfo.setProductName(selectedPackage.getProductName() + "");
                functionReportInfo.setDuration(selectedPackage.getDuration() + "");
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
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }


    /**
     * 1获取会员信息和套餐信息 2支付成功存储会员信息
     */
    @Override
    public void updateVipInfo(VipInfoList.VipInfoListBean vipInfoList, int flag) {
        // Stores the member record and status before branching, so both flags persist the latest
        // info; the attribution channel is saved only if none is stored yet.
        PrefsUtil.getInstance().putObject("key_normal_vip_info", vipInfoList);
        AppUtils.saveNormalVipStatus(vipInfoList.getVip());
        if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipInfoList.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipInfoList.getAttrChannel());
        }
        // REFRESH_INFO only redraws the header. Any other flag hands the expiry and page keys to
        // the success screen and closes this page.
        if (flag == REFRESH_INFO) {
            updateVipStatusView();
        } else {
            Intent intent = new Intent(this, EasypayVipNormalSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipInfoList.getVipTime());
            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showVipPackages(List<VipTypeList.VipTypeListBean> data) {
        // Empty data leaves the current lists and view untouched. Otherwise each package is added
        // to every list whose pay code its payType string contains. For example, A with "1,2" and
        // B with "1" give wxPackages [A, B] and aliPackages [A], so payType becomes 2 and A is
        // shown.
        Logger2.tag("wocao").debug("EasypayVipNormalActivity  updateData  data : " + data.size());
        if (data.size() > 0) {
            wxPackages.clear();
            aliPackages.clear();
            hwPayPackages.clear();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getPayType().contains("1")) {
                    wxPackages.add(data.get(i));
                }
                if (data.get(i).getPayType().contains("2")) {
                    aliPackages.add(data.get(i));
                }
                if (data.get(i).getPayType().contains("3")) {
                    hwPayPackages.add(data.get(i));
                }
            }
            //支付方式选择框
            if (aliPackages.size() > 0) {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            } else {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            }
            //使支付宝默认选择状态
            payType = aliPackages.size() > 0 ? "2" : "1";
            VipTypeList.VipTypeListBean currentPackage = getCurrentPackage();
            updatePackageView(currentPackage, "updateData");
        }
    }

    @Override
    public void showDiscountPackages(List<VipTypeList.VipTypeListBean> data) {
        Logger2.tag("wocao").debug("EasypayVipNormalActivity  updateDiscountData  data : " + data.size());
        LogUtils.d("折扣套餐更新 updateDiscountData  dealBackAdStatues data  : " + data.size());
        // Only the first discount package is kept, replacing any earlier one; an empty response
        // keeps the previous discount package.
        if (data.size() > 0) {//折扣套餐
            discountPackages.clear();
            discountPackages.add(data.get(0));
        }
    }

    /*** 微信支付宝支付回调，会员采用华为支付后不进行此操作*/
    @Override
    public void onPaySuccess(String allChannelId, boolean isSign, boolean isHwPayType) {
        // The channel id is kept for the hw result handler. Only a non-hw payment without signing
        // completes here. A signing order waits for onResume, and hw results are forwarded from
        // onActivityResult instead.
        payCallbackCode = allChannelId;
        needSigning = isSign;
        if (!needSigning && !isHwPayType) {//支付成功；签约或跳转其他app支付时直接返回
            onPaySuccess();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ad results are passed to the ad service. Request code 4002 is forwarded as the hw pay
        // result, together with the saved channel id and the selected package id, or the saved
        // productId when there is no selection after recreation. Its callback does nothing here.
        if (requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {
            LogUtils.e("MainAd", "  EasypayVipNormalActivity onActivityResult XRouter : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, intent);
        } else if (requestCode == 4002) {
            //华为支付回调
            VipPayPresenter.getInstance().onPayResult(this, requestCode, resultCode, intent, selectedPackage != null ? selectedPackage.getId() : productId, payCallbackCode, new PayCallback() {
                @Override
                public void onResult(String str) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.easypay_wx_pay_linearLayout) {
            // Each pay-type tap sets payType first, because getCurrentPackage reads it to choose
            // the list, then redraws with the new selection.
            payType = "1";
            wxPayIcon.setImageResource(R.drawable.vip_wx_pay_checked);
            aliPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            updatePackageView(getCurrentPackage(), "wxclick");
        } else if (id == R.id.easypay_zfb_pay_linearLayout) {
            payType = "2";
            wxPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            aliPayIcon.setImageResource(R.drawable.vip_ali_pay_checked);
            hwPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            updatePackageView(getCurrentPackage(), "aliclick");
        } else if (id == R.id.easypay_hw_pay_linearLayout) {//华为支付类型
            payType = "3";
            wxPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            aliPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_ali_pay_checked);
            wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            updatePackageView(getCurrentPackage(), "hwclick");
        } else if (id == R.id.easypay_pay_button) {// 立即支付按钮
            if (selectedPackage != null) {
                Logger2.tag("wocao").debug("EasypayVipNormalActivity  onClick   : " + selectedPackage.getProductName());
            }
            // The tap is counted before the two-second debounce, so rapid taps are all logged but
            // only the first goes on.
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "member_popup_click_pay", getUmengMap());
            //快速点击不会去请求接口
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            // Paying directly needs both the checked box and a prior popup confirmation. Otherwise
            // the agreement popup opens with viptype 1 for auto-renew packages and 2 for the rest,
            // and onVipSuccessEvent pays when a type 1 message arrives on its tag.
            if (agreementCheck.isChecked() && !agreementUnconfirmed) {//已同意协议，直接支付
                payConfirm("agreement");
            } else {
                int vipType = 2;//无自动续费协议
                if (!TextUtils.isEmpty(automaticFee) && automaticFee.equals("1")) {//当前套餐支持包月有自动续费
                    vipType = 1;//带自动续费协议
                }
                RouterManager.getInstance().build("/vip/EasypayVipAgreementPopActivity")
                        .withInt("viptype", vipType)
                        .navigation(getActivity());
            }
        } else if (id == R.id.vip_backView) {//退出
            handleExitClick();
        } else if (id == R.id.easypay_video_button) {//看视频
            if (AppUtils.isFastClick()) {
                return;
            }
            // The video route uses the unlockAdCode set at launch, since the video-button place
            // changes no codes. This page then closes.
            dealPageShowData(toType, AdPageUtils.PAGE_FROM_VIDEO_BUTTON, showVideoAds);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "pay_page_free_video_unlock_click", getUmengMap());
            if (NetWorkUtils.hasNetWork()) {
                RouterManager.getInstance().build("/frame/RewardOrFullVideoAdActivity").withString("key_for_full_code", unlockAdCode).withString(PrefKeys.KEY_TO_TYPE, toType).withString("pageFromFunc", pageFromFunc).navigation(this);
                finish();
            } else {
                ToastUtils.showShort("打开网络才能用哟!");
            }
        } else if (id == R.id.easypay_select_all_check || id == R.id.easypay_pay_title_message_lyt) {
            // Tapping the box or its title row toggles it.
            if (agreementCheck.isChecked()) {//选中
                agreementCheck.setChecked(false);
            } else {//未选中
                agreementCheck.setChecked(true);
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Stops the loading animation and the coupon timer, so neither keeps updating views of a
        // destroyed page.
        super.onDestroy();
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only productId and payCallbackCode survive recreation; initData reads them back and sets
        // restored.
        outState.putString("productId", productId);
        outState.putString("payCallbackCode", payCallbackCode);
    }

    @Override
    public void onResume() {
        // The status bar is set up before super.onResume on every resume. A pending signing step
        // then routes to the signing screen only for a user who is still not a scan_ocr member,
        // and the page finishes either way.
        ImmersionBar.with(this)
                .statusBarView(this.statusBarView)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        if (needSigning) {
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr")) {
                RouterManager.getInstance().build("/vip/EasypaySigningActivity").withString("pageFunction", pageFunction).withString("pageScene", pageScene).withString("pageStyle", pageStyle).navigation(getActivity());
            } else {
                ToastUtils.showShort("您已经成为尊贵的会员，让我为您服务吧!");//支付过程中会员状态已经改变，自动续费协议签约app将不在签约
            }
            finish();
        }
    }





    @Override
    public void initData(@Nullable Bundle bundle) {
        // Order matters here. Saved state comes first, then injection so generalSwitchService and
        // vipInfoService exist, then view binding. readIntentData and the texts that need those
        // views follow, and the adapter is set up before loadPackageData, whose package callback
        // draws through it.
        if (bundle != null) {
            restored = true;
            productId = bundle.getString("productId");
            payCallbackCode = bundle.getString("payCallbackCode", "");
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), "member_popup_show");
        RouterManager.getInstance().inject(this);
        activityHelper = new HeartbeatAnimator();
        recyclerView = findViewById(R.id.easy_vip_recyclerview);
        topLayout = findViewById(R.id.easy_vip_func_top_rlyt);
        convertButton = findViewById(R.id.btn_view_convert);
        backView = findViewById(R.id.vip_backView);
        backView.setOnClickListener(this);
        funcThreeText = findViewById(R.id.easypay_func_three_tv);
        funcTwoText = findViewById(R.id.easypay_func_two_tv);
        if (AppUtils.isHaveRestoreFuncApp()) {
            // When the restore feature is present, the second feature line reads 保存重要照片 only if
            // the photo recovery switch is on.
            funcTwoText.setText(generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch() ? "保存重要照片" : AppUtils.getString(R.string.vip_str_title_two));
        }
        titleTextView = findViewById(R.id.easypay_vip_title_tv);
        contentTextView = findViewById(R.id.easypay_vip_content_tv);
        dateTextView = findViewById(R.id.easypay_vip_date_tv);
        infoTextView = findViewById(R.id.easypay_vip_info_tv);
        renewTextView = findViewById(R.id.easypay_zdxf_textView);
        wxPayLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        wxPayIcon = findViewById(R.id.easypay_wx_pay_select_ico);
        aliPayLayout = findViewById(R.id.easypay_zfb_pay_linearLayout);
        aliPayIcon = findViewById(R.id.easypay_zfb_pay_select_ico);
        hwPayLayout = findViewById(R.id.easypay_hw_pay_linearLayout);
        hwPayIcon = findViewById(R.id.easypay_hw_pay_select_ico);
        couponLayout = findViewById(R.id.easypay_yhj_rly);
        couponLeftText = findViewById(R.id.easypay_yhj_left_textView);
        couponMiddleText = findViewById(R.id.easypay_yhj_middle_textView);
        payButton = findViewById(R.id.easypay_pay_button);
        videoButton = findViewById(R.id.easypay_video_button);
        //loading
        loadingLayout = findViewById(R.id.vip_scan_relativeLayout_loading);
        loadingView = findViewById(R.id.vip_scan_loading);
        confirmAnimView = findViewById(R.id.easypay_confirm_anim);
        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        hwPayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);

        payInfoText = findViewById(R.id.easypay_pay_info_message);
        agreementCheck = findViewById(R.id.easypay_select_all_check);
        payTitleLayout = findViewById(R.id.easypay_pay_title_message_lyt);
        payTitleLayout.setOnClickListener(this);
        statusBarView = findViewById(R.id.v_status_bar);
        readIntentData(getIntent());
        updateInfoText();
        showComplianceDialog();
        initPackageAdapter();
        loadPackageData();
        // updateVipStatusView also refreshes agreementStatus, which the package redraws read.
        updateVipStatusView();
        //上报
        reportVipEvent("VipMenusellpupShow", null, null, null, null);
    }



    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.easypay_vip_func_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        VipComponentBuilder.getInstance().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void showLoading() {
        Logger2.tag(Logger.hbq).debug("EasypayVipMessageActivity  showLoading   : ");
        // The listener restarts the Lottie loading animation each time it ends, so it loops until
        // hideLoading stops it.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //循环Lottie动画
                LottieHelper.playAnimation(EasypayVipFuncActivity.this, loadingView, "vip_loading.json");
                super.onAnimationEnd(animation);
            }
        });
        LottieHelper.playAnimation(this, loadingView, "vip_loading.json");
    }

    @Override
    public void hideLoading() {
        Logger2.tag(Logger.hbq).debug("EasypayVipMessageActivity  hideLoading   : ");
        loadingLayout.setVisibility(View.GONE);
        if (loadingView != null) {
            LottieHelper.stopAnimation(this, loadingView, "vip_loading.json");
        }
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same exit path as the close view, so the ad, coupon popup and
        // discount dialog rules apply to it as well.
        handleExitClick();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The confirm highlight plays only while the page is visible: it starts here and stops in
        // onStop.
        LottieHelper.playAnimation(this, confirmAnimView, "vip_flash_light_anim.json");
    }

    @Override
    public void onStop() {
        super.onStop();
        LottieHelper.stopAnimation(this, confirmAnimView, "vip_flash_light_anim.json");
    }

    @Subscriber(tag = "vip_vipagreementpop_ok", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(EventMessage message) {
        LogUtils.d("welogin EasypayVipNormalActivity  onVipSuccessEvent message.type: " + message.type);
        // Runs on the main thread for the agreement popup tag. Type 1 checks the box, pays, and
        // clears agreementUnconfirmed, so later taps pay directly while the box is checked.
        if (message.type == 1) {
            agreementCheck.setChecked(true);
            payConfirm("agreement");
            agreementUnconfirmed = false;
        }
    }

    @Subscriber(tag = "login_wx_ok", mode = ThreadMode.MAIN)
    public void onWxLoginStatusEvent(WxLoginEvent loginEvent) {
        LogUtils.d("welogin EasypayVipNormalActivity  onWxLoginStatusEvent : " + loginEvent.success);
        // A successful login checks the agreement box. If user info is stored, it reports the
        // openid and starts payment; with no stored info nothing more happens.
        if (loginEvent.success) {
            agreementCheck.setChecked(true);
            WxUserInfoResponse userInfo = LoginInfoUtil.getUserInfo();
            if (userInfo != null) {
                ToastUtils.showShort("登录成功");
                FunctionReportUtils.getInstance().reportLoginInfo(userInfo.openid);
                payConfirm("onWxLoginStatusEvent");
            }
        }
    }

    /**
     * Builds, but does not start, a one-second coupon timer; the caller starts it.
     */
    private void startCountDown(long millisInFuture) {
        // 切换套餐时先停止上一个倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick shows the remaining time as formatted by DateUtil.
                @SuppressLint("SimpleDateFormat") String date = DateUtil.formatDateTime(millisUntilFinished);
                couponMiddleText.setText(date);
            }

            @Override
            public void onFinish() {
                // On expiry the button goes back to its no-coupon label: the server text for
                // auto-renew, or payLabel with the daily price otherwise. The coupon layout hides,
                // and couponValid turns false so payConfirm omits the coupon id. The label stays
                // unchanged when selectedPackage or its daily price is null.
                couponMiddleText.setText("00:00:00");
                if (selectedPackage != null && selectedPackage.getDailyPrice() != null) {
                    if (automaticFee != null && automaticFee.equals("1")) {
                        if (selectedPackage.getBuyButtonTxt() != null) {
                            payButton.setText(selectedPackage.getBuyButtonTxt() + "");
                        }
                    } else {
                        payButton.setText(payLabel + "(约" + selectedPackage.getDailyPrice() + "/天)");
                    }
                }
                couponLayout.setVisibility(View.GONE);
                couponValid = false;
                cancel();
            }
        };
    }

    private boolean isPdfToWordTrial() {
        // False when the switch service is missing.
        return generalSwitchService != null && generalSwitchService.isPdfToWord_Vip_FreeConvert_Trial_Show();
    }

    /**
     * Both post-ad launches pass closeAdCode, toType and !restored to PageLauncher with identical
     * arguments.
     */
    private void navigateAfterAdSkip() {
        PageLauncher.launch(CommonApplication.getAppContext(), closeAdCode, toType, true, !restored, null);
    }

    private void navigateAfterAd() {
        PageLauncher.launch(CommonApplication.getAppContext(), closeAdCode, toType, true, !restored, null);
    }

    @Override
    public void onPayFailed() {
        // A failed payment only triggers the pay-fail coupon check.
        checkPayFailPreferential();
    }
}
