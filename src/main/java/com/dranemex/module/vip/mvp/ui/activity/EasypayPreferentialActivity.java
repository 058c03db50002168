/*
 * Coupon pop-up that sells a normal VIP package and highlights the one carrying a live coupon.
 * initData looks up VipService through the router, reads the extras, binds the views, builds the
 * agreement link and requests product type 1. choosePackage and showPackage then fill the price,
 * pay rows and renewal text; with a coupon they also store it in prefs and start a countdown. pay
 * hands the order to the injected presenter, which reports back through paySuccess, payFailed and
 * updateVipData. couponValid is shared by showPackage, the countdown, pay and paySuccess, and
 * decides whether a coupon id is sent and whether stored coupon data is cleared.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.jess.arms.base.BaseActivity;

import java.util.List;

import unnamed.AppComponent;
import unnamed.EasypayPreferentialView;
import unnamed.LottieHelper;
import unnamed.PageLauncher;
import unnamed.RouterManager;
import unnamed.VipActivityComponent;
import unnamed.VipPackageCallback;
import unnamed.VipPayPresenter;
import unnamed.VipService;

/**
 * 优惠券弹窗页：会员套餐连同用户的优惠券，优惠倒计时，支付方式，支付。
 * Opened by CouponPopupHelper and the free-VIP pop-ups. It stores the live coupon it shows
 * (vipFailureTime, CouponPrice, vip_CouponPriceId) and, on close, the close time that
 * VipFreeService waits on.
 */
@Route(path = "/vip/EasypayPreferentialActivity")
public class EasypayPreferentialActivity extends BaseActivity<EasypayPreferentialPresenter> implements View.OnClickListener, EasypayPreferentialView {

    /**
     * Looked up through the router in initData; it may be null, and each use checks for that.
     */
    private VipService vipService;

    private TextView titleText;
    private TextView numText;
    private TextView reduceText;
    private TextView infoText;
    private TextView renewText;
    private TextView payInfoText;
    private TextView payButton;
    private LinearLayout timeLayout;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private RelativeLayout wxPayLayout;
    private ImageView wxPayIcon;
    private RelativeLayout aliPayLayout;
    private ImageView aliPayIcon;
    private RelativeLayout hwPayLayout;
    /**
     * Loading animation shown by showLoading when an order starts and stopped by hideLoading.
     */
    private LottieAnimationView loadingView;

    /**
     * Created only when the shown package has a live coupon; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private VipTypeList.VipTypeListBean selectedPackage;
    /**
     * True while the shown package's coupon has time left; set in showPackage and cleared when the
     * countdown ends.
     */
    private boolean couponValid;
    /**
     * Starts at "2", matching showPackage's preference for "2" when both methods are offered.
     */
    private String payType = "2";

    private String pageFunction;
    private String pageScene;
    private String pageStyle = "coupon";
    private String toType;
    /**
     * closeCode and toType are used only when showAd is true, and are passed to PageLauncher on
     * close.
     */
    private String closeCode;
    private boolean showAd;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection supplies mPresenter with this page as its view; pay and paySuccess rely on it.
        VipActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_preferential_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Router lookup cast to VipService; navigation may yield null, which later uses guard
        // against.
        vipService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
        if (getIntent() != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            toType = getIntent().getStringExtra("toType");
            closeCode = getIntent().getStringExtra("closeCode");
            showAd = getIntent().getBooleanExtra("showAd", false);
        }
        findViewById(R.id.easypay_preferential_top_close).setOnClickListener(this);
        titleText = findViewById(R.id.easypay_preferential_top_title_textView);
        numText = findViewById(R.id.easypay_preferential_num_textView);
        reduceText = findViewById(R.id.easypay_preferential_lj_textView);
        infoText = findViewById(R.id.easypay_preferential_info_textView);
        renewText = findViewById(R.id.easypay_preferential_zdxf_textView);
        payInfoText = findViewById(R.id.easypay_preferential_pay_info_message);
        payButton = findViewById(R.id.easypay_preferential_pay_button);
        timeLayout = findViewById(R.id.easypay_preferential_time_lly);
        hourText = findViewById(R.id.easypay_preferential_time_tv1);
        minuteText = findViewById(R.id.easypay_preferential_time_tv3);
        secondText = findViewById(R.id.easypay_preferential_time_tv5);
        wxPayLayout = findViewById(R.id.easypay_preferential_wx_pay_linearLayout);
        wxPayIcon = findViewById(R.id.easypay_preferential_wx_pay_select_ico);
        aliPayLayout = findViewById(R.id.easypay_preferential_zfb_pay_linearLayout);
        aliPayIcon = findViewById(R.id.easypay_preferential_zfb_pay_select_ico);
        hwPayLayout = findViewById(R.id.easypay_preferential_hw_pay_linearLayout);
        loadingView = findViewById(R.id.easypay_preferential_scan_anim);
        // Strikes through the original price shown next to the current one.
        infoText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        setAgreementText();

        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // Normal packages (type 1) with no function name; results that arrive after finish are
        // dropped.
        VipPayPresenter.getInstance().requestVipPackages(this, 1, null, commentBean, new VipPackageCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> packages) {
                if (!isFinishing()) {
                    showPackage(choosePackage(packages));
                }
            }

            @Override
            public void updateFail() {
                ToastUtils.showShort("优惠信息获取失败");
            }
        });
    }

    /** The first package with a live coupon; else the one marked selected; else the first. */
    private static VipTypeList.VipTypeListBean choosePackage(List<VipTypeList.VipTypeListBean> packages) {
        // Null or empty input gives null, which showPackage ignores.
        if (packages == null || packages.isEmpty()) {
            return null;
        }
        VipTypeList.VipTypeListBean marked = null;
        for (VipTypeList.VipTypeListBean bean : packages) {
            // A coupon beats a mark at any position: for [A marked, no coupon; B coupon 3h left],
            // B is returned.
            if (couponLeft(bean) > 0) {
                return bean;
            }
            // Only the first marked package is remembered.
            if (marked == null && "1".equals(bean.getIsSelect())) {
                marked = bean;
            }
        }
        return marked != null ? marked : packages.get(0);
    }

    /** Milliseconds until the package's coupon expires; 0 without a coupon or when it expired. */
    private static long couponLeft(VipTypeList.VipTypeListBean bean) {
        if (bean.getCouponUser() == null || bean.getCouponUser().getFailureTime() == null
                || bean.getCouponUser().getCouponPrice() == null) {
            return 0;
        }
        // Expiry is parsed as "yyyy-MM-dd HH:mm:ss" minus now; failure 12:00:00 at 11:00:00 gives
        // 3,600,000, and a past expiry clamps to 0.
        long left = DateUtil.getStringToDate(bean.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        return Math.max(left, 0);
    }

    private void showPackage(VipTypeList.VipTypeListBean bean) {
        if (bean == null) {
            return;
        }
        selectedPackage = bean;
        titleText.setText(bean.getProductName());
        infoText.setText("原价￥" + bean.getOriginalPrice());
        String payTypes = bean.getPayType() == null ? "" : bean.getPayType();
        // Here an empty or null pay type hides both rows. "1,2" selects "2", and "" selects "1"
        // even though its row is hidden.
        wxPayLayout.setVisibility(payTypes.contains("1") ? View.VISIBLE : View.GONE);
        aliPayLayout.setVisibility(payTypes.contains("2") ? View.VISIBLE : View.GONE);
        // The third pay row is never shown by this page.
        hwPayLayout.setVisibility(View.GONE);
        selectPayType(payTypes.contains("2") ? "2" : "1");
        // Renewal text needs both text and auto-fee "1".
        if (bean.getRenewTxt() != null && "1".equals(bean.getAutomaticFee())) {
            renewText.setVisibility(View.VISIBLE);
            renewText.setText(bean.getRenewTxt());
        } else {
            renewText.setVisibility(View.GONE);
        }
        long left = couponLeft(bean);
        couponValid = left > 0;
        if (couponValid) {
            // Coupon price is present price minus coupon, both parsed as floats: "30" and "10"
            // show "20.0", since String.valueOf(float) keeps the decimal.
            float price = Float.parseFloat(bean.getPresentPrice()) - Float.parseFloat(bean.getCouponUser().getCouponPrice());
            numText.setText(String.valueOf(price));
            reduceText.setVisibility(View.VISIBLE);
            reduceText.setText("立减¥" + bean.getCouponUser().getCouponPrice());
            // the live coupon that the home page, the VIP pages and VipFreeService check
            PrefsUtil.getInstance().putLong("vipFailureTime", System.currentTimeMillis() + left);
            PrefsUtil.getInstance().putString("CouponPrice", bean.getCouponUser().getCouponPrice());
            PrefsUtil.getInstance().putString("vip_CouponPriceId", bean.getCouponUser().getId());
            // Only this branch starts the timer, so timeLayout is visible only with a live coupon.
            startCountDown(left);
        } else {
            numText.setText(bean.getPresentPrice());
            reduceText.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
        }
        payButton.setText(couponValid ? "立即领取并开通" : "立即开通");
    }

    private void startCountDown(long left) {
        timeLayout.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms for left ms, then onFinish runs once.
        countDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 3,725,000 ms is 3725 s, shown as 01:02:05; more than 99 hours prints extra
                // digits.
                long seconds = millisUntilFinished / 1000;
                hourText.setText(String.format("%02d", seconds / 3600));
                minuteText.setText(String.format("%02d", seconds % 3600 / 60));
                secondText.setText(String.format("%02d", seconds % 60));
            }

            @Override
            public void onFinish() {
                // From here pay sends no coupon id; the values stored in prefs stay as written.
                couponValid = false;
                timeLayout.setVisibility(View.GONE);
                reduceText.setVisibility(View.GONE);
                if (selectedPackage != null) {
                    numText.setText(selectedPackage.getPresentPrice());
                }
                payButton.setText("立即开通");
            }
        };
        countDownTimer.start();
    }

    /**
     * Besides the icons, the row backgrounds swap between selected and unselected drawables.
     */
    private void selectPayType(String type) {
        payType = type;
        wxPayIcon.setImageResource("1".equals(type) ? R.drawable.vip_wx_pay_checked : R.drawable.vip_pay_uncheck);
        aliPayIcon.setImageResource("2".equals(type) ? R.drawable.vip_ali_pay_checked : R.drawable.vip_pay_uncheck);
        wxPayLayout.setBackgroundResource("1".equals(type) ? R.drawable.vip_select_wx_pay_bg : R.drawable.vip_unselect_pay_bg);
        aliPayLayout.setBackgroundResource("2".equals(type) ? R.drawable.vip_select_ali_pay_bg : R.drawable.vip_unselect_pay_bg);
    }

    private void setAgreementText() {
        String text = getString(R.string.vip_info3_message);
        String link = "《会员协议》";
        // The span covers only the bracketed title, found inside the string resource with indexOf.
        int start = text.indexOf(link);
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Returns early when AppUtils.isFastClick returns true, so repeated taps do not
                // open the page twice.
                if (AppUtils.isFastClick()) {
                    return;
                }
                // Opens the agreement URL in the web page route from the application context.
                Utils.navigation(CommonApplication.getAppContext(), "会员协议",
                        getString(R.string.mobile_vip_agreement_url), "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Link color without underline; the rest of the text keeps the view's style.
                ds.setColor(getResources().getColor(R.color.public_color_3E6496));
                ds.setUnderlineText(false);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets ClickableSpan receive taps, and the transparent highlight hides
        // the pressed background.
        payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        payInfoText.setText(span);
        payInfoText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button goes through close, just as back does.
        if (id == R.id.easypay_preferential_top_close) {
            close();
        } else if (id == R.id.easypay_preferential_wx_pay_linearLayout) {
            selectPayType("1");
        } else if (id == R.id.easypay_preferential_zfb_pay_linearLayout) {
            selectPayType("2");
        } else if (id == R.id.easypay_preferential_pay_button) {
            // Returns early when AppUtils.isFastTwoSecondClick returns true, keeping repeated taps
            // from starting another order.
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            pay();
        }
    }

    private void pay() {
        if (selectedPackage == null) {
            ToastUtils.showShort("请选择套餐类型!");
            return;
        }
        if (!NetWorkUtils.hasNetWork()) {
            ToastUtils.showShort("网络连接失败,请连接网络!");
            return;
        }
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        commentBean.setProductId(selectedPackage.getId());
        commentBean.setProductType(selectedPackage.getProductType());
        commentBean.setPayType(payType);
        // The auto-fee flag is sent as a string in the agreement field.
        commentBean.setIsAgreement(selectedPackage.getAutomaticFee() + "");
        // The coupon id is attached only while the countdown is running.
        if (couponValid) {
            commentBean.setCouponId(selectedPackage.getCouponUser().getId() + "");
        }
        // Loading is shown before the request; the presenter answers through the view methods.
        showLoading();
        // The third argument is "1" when VipService reports "normal_func" as VIP, else "0", also
        // when the service is missing.
        mPresenter.requestPayData(this, pageFunction, pageScene, vipService != null && vipService.isVip("normal_func") ? "1" : "0",
                commentBean, selectedPackage.getDuration());
    }

    /** Closing starts the free-VIP wait and, when asked, the close ad. */
    private void close() {
        // The close time is stored before the free service starts.
        PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", System.currentTimeMillis());
        if (vipService != null) {
            vipService.startFreeService();
        }
        // The ad opens only when the intent asked for it with showAd.
        if (showAd) {
            PageLauncher.launch(CommonApplication.getAppContext(), closeCode, toType, true, true, null);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void paySuccess(String orderNo, boolean signVip, boolean hwPay) {
        if (signVip) {
            RouterManager.getInstance().build("/vip/EasypaySigningActivity")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle)
                    .navigation(this);
            finish();
        } else if (!hwPay) {
            if (couponValid) {
                // Only the expiry and price are cleared; vip_CouponPriceId keeps its value.
                PrefsUtil.getInstance().putLong("vipFailureTime", 0);
                PrefsUtil.getInstance().putString("CouponPrice", null);
            }
            PayCommentBean commentBean = new PayCommentBean();
            HttpCommonDataUtil.getHttpCommentBean(commentBean);
            mPresenter.requestVipData(commentBean);
        }
    }

    /**
     * Does nothing; the page stays open for another attempt.
     */
    @Override
    public void payFailed() {
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfo) {
        // The normal VIP info and status are cached whether or not the user is now VIP.
        PrefsUtil.getInstance().putObject("key_normal_vip_info", vipInfo);
        AppUtils.saveNormalVipStatus(vipInfo.getVip());
        // Only vip "1" opens the success page and finishes; otherwise the page stays open.
        if ("1".equals(vipInfo.getVip())) {
            RouterManager.getInstance().build("/vip/EasypayVipNormalSuccessActivity")
                    .withString("vipTime", vipInfo.getVipTime())
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle)
                    .navigation(this);
            finish();
        }
    }

    @Override
    public Context getActivity() {
        // Gives the presenter this page as its Context.
        return this;
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // Plays the "vip_loading.json" animation over the page until hideLoading stops it.
        LottieHelper.playAnimation(this, loadingView, "vip_loading.json");
    }

    @Override
    public void hideLoading() {
        LottieHelper.stopAnimation(this, loadingView, "vip_loading.json");
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after destroy; the timer is null when no
        // coupon was shown.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
