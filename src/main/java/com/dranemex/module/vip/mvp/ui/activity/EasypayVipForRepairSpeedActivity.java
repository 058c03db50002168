/*
 * Shows a purchase popup for speeding up a repair task and starts the payment. initView registers
 * the page on the event bus. initData binds the views, reads the launch extras and fills the
 * package, price and pay-type rows from a package list cached in preferences. The pay button goes
 * through submitPayment, which pays with the first cached package or, when the cache holds none,
 * fetches packages first and pays with the first one returned. The payType field is set by the pay
 * rows and by updatePayTypeSelection and is copied into each payment request. A successful payment
 * posts a RepairVipSuccessEvent and closes the page.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.List;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.PayCallback2;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;
import unnamed.VipPackageCallback;
import unnamed.VipPayPresenter;

/**
 * 提升修复速度-会员弹窗页
 */
@Route(path = "/vip/EasypayVipForRepairSpeedActivity")
public class EasypayVipForRepairSpeedActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout easypayVipSuccessTopCloseLinearLayout;

    private Button easypayPayButton;

    private ImageView easypayVipSuccessTopCloseImageView;

    /**
     * 套餐相关的控件
     */
    private RelativeLayout easypayVipPackageRelativeLayout;
    private TextView easypayVipPackageTitle;
    private TextView easypayVipPackageYjTitle;
    private TextView easypayVipPackageNum;

    private TextView easypayFreeTxt;

    /**
     * Per onClick, "1" selects the WeChat row and "2" the Alipay row; it starts as "1", is
     * rewritten by onClick and updatePayTypeSelection, and is copied into every PayCommentBean
     * built for a payment.
     */
    private String payType = "1";
    /**
     * 微信支付
     */
    private RelativeLayout easypayWxPayLinearLayout;
    private ImageView easypayWxPaySelectIco;

    /**
     * 支付宝支付
     */
    private RelativeLayout easypayZfbPayLinearLayout;
    private ImageView easypayZfbPaySelectIco;

    /**
     * 提示文字
     */
    private TextView easypayTipTextView;
    /**
     * Package list cached in preferences; only its first entry is shown and paid for, and when it
     * is null or empty the pay button fetches packages through VipPayPresenter instead.
     */
    private VipTypeList vipTypeList;
    /**
     * Task id from the "get_repairTaskId" extra, 0 when absent; it is sent as the payment's expand
     * info, so 57 becomes "57".
     */
    private int repairTaskId;
    private String pageFunction = null;
    private String pageScene = null;
    /**
     * Starts as "default", but getIntentData overwrites it with getStringExtra, which yields null
     * when the extra is absent.
     */
    private String pageStyle = "default";

    /**
     * 请求会员数据
     */
    private void requestVipInfo() {
        // Requests the same packages as requestVipPackageInfo but with a null callback, so nothing
        // here handles the reply; submitPayment calls it right after starting a payment.
        PayCommentBean payCommentBean = new PayCommentBean();
        // getHttpCommentBean fills the fresh bean with the shared request fields before it is
        // sent.
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        VipPayPresenter.getInstance().requestVipPackages(EasypayVipForRepairSpeedActivity.this, 3, null, payCommentBean, null);
    }

    /**
     * Filled by RouterManager.inject at the start of initData from the route
     * "/vip/service/GeneralSwitchService"; it is null until then.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private void getIntentData(){
        // With no intent every field keeps its initial value, including repairTaskId 0.
        if (getIntent() != null){
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            repairTaskId = getIntent().getIntExtra("get_repairTaskId",0);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection runs first so generalSwitchService is set before the rest of the page setup.
        RouterManager.getInstance().inject(this);
        // Extras are read before the views are bound, and every view below must be found before
        // bindBuyInfo writes to it.
        getIntentData();
        easypayVipSuccessTopCloseLinearLayout = findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        easypayPayButton = findViewById(R.id.easypay_pay_button);
        easypayVipSuccessTopCloseImageView = findViewById(R.id.easypay_vip_success_top_close_imageView);
        easypayVipSuccessTopCloseImageView.setOnClickListener(this);
        easypayVipSuccessTopCloseLinearLayout.setOnClickListener(this);
        easypayPayButton.setOnClickListener(this);
        easypayVipPackageRelativeLayout = findViewById(R.id.easypay_vip_package_relativeLayout);
        easypayVipPackageTitle = findViewById(R.id.easypay_vip_package_title);
        easypayVipPackageYjTitle = findViewById(R.id.easypay_vip_package_yj_title);
        easypayVipPackageNum = findViewById(R.id.easypay_vip_package_num);
        easypayFreeTxt = findViewById(R.id.easypay_vip_package_free_txt);
        // Draws the original price with a line through it.
        easypayVipPackageYjTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        easypayWxPayLinearLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        easypayWxPaySelectIco = findViewById(R.id.easypay_wx_pay_select_ico);
        easypayWxPayLinearLayout.setOnClickListener(this);
        easypayZfbPayLinearLayout = findViewById(R.id.easypay_zfb_pay_linearLayout);
        easypayZfbPaySelectIco = findViewById(R.id.easypay_zfb_pay_select_ico);
        easypayZfbPayLinearLayout.setOnClickListener(this);
        easypayTipTextView = findViewById(R.id.easypay_tip_textView);
        // A null result, or a list with no entries, skips binding and leaves the layout's own
        // texts and payType "1" in place.
        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
        if (vipTypeList != null && vipTypeList.getData() != null && vipTypeList.getData().size() > 0) {
            VipTypeList.VipTypeListBean vipTypeListBean = vipTypeList.getData().get(0);
            // Only the first package is shown, and submitPayment pays for that same entry.
            bindBuyInfo(vipTypeListBean);
        }
        // The page-show report is sent once per initData, after binding.
        reportPageShow();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_for_repair_speed_activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close row and its icon both close the popup without paying.
        if (id == R.id.easypay_vip_success_top_close_linearLayout || id == R.id.easypay_vip_success_top_close_imageView) {
            finish();
        } else if (id == R.id.easypay_pay_button) {
            // Taps that AppUtils.isFastTwoSecondClick flags are dropped, so one double tap cannot
            // start two payments.
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            // The task id goes as a string, so with no extra the expand info is "0".
            submitPayment(vipTypeList,""+repairTaskId);
        } else if (id == R.id.easypay_wx_pay_linearLayout) {
            // Selecting a row sets payType and swaps the two check icons so only the chosen row
            // shows as checked.
            payType = "1";
            easypayWxPaySelectIco.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            easypayZfbPaySelectIco.setImageResource(R.drawable.vip_checkbox_unchecked);
        } else if (id == R.id.easypay_zfb_pay_linearLayout) {
            payType = "2";
            easypayZfbPaySelectIco.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            easypayWxPaySelectIco.setImageResource(R.drawable.vip_checkbox_unchecked);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the event-bus registration made in initView.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onResume() {
        // Status bar styling is applied before super.onResume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        // The close icon is tinted black only for the PACKAGE_FOR_MYMV package type.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            easypayVipSuccessTopCloseImageView.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }

    private void reportPageShow() {
        // Sends a fixed page-show report with the same function, scene and source strings that the
        // payment calls use.
        VipPayPresenter.getInstance().reportFunctionBehaviorWithStyle(
                "VipMenusellpupClick", "FUNCTION_HD_ACCLERATE_SPEED_MIN",
                "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC", "submitActivity", "0");
    }

    private void requestVipPackageInfo(final String expandInfo) {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        // The callback decides whether a payment starts: it pays only when the reply holds at
        // least one package.
        VipPayPresenter.getInstance().requestVipPackages(EasypayVipForRepairSpeedActivity.this, 3, null, payCommentBean, new VipPackageCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> data) {
                Logger2.tag("mgtag").d("SubmitStatusActivity requestVipPackageInfo updateSuccess   : ");
                // A null or empty reply starts no payment and shows nothing, so the tap has no
                // visible effect.
                if (data != null && data.size() > 0) {
                    VipTypeList.VipTypeListBean vipTypeListBean = data.get(0);
                    // A fresh bean gets the shared request fields, the package's type and id,
                    // payType and expandInfo; payType is read when the reply arrives, not when the
                    // button was tapped.
                    PayCommentBean payCommentBean = new PayCommentBean();
                    HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                    payCommentBean.setProductType(vipTypeListBean.getProductType());
                    payCommentBean.setProductId("" + vipTypeListBean.getId());
                    payCommentBean.setPayType(payType);
                    payCommentBean.setExpandInfo(expandInfo);
                    startPayment(payCommentBean);
                }

            }

            @Override
            public void updateFail() {
                // Only logged; the popup stays open and pay can be tapped again.
                Logger2.tag("mgtag").d("SubmitStatusActivity requestVipPackageInfo updateFail   : ");
            }
        });
    }

    private void startPayment(PayCommentBean payCommentBean) {
        // VipPayPresenter fetches the pay configuration and runs the payment, reporting the
        // outcome through PayCallback2.
        VipPayPresenter.getInstance().requestPayConfigAndPay(EasypayVipForRepairSpeedActivity.this, "FUNCTION_HD_ACCLERATE_SPEED_MIN",
                "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC", "0", 3, "submitActivity", payCommentBean, new PayCallback2() {
                    @Override
                    public void success(PayList.PayListBean data) {
                        Logger2.tag("mgpay").d("SubmitStatusActivity  success   : ");
                        // Subscribers on the "repair_vip_success_message" tag hear of the purchase
                        // before the popup closes.
                        EventBusManager.getInstance().post(new RepairVipSuccessEvent(RepairVipSuccessEvent.TYPE_SUCCESS), "repair_vip_success_message");
                        finish();
                    }

                    @Override
                    public void cancel() {
                        // Cancel and failure only log, keeping the popup open for another try.
                        Logger2.tag("mgpay").d("SubmitStatusActivity  cancel   : ");
                    }

                    @Override
                    public void failed(int rtnType, @Nullable String msg) {
                        Logger2.tag("mgpay").d("SubmitStatusActivity  failed   : ");
                    }
                });
    }


    private void submitPayment(final VipTypeList vipTypeList, final String expandInfo) {
        // A null list or null or empty data means fetch the packages first and then pay.
        if (vipTypeList == null || vipTypeList.getData() == null || vipTypeList.getData().isEmpty()) {
            requestVipPackageInfo(expandInfo);
        } else {
            // Pays for the same first package that initData displayed.
            VipTypeList.VipTypeListBean vipTypeListBean = vipTypeList.getData().get(0);
            Logger2.tag("mgtag").d("SubmitStatusActivity requestVipPackageInfo updateSuccess  info : " + vipTypeList.toString());
            PayCommentBean payCommentBean = new PayCommentBean();
            HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
            payCommentBean.setProductType(vipTypeListBean.getProductType());
            payCommentBean.setProductId("" + vipTypeListBean.getId());
            payCommentBean.setPayType(payType);
            payCommentBean.setExpandInfo(expandInfo);
            startPayment(payCommentBean);
            // After the payment starts, the packages are also requested again with no callback.
            requestVipInfo();
        }
        // Runs in both branches, so every accepted tap sends one click report even when the fetch
        // path later pays nothing.
        VipPayPresenter.getInstance().reportFunctionBehavior("VipMenusellpupClick", "FUNCTION_HD_ACCLERATE_SPEED_MIN",
                "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC", "submitActivity", "0");
    }

    /**
     * 绑定基本信息
     */
    private void bindPackageInfo(VipTypeList.VipTypeListBean vipTypeListBean) {
        // The copy text replaces the tip only when present; otherwise the layout's tip stays.
        if (!TextUtils.isEmpty(vipTypeListBean.getCopyWriting())) {
            easypayTipTextView.setText(vipTypeListBean.getCopyWriting());
        }
        easypayVipPackageTitle.setText(vipTypeListBean.getProductName() + "");
        easypayVipPackageNum.setText(vipTypeListBean.getPresentPrice() + "");
        // Prefixes the original price with the 原价￥ label, so a price of 68 shows as 原价￥68.
        easypayVipPackageYjTitle.setText("原价￥" + vipTypeListBean.getOriginalPrice());
    }

    private void updatePayTypeSelection(String payTypes) {
        // A null or empty value shows both rows with the WeChat row selected.
        if (TextUtils.isEmpty(payTypes)) {
            easypayZfbPaySelectIco.setImageResource(R.drawable.vip_checkbox_unchecked);
            easypayWxPaySelectIco.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            easypayWxPayLinearLayout.setVisibility(View.VISIBLE);
            easypayZfbPayLinearLayout.setVisibility(View.VISIBLE);
            payType = "1";
        } else {
            // Checks are substring matches, so "1,2", "2,1" and even "12" all count as offering
            // both methods.
            if (payTypes.contains("1") && payTypes.contains("2")) {
                easypayWxPayLinearLayout.setVisibility(View.VISIBLE);
                easypayZfbPayLinearLayout.setVisibility(View.VISIBLE);
                // Alipay is preselected only for the exact value "2,1" when the Alipay app package
                // is installed; "1,2", or "2,1" without the app, selects WeChat.
                if (payTypes.equals("2,1") && AppUtils.isAppInstalled(CommonApplication.getContext(), "com.eg.android.AlipayGphone")) {
                    payType = "2";
                    easypayZfbPaySelectIco.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    easypayWxPaySelectIco.setImageResource(R.drawable.vip_checkbox_unchecked);
                } else {
                    easypayZfbPaySelectIco.setImageResource(R.drawable.vip_checkbox_unchecked);
                    easypayWxPaySelectIco.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    payType = "1";
                }
            } else {
                // With one method offered, the other row is hidden and payType is forced to match;
                // a value containing neither "1" nor "2" changes no row and leaves payType as it
                // was.
                if (payTypes.contains("1") && !payTypes.contains("2")) {
                    easypayZfbPaySelectIco.setImageResource(R.drawable.vip_checkbox_unchecked);
                    easypayWxPaySelectIco.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    easypayWxPayLinearLayout.setVisibility(View.VISIBLE);
                    easypayZfbPayLinearLayout.setVisibility(View.GONE);
                    payType = "1";
                } else if (!payTypes.contains("1") && payTypes.contains("2")) {
                    payType = "2";
                    easypayWxPayLinearLayout.setVisibility(View.GONE);
                    easypayZfbPayLinearLayout.setVisibility(View.VISIBLE);
                    easypayZfbPaySelectIco.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    easypayWxPaySelectIco.setImageResource(R.drawable.vip_checkbox_unchecked);
                }
            }
        }
    }

    /**
     * 绑定购买信息
     */
    private void bindBuyInfo(VipTypeList.VipTypeListBean vipTypeListBean) {
        // Button text is set only when the package supplies one; null keeps the layout's label.
        if (vipTypeListBean.getBuyButtonTxt() != null) {
            easypayPayButton.setText(vipTypeListBean.getBuyButtonTxt() + "");
        }
        bindPackageInfo(vipTypeListBean);
        // The package's payType string decides which pay rows show and which one is preselected.
        updatePayTypeSelection(vipTypeListBean.getPayType());
    }
}
