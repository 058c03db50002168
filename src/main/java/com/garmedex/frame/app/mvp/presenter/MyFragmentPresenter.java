/*
 * Handles VIP recovery for the profile fragment. It asks the VipPayPresenter singleton for VIP
 * info and, on a 200 code, hands the data to a caller-supplied ComponentInjector. The view's
 * loading indicator is hidden on both success and failure.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;
import unnamed.ComponentInjector;
import unnamed.IMyFragmentModel;
import unnamed.IMyFragmentView;
import unnamed.Logger2;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;

@ActivityScope
public class MyFragmentPresenter extends BasePresenter<IMyFragmentModel, IMyFragmentView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    List<SwitchBean.SwitchBeanInfo> switchInfoList = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchInfoList = new ArrayList<>();

    @Inject
    public MyFragmentPresenter(IMyFragmentModel model, IMyFragmentView rootView) {
        super(model, rootView);
    }

    /**
     * Returns at once when the view is already null. On a 200 code, componentInjector receives the
     * data and paySuccess and must be non-null at that point. Failures and non-200 replies only
     * hide loading.
     */
    public void requestRecoveryVipMessage(PayCommentBean bean, boolean paySuccess, ComponentInjector componentInjector) {
        if(mRootView == null){
            return;
        }
        // Passes the application context from CommonApplication rather than an activity.
        VipPayPresenter.getInstance().requestNormalVipInfo(CommonApplication.getContext(), bean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                Logger2.tag("mgpay").error("=myfragment=requestRecoveryVipMessage==err==");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("mgpay").info("=myfragment=requestRecoveryVipMessage==success==");
                if (vipInfoList != null && vipInfoList.getCode().equals("200")) {
                    componentInjector.updateVipData(vipInfoList.getData(), paySuccess);
                }
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });
    }
}
