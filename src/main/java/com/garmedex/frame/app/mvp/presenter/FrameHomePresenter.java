/*
 * Drives the home screen's remote calls. The switch-configuration fetch and the activation report
 * go through the model with RxJava, and the VIP info fetch goes through the VipPayPresenter
 * singleton. The two Rx requests show the loading indicator when subscribed, deliver results on
 * the Android main thread and are bound to the view's lifecycle. All three hide loading on both
 * success and error. A response counts as successful only when its code string equals "200", which
 * then saves an attribution channel, stores an activation flag, or forwards VIP data to the view.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import unnamed.AppManager;
import unnamed.FrameHomeView;
import unnamed.IFrameHomeModel;
import unnamed.Logger2;
import unnamed.RxLifecycleUtils;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;

@ActivityScope
public class FrameHomePresenter extends BasePresenter<IFrameHomeModel, FrameHomeView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;

    @Inject
    public FrameHomePresenter(IFrameHomeModel model, FrameHomeView rootView) {
        super(model, rootView);
    }

    /**
     * Fetches the switch configuration, retrying up to 2 times with 3 seconds between attempts. On
     * a 200 code it passes the bean to callback, which may be null.
     */
    public void updateSwitchData(SwitchBean bean, SwitchDataCallback callback){
        mModel.getSwitchData(bean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> {
                    // Because of the subscribeOn(mainThread) just below, this doOnSubscribe runs
                    // on the main thread, so the view is touched on the UI thread while the
                    // request itself runs on io.
                    showLoadingBeforeUpdate(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler.builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Reached after retries are used up; the message is logged,
                                // loading is hidden and the callback is not called.
                                Logger2.tag("myvip").log("=updateSwitchData ===err==" + t.getMessage());
                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(GeneralSwitchBean bean) {
                        // A null bean or a non-200 code skips the channel save and the callback,
                        // but loading is still hidden below.
                        if (bean != null && bean.getCode().equals("200")) {
                            // The channel is saved only when AppUtils reports none, so a channel
                            // that is already present is kept.
                            if(TextUtils.isEmpty(AppUtils.getAttrChannel())){
                                if(bean.getExpand() != null){
                                    AppUtils.saveAttrChannel(bean.getExpand());
                                }
                            }
                            Logger2.tag("myvip").log("=updateSwitchData ===success==");
                            if(callback != null){
                                callback.onSwitchDataUpdated(bean);
                            }
                        }
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });
    }


    /**
     * Signature matches the doOnSubscribe consumer; the disposable is not used.
     */
    private void showLoadingBeforeUpdate(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Receives the switch response only after a 200 code, on the main thread.
     */
    public interface SwitchDataCallback{
        void onSwitchDataUpdated(GeneralSwitchBean bean);
    }

    /**
     * Sends the bean to the VIP info endpoint, retrying once after 3 seconds. Nothing runs if the
     * model or view is already null.
     */
    public void reportActivation(PayCommentBean bean) {
        if (mModel != null && mRootView != null) {
            mModel.getVipInfo(bean)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 3))
                    .doOnSubscribe(disposable -> {
                        showLoadingBeforeReport(disposable);
                    }).subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行
                    .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                            .with(mRootView.getActivity())
                            .responseErrorListener(new ResponseErrorListener() {
                                @Override
                                public void handleResponseError(Context context, Throwable t) {
                                    if (mRootView != null) {
                                        mRootView.hideLoading();
                                    }
                                    Logger2.tag("hbq12").log("=reportActivation ===err==" + t.getMessage());
                                }
                            })
                            .build()) {
                        @Override
                        public void onNext(VipInfoList vipInfoList) {
                            if (vipInfoList.getCode().equals("200")) {
                                Logger2.tag("hbq123").log("=reportActivation ===200==");
                                // This flag is the only lasting result: an error or a non-200
                                // reply leaves it unset.
                                PrefsUtil.getInstance().putBoolean("key_reportActivation", true);
                            }
                            if (mRootView != null) {
                                mRootView.hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * 展示 loading
     */
    private void showLoadingBeforeReport(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Builds a fresh PayCommentBean and requests VIP info through the VipPayPresenter singleton.
     * On a 200 code the view receives the data together with isRecovery, passed on unchanged.
     * Loading is not shown here, but both outcomes hide it.
     */
    public void requestNormalVipInfo(boolean isRecovery) {
        PayCommentBean bean = new PayCommentBean();
        // Called for its effect on bean, which is then sent as the request payload.
        HttpCommonDataUtil.getHttpCommentBean(bean);
        VipPayPresenter.getInstance().requestNormalVipInfo(mRootView.getActivity(), bean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                Logger2.tag("myvip").log("=FrameHomePresenter===requestNormalVipInfo==err==");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("myvip").log("=FrameHomePresenter==requestNormalVipInfo==success==");
                if (vipInfoList != null && vipInfoList.getCode().equals("200")) {
                    if (mRootView != null) {
                        mRootView.onVipInfoFetched(vipInfoList.getData(), isRecovery);
                    }
                }
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });
    }
}
