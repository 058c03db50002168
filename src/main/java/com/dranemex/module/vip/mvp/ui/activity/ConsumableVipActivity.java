/*
 * Lists consumable-use packages for the function named in the intent, lets the user pick one and a
 * pay method, then places the order. initData reads the extras, wires the views, shows the cached
 * remaining count and asks VipPayPresenter for packages. The package callback picks a package, and
 * showPackage then sets the tip, the button text and the visible pay rows. pay reads the shared
 * selectedPackage and payType fields, so showPackage must have run with a non-null package first.
 * A successful payment goes through refreshAndShowSuccess, which re-fetches the count before
 * leaving the page.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.ui.adapter.EasypayVipAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.Logger2;
import unnamed.PayCallback2;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;
import unnamed.VipInfoCallback;
import unnamed.VipPackageCallback;
import unnamed.VipPayPresenter;

/**
 * 消耗型会员购买页（高清修复次数）：次数套餐，剩余次数，支付方式，支付。
 * Packages of product type 4 for the function the caller names; a paid order refreshes the
 * function's consumable VIP info and opens the consumable success page.
 */
@Route(path = "/vip/ConsumableVipActivity")
public class ConsumableVipActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the product type both when listing packages and when requesting pay config, so both
     * calls ask for the same kind of product.
     */
    private static final int PRODUCT_TYPE_CONSUMABLE = 4;

    private RecyclerView recyclerView;
    private EasypayVipAdapter adapter;
    /**
     * Same list instance the adapter holds; it is cleared and refilled in place, so
     * notifyDataSetChanged sees the new contents without passing a new list.
     */
    private final List<VipTypeList.VipTypeListBean> packages = new ArrayList<>();
    /**
     * Package the pay button orders; stays null until packages load, or if the server returns
     * none, in which case pay shows a toast.
     */
    private VipTypeList.VipTypeListBean selectedPackage;
    private TextView residueText;
    private TextView tipText;
    private Button payButton;
    private RelativeLayout wxPayLayout;
    private ImageView wxPayIcon;
    private RelativeLayout aliPayLayout;
    private ImageView aliPayIcon;
    /**
     * Pay method code sent with the order: "1" matches the wxPayLayout row and "2" the
     * aliPayLayout row.
     */
    private String payType = "1";

    /**
     * Intent extras; pageFunction and pageScene go into the show report and the pay request, and
     * all four are forwarded to the success page.
     */
    private String pageFunction;
    private String pageScene;
    private String pageStyle = "default";
    /**
     * Also picks which cached count is shown and which function's packages and info are requested.
     */
    private String functionName;

    /**
     * Nothing is injected; the page calls the VipPayPresenter singleton directly.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_consumable_vip_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra makes getStringExtra return null, so that field becomes null,
        // pageStyle's "default" included.
        if (getIntent() != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            functionName = getIntent().getStringExtra("functionName");
        }
        // Both the close row and its icon finish the page.
        findViewById(R.id.easypay_vip_success_top_close_linearLayout).setOnClickListener(this);
        findViewById(R.id.easypay_vip_success_top_close_imageView).setOnClickListener(this);
        residueText = findViewById(R.id.easypay_vip_residue_num_tv);
        tipText = findViewById(R.id.easypay_tip_textView);
        payButton = findViewById(R.id.easypay_pay_button);
        wxPayLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        wxPayIcon = findViewById(R.id.easypay_wx_pay_select_ico);
        aliPayLayout = findViewById(R.id.easypay_zfb_pay_linearLayout);
        aliPayIcon = findViewById(R.id.easypay_zfb_pay_select_ico);
        recyclerView = findViewById(R.id.easy_vip_recyclerview);
        payButton.setOnClickListener(this);
        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);

        // Remaining uses come from the per-function cache key; with no cached bean the text shows
        // 0.
        VipInfoList.VipInfoListBean consumable = PrefsUtil.getInstance().getObject("key_consume_vip_info" + functionName, VipInfoList.VipInfoListBean.class);
        residueText.setText(String.format(getString(R.string.vip_residue_num), consumable == null ? 0 : consumable.getVipNum()));

        // The adapter is attached before the request, so the list stays empty until the package
        // callback fills it.
        adapter = new EasypayVipAdapter(this, packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Tapping a card only changes the selection and the texts; it does not pay.
        adapter.setOnItemClickListener((bean, position) -> showPackage(bean));

        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        VipPayPresenter.getInstance().requestVipPackages(this, PRODUCT_TYPE_CONSUMABLE, functionName, commentBean, new VipPackageCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> data) {
                packages.clear();
                packages.addAll(data);
                selectedPackage = null;
                // The loop does not break, so the last package marked "1" wins: with marks on
                // items 0 and 2, item 2 is chosen.
                for (VipTypeList.VipTypeListBean bean : packages) {
                    if ("1".equals(bean.getIsSelect())) {
                        selectedPackage = bean;
                    }
                }
                // Computed before the fallback below, so the flag is true only when the server
                // itself marked a package.
                adapter.setSelectFirstByDefault(selectedPackage != null);
                // With no mark the first package is used; an empty list leaves null, and
                // showPackage then returns early.
                if (selectedPackage == null && !packages.isEmpty()) {
                    selectedPackage = packages.get(0);
                }
                adapter.notifyDataSetChanged();
                showPackage(selectedPackage);
            }

            @Override
            public void updateFail() {
                // On failure the list keeps its earlier contents, which is empty on first load.
                ToastUtils.showShort("套餐获取失败");
            }
        });
        // Sent once per initData, whether or not packages load.
        VipPayPresenter.getInstance().reportFunctionBehaviorWithStyle("VipMenusellpupShow", pageFunction, pageScene, "ConsumableVipActivity", "0");
    }

    /**
     * Makes bean the order target and updates the texts and pay rows; null is ignored.
     */
    private void showPackage(VipTypeList.VipTypeListBean bean) {
        if (bean == null) {
            return;
        }
        selectedPackage = bean;
        // Empty copy text keeps the previous tip rather than clearing it.
        if (!TextUtils.isEmpty(bean.getCopyWriting())) {
            tipText.setText(bean.getCopyWriting());
        }
        if (bean.getBuyButtonTxt() != null) {
            payButton.setText(bean.getBuyButtonTxt());
        }
        // A null pay type counts as "". Trace: "" shows both rows and selects "1"; "2" hides the
        // wx row and selects "2"; "1,2" shows both and selects "1".
        String payTypes = bean.getPayType() == null ? "" : bean.getPayType();
        wxPayLayout.setVisibility(payTypes.isEmpty() || payTypes.contains("1") ? View.VISIBLE : View.GONE);
        aliPayLayout.setVisibility(payTypes.isEmpty() || payTypes.contains("2") ? View.VISIBLE : View.GONE);
        // Re-run for each package, so switching packages discards a pay method the user picked
        // earlier.
        selectPayType(payTypes.contains("1") || payTypes.isEmpty() ? "1" : "2");
    }

    private void selectPayType(String type) {
        payType = type;
        wxPayIcon.setImageResource("1".equals(type) ? R.drawable.vip_garbage_checkbox_checked : R.drawable.vip_checkbox_unchecked);
        aliPayIcon.setImageResource("2".equals(type) ? R.drawable.vip_garbage_checkbox_checked : R.drawable.vip_checkbox_unchecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.easypay_vip_success_top_close_linearLayout || id == R.id.easypay_vip_success_top_close_imageView) {
            finish();
        } else if (id == R.id.easypay_wx_pay_linearLayout) {
            selectPayType("1");
        } else if (id == R.id.easypay_zfb_pay_linearLayout) {
            selectPayType("2");
        } else if (id == R.id.easypay_pay_button) {
            // Returns early when AppUtils.isFastTwoSecondClick returns true, keeping repeated taps
            // from starting another order.
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            pay();
        }
    }

    private void pay() {
        // The package is checked before the network, and both checks happen before any request is
        // built.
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
        // The product type comes from the package, while the presenter call below gets the
        // constant.
        commentBean.setProductType(selectedPackage.getProductType());
        commentBean.setProductId(selectedPackage.getId());
        commentBean.setPayType(payType);
        commentBean.setFunctionName(functionName);
        // Success re-fetches the count; failure logs under "mgpay" and shows a toast; cancel only
        // logs, and the page stays open in both of those cases.
        VipPayPresenter.getInstance().requestPayConfigAndPay(this, pageFunction, pageScene, "0", PRODUCT_TYPE_CONSUMABLE,
                "ConsumableVipActivity", commentBean, new PayCallback2() {
                    @Override
                    public void success(PayList.PayListBean payListBean) {
                        refreshAndShowSuccess();
                    }

                    @Override
                    public void failed(int errorCode, @Nullable String errorMsg) {
                        Logger2.tag("mgpay").warn("ConsumableVipActivity failed " + errorCode + " " + errorMsg);
                        ToastUtils.showShort("支付失败");
                    }

                    @Override
                    public void cancel() {
                        Logger2.tag("mgpay").warn("ConsumableVipActivity cancel");
                    }
                });
    }

    /** The paid uses are counted by the server: ask for them, then show the success page. */
    private void refreshAndShowSuccess() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // The event and the success page wait for this fetch; if it fails, the page stays open
        // after payment with only a toast.
        VipPayPresenter.getInstance().requestConsumeVipInfo(this, functionName, commentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                // Posted under the "repair_vip_success_message" tag so subscribers on that tag can
                // react to the purchase.
                EventBusManager.getInstance().post(new RepairVipSuccessEvent(RepairVipSuccessEvent.TYPE_SUCCESS), "repair_vip_success_message");
                // vipTime is null when the response has no data.
                RouterManager.getInstance().build("/vip/ConsumableVipSuccessActivity")
                        .withString("vipTime", vipInfoList.getData() == null ? null : vipInfoList.getData().getVipTime())
                        .withString("pageFunction", pageFunction)
                        .withString("pageScene", pageScene)
                        .withString("pageStyle", pageStyle)
                        .withString("functionName", functionName)
                        .navigation(ConsumableVipActivity.this);
                // Finishing means back from the success page does not return here.
                finish();
            }

            @Override
            public void updateFail() {
                ToastUtils.showShort("会员信息更新失败");
            }
        });
    }

    @Override
    public void onResume() {
        // The status bar is configured before super.onResume on every resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
