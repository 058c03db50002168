/*
 * Presenter for the signing page that refreshes the normal VIP record through the VipPayPresenter
 * singleton and forwards the outcome to EasypaySigningView. The callback captures the isFirstFetch
 * flag and hands it back unchanged to the view on both success and failure, so the view can treat
 * the first load differently from later refreshes. Every view call is guarded by a null check on
 * mRootView.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import javax.inject.Inject;

import unnamed.EasypaySigningView;
import unnamed.Logger2;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;
import unnamed.EasypaySigningModelContract;

@ActivityScope
public class EasypaySigningPresenter extends BasePresenter<EasypaySigningModelContract, EasypaySigningView> {
    @Inject
    public EasypaySigningPresenter(EasypaySigningModelContract model, EasypaySigningView rootView) {
        super(model, rootView);
    }

    /**
     * mRootView must be attached when this is called, because its activity is read before the
     * request starts. A success with code "200" and non-null data updates the view; any other
     * success result only hides loading.
     */
    public void requestNormalVipInfo(PayCommentBean commentBean, final boolean isFirstFetch) {
        VipPayPresenter.getInstance().requestNormalVipInfo(this.mRootView.getActivity(), commentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("mgpay").info("EasypaySigningPresenter requestNormalVipMessage updateSuccess   : ");
                if (vipInfoList != null && vipInfoList.getData() != null && vipInfoList.getCode().equals("200") && EasypaySigningPresenter.this.mRootView != null) {
                    ((EasypaySigningView) EasypaySigningPresenter.this.mRootView).updateVipInfo(vipInfoList.getData(), isFirstFetch);
                }
                if (EasypaySigningPresenter.this.mRootView != null) {
                    ((EasypaySigningView) EasypaySigningPresenter.this.mRootView).hideLoading();
                }
            }

            @Override
            public void updateFail() {
                Logger2.tag("mgpay").info("EasypaySigningPresenter requestNormalVipMessage updateFail   : ");
                if (EasypaySigningPresenter.this.mRootView != null) {
                    ((EasypaySigningView) EasypaySigningPresenter.this.mRootView).updateVipInfoFailed(isFirstFetch);
                }
                if (EasypaySigningPresenter.this.mRootView != null) {
                    ((EasypaySigningView) EasypaySigningPresenter.this.mRootView).hideLoading();
                }
                // This toast appears even when no view is attached.
                ToastUtils.showShort("会员信息更新失败");
            }
        });
    }
}
