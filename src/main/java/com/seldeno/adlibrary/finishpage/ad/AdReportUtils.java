/*
 * Builds ad tracking reports for four events (request, response, exposure and click) and uploads
 * them to a server. Each public report method accepts either an AdEntity or an AdControllerInfo.
 * It copies that object's ids, type and count into an AdReportInfo through one of the
 * transToAdReportInfo overloads. It then passes the report to reportAdInfo with the application
 * context. reportAdInfo builds the request body with AdConfigRepository, sends it through
 * AdConfigApi on the io scheduler, and handles the result on the main thread, where success and
 * errors are only logged. Callers share one instance obtained from getInstance.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import unnamed.AdConfigApi;
import unnamed.Logger2;
import unnamed.AppUtils2;
import unnamed.AppComponent;
import unnamed.AdEntity;
import unnamed.AdConfigRepository;
import unnamed.AdSdkVersionUtil;

public class AdReportUtils {
    /**
     * Created when the class loads, so getInstance normally returns this object without taking the
     * lock.
     */
    private static AdReportUtils ourInstance = new AdReportUtils();

    /**
     * Returns the shared instance; the locked double check creates one only if the field is still
     * null.
     */
    public static AdReportUtils getInstance() {
        if(ourInstance == null) {
            synchronized (AdReportUtils.class) {
                if(ourInstance == null) {
                    ourInstance = new AdReportUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private so that callers go through getInstance.
     */
    private AdReportUtils() {
    }


    /**
     * Sends a type 1 report. appId becomes placeId, placementKey or advertSeatCode becomes the
     * seat code, and groupId or advertSource becomes the advert source that later picks the SDK
     * version.
     */
    public void reportAdRequest(Object object){
        AdReportInfo adReportInfo = null;
        if (object instanceof AdEntity){
            AdEntity adEntity = (AdEntity)object;
            adReportInfo = transToAdReportInfo(1,adEntity.getAppId(),adEntity.getPlacementKey(),adEntity.getGroupId(),adEntity.getAdsId(),adEntity.getAdType(),adEntity.getAdCount());
        }else if (object instanceof AdControllerInfo){
            AdControllerInfo adControllerInfo = (AdControllerInfo) object;
            adReportInfo = transToAdReportInfo(1,adControllerInfo.getData().getAppId(),adControllerInfo.getData().getAdvertSeatCode(),adControllerInfo.getData().getAdvertSource(),adControllerInfo.getData().getAdvertId(),adControllerInfo.getData().getAdvertType(),adControllerInfo.getData().getAdvertNumber());
        }
        // Stays null when the argument is neither AdEntity nor AdControllerInfo, including null,
        // so nothing is logged or sent.
        if (adReportInfo != null) {
            Logger2.tag("MainAd").log("AdReportUtils reportAdResponse 广告请求上报 : "+adReportInfo);
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }
    }

    /**
     * success becomes the report state. For example, reportAdResponse(entity, 0, "timeout") sends
     * state 0 with errorCode "timeout", while success 1 sends no errorCode.
     */
    public void reportAdResponse(Object object,int success,String errorMsg){
        AdReportInfo adReportInfo = null;
        if (object instanceof AdEntity){
            AdEntity adEntity = (AdEntity)object;
            adReportInfo = transToAdReportInfo(2, adEntity.getAppId(), adEntity.getPlacementKey(), adEntity.getGroupId(), adEntity.getAdsId(), adEntity.getAdType(),adEntity.getAdCount(),success,errorMsg);
        }else if (object instanceof AdControllerInfo){
            AdControllerInfo adControllerInfo = (AdControllerInfo) object;
            adReportInfo = transToAdReportInfo(2, adControllerInfo.getData().getAppId(), adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertSource(), adControllerInfo.getData().getAdvertId(), adControllerInfo.getData().getAdvertType(),adControllerInfo.getData().getAdvertNumber(),success,errorMsg);
        }
        if (adReportInfo != null) {
            Logger2.tag("MainAd").log("AdReportUtils reportAdResponse 广告返回上报 : "+adReportInfo);
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }
    }

    public void reportAdExposure(Object object, String title,String desc,String adImgUrl){
        // Passes a null ecpm, so the report carries no ecpm value.
        reportAdExposure(object, title, desc, adImgUrl,null);
    }
    public void reportAdExposure(Object object, String title,String desc,String adImgUrl,String adEcpm){
        AdReportInfo adReportInfo = null;
        if (object instanceof AdEntity){
            AdEntity adEntity = (AdEntity)object;
            adReportInfo = transToAdReportInfo(3, adEntity.getAppId(), adEntity.getPlacementKey(), adEntity.getGroupId(), adEntity.getAdsId(), adEntity.getAdType(),adEntity.getAdCount(),title,desc,adImgUrl);
        }else if (object instanceof AdControllerInfo){
            AdControllerInfo adControllerInfo = (AdControllerInfo) object;
            adReportInfo = transToAdReportInfo(3, adControllerInfo.getData().getAppId(), adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertSource(), adControllerInfo.getData().getAdvertId(), adControllerInfo.getData().getAdvertType(),adControllerInfo.getData().getAdvertNumber(),title,desc,adImgUrl);
            // Ecpm is set only on the AdControllerInfo path; an AdEntity exposure never carries
            // ecpm, even when one is passed.
            adReportInfo.setAdEcpm(adEcpm);
        }
        if (adReportInfo != null) {
            Logger2.tag("MainAd").log("AdReportUtils reportAdResponse 广告曝光上报 : "+adReportInfo);
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }
    }
    /**
     * Sends a type 4 report with the same creative fields as an exposure, but without ecpm.
     */
    public void reportAdClick(Object object, String title,String desc,String adImgUrl){
        AdReportInfo adReportInfo = null;
        if (object instanceof AdEntity) {
            AdEntity adEntity = (AdEntity)object;
            adReportInfo = transToAdReportInfo(4, adEntity.getAppId(), adEntity.getPlacementKey(), adEntity.getGroupId(), adEntity.getAdsId(), adEntity.getAdType(),adEntity.getAdCount(),title,desc,adImgUrl);
        }else if (object instanceof AdControllerInfo){
            AdControllerInfo adControllerInfo = (AdControllerInfo) object;
            adReportInfo = transToAdReportInfo(4, adControllerInfo.getData().getAppId(), adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertSource(), adControllerInfo.getData().getAdvertId(), adControllerInfo.getData().getAdvertType(),adControllerInfo.getData().getAdvertNumber(),title,desc,adImgUrl);
        }
        if (adReportInfo != null) {
            Logger2.tag("MainAd").log("AdReportUtils reportAdResponse 广告点击上报 : "+adReportInfo);
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }
    }

    /**
     * Public, so a caller that already has a filled AdReportInfo and a Context can upload it
     * directly.
     */
    public void reportAdInfo(Context context,AdReportInfo adReportInfo){
        AppComponent appComponent = AppUtils2.getAppComponent(context);
        // Without an AppComponent there is no API service to call, so the report is dropped
        // silently.
        if(appComponent == null){
            return;
        }
        Logger2.tag("MainAd").log("AdReportUtils current reportAdInfo code " + adReportInfo.getSeatExpCode());
        // The network call runs on the io scheduler, and its callbacks arrive on the main thread.
        appComponent.getApiService().obtainService(AdConfigApi.class).uploadAdReport(AdConfigRepository.getInstance().buildReportBody(adReportInfo))
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//最后在主线程中执行
                .subscribe(new ErrorHandleSubscriber<Object>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            // A failed upload is only logged; the report is not retried or queued.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("MainAd").log("AdReportUtils reportAdInfo handleResponseError   : " + t.getMessage());
                            }
                        })
                        .build()) {
                    // Logs whatever the server returns; the result is not stored.
                    @Override
                    public void onNext(Object adCode) {
                        Logger2.tag("MainAd").log("AdReportUtils reportAdInfo success  adCode : "+adCode);
                    }
                });
    }

    // adReportType: 1 request, 2 response, 3 exposure, 4 click
    private AdReportInfo transToAdReportInfo(int adReportType,String placeId,String seatExpCode,int advertSource,String advertId,int adType,int adCount){
        // Shared base for both richer overloads; it fills the fields common to all four report
        // types.
        AdReportInfo adReportInfo = new AdReportInfo();
        adReportInfo.setAdReportType(adReportType);
        adReportInfo.setPlaceId(placeId);
        adReportInfo.setSeatExpCode(seatExpCode);
        adReportInfo.setAdvertSource(advertSource);
        // Source 15 gets the version from getGdtSdkVersion, 10 or 5 gets the version from
        // getTTSdkVersion, and any other source leaves the SDK version unset.
        if (advertSource == 15){
            adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
        }else if (advertSource == 10||advertSource == 5){
            adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
        }
        // The type is stored as text, so adType 2 becomes "2".
        adReportInfo.setAdvertType(adType+"");
        adReportInfo.setAdvertId(advertId);
        adReportInfo.setAdvertNum(adCount);
        return adReportInfo;
    }
    private AdReportInfo transToAdReportInfo(int adReportType,String placeId,String seatExpCode,int advertSource,String advertId,int adType,int adCount,int state,String errorCode){
        AdReportInfo adReportInfo = transToAdReportInfo(adReportType,placeId,seatExpCode,advertSource,advertId,adType,adCount);
        // For example, state 1 stores only the state, while state 0 also copies errorCode, which
        // may be null.
        adReportInfo.setState(state);
        // the error code is only reported for a failed response
        if (state == 0) {
            adReportInfo.setErrorCode(errorCode);
        }
        return adReportInfo;
    }
    /**
     * Used by exposure and click to add the creative's title, description and image URL on top of
     * the base fields.
     */
    private AdReportInfo transToAdReportInfo(int adReportType,String placeId,String seatExpCode,int advertSource,String advertId,int adType,int adCount,String title,String desc,String adImgUrl){
        AdReportInfo adReportInfo = transToAdReportInfo(adReportType,placeId,seatExpCode,advertSource,advertId,adType,adCount);
        adReportInfo.setTitle(title);
        adReportInfo.setDesc(desc);
        adReportInfo.setAdImgUrl(adImgUrl);
        return adReportInfo;
    }
}
