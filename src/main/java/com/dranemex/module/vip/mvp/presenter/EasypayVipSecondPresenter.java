/*
 * Presenter behind a VIP purchase screen. Each request method passes the view's activity and a
 * callback to the shared VipPayPresenter singleton, and the callbacks push results back to the
 * view. The member-info and package requests only display data. requestPayData shows loading
 * first, then reports payment success, failure or cancel. After a failed or cancelled payment it
 * checks whether the user may still use the feature, through VIP status, a backend switch or a
 * scan quota, and stores a preference flag when none of these allows it.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

import javax.inject.Inject;

import unnamed.EasypayVipSecondModelContract;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.PayCallback2;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.VipInfoCallback;
import unnamed.VipPackageCallback;
import unnamed.VipPayPresenter;
import unnamed.VipService;
import unnamed.VipView;

@ActivityScope
public class EasypayVipSecondPresenter extends BasePresenter<EasypayVipSecondModelContract,VipView> {


    @Inject
    public EasypayVipSecondPresenter(EasypayVipSecondModelContract model, VipView rootView) {
        super(model, rootView);
        // This fills the two @Autowired service fields. Without it both stay null, and
        // isVipFeatureAvailable would skip its first two checks and call the quota checker with a
        // null argument.
        RouterManager.getInstance().inject(this);
    }
    /**
     * Set by router lookup, not by Dagger. Every read below checks it for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * 检查VIP功能是否可用
     */
    private boolean isVipFeatureAvailable() {
        // 主要条件：检查用户是否为VIP
        if (vpInfoService != null && vpInfoService.isVip("scan_ocr")) {
            return true;
        }

        // 后台VIP功能开关
        if (generalSwitchService != null && !generalSwitchService.isOpenVip()) {
            // Reached only when the user is not a VIP for "scan_ocr". A backend switch that
            // reports VIP as not open also counts as available. For example, isOpenVip() returning
            // false gives true here without looking at the quota.
            return true;
        }

        // 扫描功能配额系统
        return ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vpInfoService;

    /**
     * Requests member info tied to functionType. The view gets updateVipInfo only for a non-null
     * response with data and code "200", and loading is hidden on both failure and success.
     * requestFromType is handed back to the view unchanged, so it can tell which caller asked.
     */
    public void requestConsumeVipMsg(String functionType, PayCommentBean payCommentBean, int requestFromType) {
        Logger2.tag("mgpay").info("EasypayVipSecondPresenter  requestConsumeVipMsg functionName  : " + functionType + " requestFromType "+ requestFromType);
        VipPayPresenter.getInstance().requestConsumeVipInfo(mRootView.getActivity(), functionType, payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                Logger2.tag("mgpay").error("EasypayVipSecondPresenter requestConsumeVipMsg updateFail   : ");
                ToastUtils.showShort("会员信息更新失败");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("mgpay").info("EasypayVipSecondPresenter requestConsumeVipMsg updateSuccess   : ");
                // For example, a response with code "500" skips updateVipInfo but still reaches
                // hideLoading below.
                if (vipInfoList != null && vipInfoList.getData() != null && vipInfoList.getCode().equals("200")) {
                    if (mRootView != null) {
                        mRootView.updateVipInfo(vipInfoList.getData(), requestFromType);
                    }
                }

                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as requestConsumeVipMsg, but without a function type. requestType is echoed to
     * updateVipInfo.
     */
    public void requestNormalVipMsg(PayCommentBean payCommentBean, int requestType) {
        Logger2.tag(Logger.hbq).info("requestVipData   : ");
        VipPayPresenter.getInstance().requestNormalVipInfo(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                Logger2.tag("mgpay").error("EasypayVipSecondPresenter requestNormalVipMessage updateFail   : ");
                ToastUtils.showShort("会员信息更新失败");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("mgpay").info("EasypayVipSecondPresenter requestNormalVipMessage updateSuccess   : ");
                if (vipInfoList != null && vipInfoList.getData() != null && vipInfoList.getCode().equals("200")) {
                    if (mRootView != null) {
                        mRootView.updateVipInfo(vipInfoList.getData(), requestType);
                    }
                }
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });
    }

    /**
     * On success it only shows the packages and does not hide loading. On failure it only hides
     * loading, so the view receives no package list at all.
     */
    public void requestVipPackageInfo(int pageSeat, String functionType, PayCommentBean payCommentBean) {
        Logger2.tag("wocao").info("EasypayVipSecondPresenter  requestVipPackageInfo   : "+payCommentBean.getShowMode());
        VipPayPresenter.getInstance().requestVipPackages(mRootView.getActivity(), pageSeat, functionType, payCommentBean, new VipPackageCallback() {
            @Override
            public void updateFail() {
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> vipPackages) {
                if (mRootView != null) {
                    mRootView.showVipPackages(vipPackages);
                }

            }
        });
    }

    public void requestDiscountPackageInfo(int pageSeat, String functionType, PayCommentBean payCommentBean) {
        // Mutates the caller's bean before the request, so that bean keeps show mode
        // "closeDiscount" after this call returns.
        payCommentBean.setShowMode("closeDiscount");
        Logger2.tag("wocao").info("EasypayVipSecondPresenter  requestDiscountPackageInfo   : "+payCommentBean.getShowMode());
        VipPayPresenter.getInstance().requestDiscountPackages(mRootView.getActivity(), pageSeat, functionType, payCommentBean, new VipPackageCallback() {
            @Override
            public void updateFail() {
                LogUtils.d("  discount requestDiscountPackageInfo updateFail    : ");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> vipPackages) {
                LogUtils.d("  discount requestDiscountPackageInfo updateSuccess  mInfos  : "+vipPackages.size());
                if (mRootView != null) {
                    mRootView.showDiscountPackages(vipPackages);
                }

            }
        });
    }

    /**
     * Shows loading, then lets VipPayPresenter fetch the pay config for productCode and
     * promotionCode and start payment. The class name string is passed along as the caller tag.
     * All three outcomes hide loading before notifying the view.
     */
    public void requestPayData(Activity activity, String productCode, String promotionCode, String functionType, PayCommentBean payCommentBean, int requestFromType) {
        if (mRootView != null) {
            mRootView.showLoading();
        }
        VipPayPresenter.getInstance().requestPayConfigAndPay(activity, productCode, promotionCode, functionType, requestFromType, "EasypayVipSecondPresenter", payCommentBean, new PayCallback2() {
            @Override
            public void success(PayList.PayListBean payListBean) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    // The third argument is true only when the pay type equals "3". equals is
                    // called on the literal, so a null pay type gives false instead of throwing.
                    mRootView.onPaySuccess(payListBean.getOrderNo(), payListBean.isSignVip(), "3".equals(payListBean.getPayType()));
                    Logger2.tag("mgpay").info("EasypayVipSecondPresenter  success   : ");
                }
            }

            @Override
            public void failed(int payProviderType, @Nullable String failedMsg) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.onPayFailed();
                }
                // Runs even when the view is gone. When VIP status, switch and quota all refuse,
                // the flag is written as true to preferences, and nothing in this class clears it.
                if(!isVipFeatureAvailable()){
                    // 普通用户 & 无免费次数 -> 需要显示付费弹窗
                    PrefsUtil.getInstance().putBoolean("show_payment_guide_tip", true);
                }
                ToastUtils.showShort("支付失败");
                Logger2.tag("mgpay").error("EasypayVipSecondPresenter  failed   : ");
            }

            @Override
            public void cancel() {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.onPayFailed();
                }
                // Same handling as failed, except that no toast is shown.
                if(!isVipFeatureAvailable()){
                    // 普通用户 & 无免费次数 -> 需要显示付费弹窗
                    PrefsUtil.getInstance().putBoolean("show_payment_guide_tip", true);
                }
                Logger2.tag("mgpay").error("EasypayVipSecondPresenter  cancel   : ");
            }
        });
    }

}
