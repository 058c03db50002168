/*
 * Decides which ad config the interstitial page shows and reports it through AdConfigCallback.
 * With requestConfig false, it answers at once from the cache. Otherwise it fetches on an IO
 * thread, then on the main thread it either caches and forwards the server's config, or falls back
 * to the cache entry looked up with the true flag on a non-200 reply or a request error, or else
 * reports failure. Each path that shows a config first passes AdCacheManager.isTime2AdShowCount.
 * When the callback is non-null, each branch makes exactly one showConfigInfo or
 * failToFetchConfigInfo call.
 */
package com.garmedex.frame.app.ad.insert;

import android.content.Context;
import android.text.TextUtils;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import unnamed.AdCacheManager;
import unnamed.AdConfigCallback;
import unnamed.InsertPageContractModel;
import unnamed.InsertPageContractView;
import unnamed.Logger2;

@ActivityScope
public class InsertPagePresenter extends BasePresenter<InsertPageContractModel, InsertPageContractView> {

    /**
     * Set through InsertPagePresenterErrorHandlerInjector.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    /**
     * The callback may be null. In that case the outcome is computed but nobody is told.
     */
    public void requestAd(String adCode,boolean requestConfig,AdConfigCallback callback) {

        if(!requestConfig){//使用本地缓存
            // The local path reads the false-flag entry, the same one the activity checked before
            // calling here.
            AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode, false);
            if (adControllerInfo != null && adControllerInfo.getData() != null) {
                if(AdCacheManager.getInstance().isTime2AdShowCount(adCode)){
                    if(callback!=null){
                        callback.showConfigInfo(adControllerInfo,adCode);
                    }
                }else{
                    if(callback!=null){
                        callback.failToFetchConfigInfo(adCode);
                    }
                }

            }else{
                LogUtils.e("MainAd","插屏广告无配置！");
                if(callback!=null){
                    callback.failToFetchConfigInfo(adCode);
                }
            }
            return;
        }
        // The request runs on the IO thread, and its results and errors come back on the main
        // thread.
        mModel.requestAdConfig(adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler
                        .builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger.exi("MainAd", "InsertPagePresenter  handleResponseError   : " + t.getMessage());
                                // When the request fails, the true-flag cache entry is used,
                                // subject to the same show-count check.
                                AdControllerInfo errorData = AdCacheManager.getInstance().getAdControllerInfo(adCode, true);
                                if (errorData != null && errorData.getData() != null) {
                                    if(AdCacheManager.getInstance().isTime2AdShowCount(adCode)){
                                        if(callback!=null){
                                            callback.showConfigInfo(errorData,adCode);
                                        }
                                    }else{
                                        LogUtils.e("MainAd","insert 后台异常 超过显示次数限制！");
                                        if(callback!=null){
                                            callback.failToFetchConfigInfo(adCode);
                                        }
                                    }
                                } else {
                                    LogUtils.e("MainAd","insert 后台异常 激励视频广告无配置！");
                                    if(callback!=null){
                                        callback.failToFetchConfigInfo(adCode);
                                    }
                                }
                            }


                        }).build()) {

                    @Override
                    public void onNext(AdControllerInfo adControllerInfo) {
                        if (adControllerInfo != null) {
                            Logger2.tag("MainAd").log("InsertPagePresenter  success 后台数据 返回对象 : " + adControllerInfo.getData());
                        }
                        // Only a non-null reply with code 200 counts as a server answer. Anything
                        // else falls through to the cached fallback.
                        if (adControllerInfo != null && adControllerInfo.getCode() == 200) {
                            // The channel from the reply is saved only while no channel is stored,
                            // so the first non-null expand value wins.
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel())) {//渠道缓存
                                if (adControllerInfo.getExpand() != null) {
                                    AppUtils.saveAttrChannel(adControllerInfo.getExpand());
                                }
                            }

                            // Read before any save, so that the comparisons below run against the
                            // previous cache.
                            AdControllerInfo localData = AdCacheManager.getInstance().getAdControllerInfo(adCode, false);
                            if (adControllerInfo.getData() != null) {
                                Logger2.tag("MainAd").log( "InsertPagePresenter  onNext 后台数据 adCode : " + adControllerInfo.getData().toString());

                                // With no cached entry, the reply is saved at once, even when its
                                // time fields are empty.
                                if (localData == null) {//本地无缓存的 要立刻缓存最新一次数据
                                    AdCacheManager.getInstance().saveAdControllerInfo(adCode, adControllerInfo);
                                }

                                String updateTime = adControllerInfo.getData().getUpdateTime();
                                String updateAdPlaceTime = adControllerInfo.getData().getUpdateAdPlaceTime();
                                // The empty defaults mean that with no previous data, any
                                // non-empty times count as a change. For example, new times "A"
                                // and "B" against old "A" and "C" still save, because only one of
                                // the two needs to differ.
                                String oldupdateTime = "";
                                String oldUpdateAdPlaceTime = "";
                                if (localData != null && localData.getData() != null) {//缓存的
                                    oldupdateTime = localData.getData().getUpdateTime();
                                    oldUpdateAdPlaceTime = localData.getData().getUpdateAdPlaceTime();
                                }
                                // If either time is empty, an existing cache entry is never
                                // replaced by this reply.
                                if (!TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(updateAdPlaceTime)) {
                                    if (!updateTime.equals(oldupdateTime) || !updateAdPlaceTime.equals(oldUpdateAdPlaceTime)) { //有更新 或者未初始化 也要本地化
                                        AdCacheManager.getInstance().saveAdControllerInfo(adCode, adControllerInfo);
                                    }
                                }
                                if(AdCacheManager.getInstance().isTime2AdShowCount(adCode)){
                                    if(callback!=null){
                                        callback.showConfigInfo(adControllerInfo,adCode);
                                    }
                                }else{
                                    Logger.d("MainAd", "MainAd","isTime2AdShowCount false ");
                                    if(callback!=null){
                                        callback.failToFetchConfigInfo(adCode);
                                    }
                                }

                            } else {
                                // A 200 reply without data clears this code's cache entry, then
                                // reports failure.
                                AdCacheManager.getInstance().saveAdControllerInfo(adCode, null);
                                Logger.d("MainAd", "MainAd","adControllerInfo.getData() ==null ");
                                if(callback!=null){
                                    callback.failToFetchConfigInfo(adCode);
                                }
                            }
                        } else {//后台原因导致广告无法展示
                            //默认方案
                            AdControllerInfo defaultInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode, true);
                            Logger2.tag("MainAd").log( "InsertPagePresenter  onNext 本地数据 " + " adCode : " + adCode + " data : " + defaultInfo);
                            if (defaultInfo != null && defaultInfo.getData() != null) {
                                if(AdCacheManager.getInstance().isTime2AdShowCount(adCode)){
                                    if(callback!=null){
                                        callback.showConfigInfo(defaultInfo,adCode);
                                    }
                                }else{
                                    Logger.d("MainAd", "MainAd","native isTime2AdShowCount false ");
                                    if(callback!=null){
                                        callback.failToFetchConfigInfo(adCode);
                                    }
                                }

                            } else {
                                Logger.d("MainAd", "MainAd","native data ==null ");
                                if(callback!=null){
                                    callback.failToFetchConfigInfo(adCode);
                                }
                            }
                        }
                    }

        });
    }

    @Inject
    public InsertPagePresenter(InsertPageContractModel model, InsertPageContractView rootView) {
        super(model, rootView);
    }
}
