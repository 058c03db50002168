/*
 * Presenter for the preferential payment page that hands work to the shared VipPayPresenter
 * singleton and turns its callbacks into view calls. requestPayData starts a pay flow with a fixed
 * count of 1 and the source label "EasypayPreferentialActivity"; requestVipData refreshes the
 * normal VIP record. Every callback checks mRootView for null before it touches the view, so a
 * result that arrives with no view attached skips those calls. When a view is attached, each path
 * hides the loading indicator.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import javax.inject.Inject;

import unnamed.Logger2;
import unnamed.PayCallback2;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;
import unnamed.EasypayPreferentialModelContract;
import unnamed.EasypayPreferentialView;

@ActivityScope
public class EasypayPreferentialPresenter extends BasePresenter<EasypayPreferentialModelContract, EasypayPreferentialView> {
    @Inject
    public EasypayPreferentialPresenter(EasypayPreferentialModelContract model, EasypayPreferentialView rootView) {
        super(model, rootView);
    }

    /**
     * On success the view gets the order number, the sign-VIP flag, and whether payType equals
     * "3". Both cancel and failure report payFailed to the view, but only failure also shows a
     * toast.
     */
    public void requestPayData(Activity activity, String price, String productId, String priceId, PayCommentBean commentBean, final String productCycle) {
        VipPayPresenter.getInstance().requestPayConfigAndPay(activity, price, productId, priceId, 1, "EasypayPreferentialActivity", commentBean, new PayCallback2() {
            @Override
            public void success(PayList.PayListBean orderBean) {
                if (EasypayPreferentialPresenter.this.mRootView != null) {
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).hideLoading();
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).paySuccess(orderBean.getOrderNo(), orderBean.isSignVip(), "3".equals(orderBean.getPayType()));
                    Logger2.tag("mgpay").info("EasypayPreferentialPresenter  success   : ");
                }
            }

            @Override
            public void cancel() {
                if (EasypayPreferentialPresenter.this.mRootView != null) {
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).hideLoading();
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).payFailed();
                }
                Logger2.tag("mgpay").warn("EasypayPreferentialPresenter  cancel   : ");
            }

            @Override
            public void failed(int errorCode, @Nullable String errorMsg) {
                if (EasypayPreferentialPresenter.this.mRootView != null) {
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).hideLoading();
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).payFailed();
                }
                // The toast is shown even when no view is attached, unlike the view calls above
                // it.
                ToastUtils.showShort("支付失败");
                Logger2.tag("mgpay").warn("EasypayPreferentialPresenter  failed   : ");
            }
        });
    }

    /**
     * mRootView must be attached when this is called, because its activity is read before the
     * request starts. Data is pushed to the view only for a non-null list with non-null data and
     * code "200"; any other success result just hides loading.
     */
    public void requestVipData(PayCommentBean commentBean) {
        VipPayPresenter.getInstance().requestNormalVipInfo(this.mRootView.getActivity(), commentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("mgpay").info("EasypayPreferentialPresenter requestNormalVipMessage updateSuccess   : ");
                if (vipInfoList != null && vipInfoList.getData() != null && vipInfoList.getCode().equals("200") && EasypayPreferentialPresenter.this.mRootView != null) {
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).updateVipData(vipInfoList.getData());
                }
                if (EasypayPreferentialPresenter.this.mRootView != null) {
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).hideLoading();
                }
            }

            @Override
            public void updateFail() {
                // Failure hides loading and shows a toast; it gives the view no separate failure
                // callback.
                Logger2.tag("mgpay").warn("EasypayPreferentialPresenter requestNormalVipMessage updateFail   : ");
                if (EasypayPreferentialPresenter.this.mRootView != null) {
                    ((EasypayPreferentialView) EasypayPreferentialPresenter.this.mRootView).hideLoading();
                }
                ToastUtils.showShort("会员信息更新失败");
            }
        });
    }
}
