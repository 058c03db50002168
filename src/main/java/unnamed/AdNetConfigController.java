/*
 * Fetches the ad configuration for one ad code over the network and reports it through
 * AdConfigCallback. The request runs on the io scheduler and its result is delivered on the
 * Android main thread. Successful responses with data are saved to AdCacheManager. When the
 * request fails or returns a code other than 200, the code falls back to the locally stored
 * configuration. The silent flag suppresses every callback, so the call then only updates local
 * state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class AdNetConfigController {

    private static AdNetConfigController instance;

    /**
     * Lazily creates the single shared instance, taking the class lock only while instance is
     * still null.
     */
    public static AdNetConfigController getInstance() {
        if (instance == null) {
            synchronized (AdNetConfigController.class) {
                if (instance == null) {
                    instance = new AdNetConfigController();
                }
            }
        }
        return instance;
    }

    /**
     * @param context
     * @param adCode
     * @param silent  为true时只更新本地配置，不回调
     */
    @SuppressLint("CheckResult")
    public void fetchAdNetConfig(Context context, String adCode, boolean silent, final AdConfigCallback callback) {
        // The component comes from the context, so context must resolve to the application's
        // Dagger graph.
        AppComponent appComponent = AppUtils2.getAppComponent(context);
        Logger2.tag(Logger.acan).log("AdNetConfigControler  fetchAdNetConfig appComponent  : " + appComponent + " context " + context);

        // The request body is built by AdConfigRepository from adCode alone, and the Rx subscriber
        // below receives either onNext or the error listener.
        appComponent.getApiService().getService(AdConfigApi.class)
                .getAdConfig(AdConfigRepository.getInstance().buildRequestBody(adCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder().with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag(Logger.acan).log("AdNetConfigControler  handleResponseError   : " + t.getMessage());

                                // On a network or parsing error, a silent call does nothing at
                                // all, not even the local fallback.
                                if (!silent) {
                                    AdControllerInfo adDada = AdCacheManager.getInstance().getAdControllerInfo(adCode, true);
                                    if (adDada != null) {
                                        // A stored configuration is usable only if both its data
                                        // and its app id are non-null; otherwise
                                        // failToFetchConfigInfo is reported.
                                        if (adDada.getData() != null && adDada.getData().getAppId() != null) {
                                            if (callback != null) {
                                                callback.showConfigInfo(adDada, adCode);
                                            }
                                        } else {///本地也没有可用的配置
                                            if (callback != null) {
                                                callback.failToFetchConfigInfo(adCode);
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.failToFetchConfigInfo(adCode);
                                        }
                                    }
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(AdControllerInfo cuiAdDataPageDataModel) {

                        if (cuiAdDataPageDataModel != null) {
                            Logger2.tag(Logger.acan).log("AdNetConfigControler  onNext 后台数据 返回对象 : " + cuiAdDataPageDataModel.getData() + " adCode " + adCode);

                        }

                        // A null response or a code other than 200 is treated like an error. The
                        // stored configuration for adCode is used instead, with callbacks
                        // suppressed when silent.
                        if (cuiAdDataPageDataModel == null || cuiAdDataPageDataModel.getCode() != 200) {
                            ///后台未返回有效数据，使用本地缓存的配置
                            AdControllerInfo adDada = AdCacheManager.getInstance().getAdControllerInfo(adCode, true);
                            if (adDada != null) {
                                if (adDada.getData() != null && adDada.getData().getAppId() != null) {
                                    if (!silent) {
                                        if (callback != null) {
                                            callback.showConfigInfo(adDada, adCode);
                                        }
                                    }
                                } else {
                                    if (callback != null && !silent) {
                                        callback.failToFetchConfigInfo(adCode);
                                    }
                                }
                            } else {
                                if (callback != null && !silent) {
                                    callback.failToFetchConfigInfo(adCode);
                                }
                            }
                        } else {
                            // The channel from expand is saved only when no channel has been
                            // stored yet, so a later response cannot overwrite it.
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && cuiAdDataPageDataModel.getExpand() != null) {
                                AppUtils.saveAttrChannel(cuiAdDataPageDataModel.getExpand());
                            }
                            if (cuiAdDataPageDataModel.getData() != null) {
                                // The whole response is stored under adCode before the callback
                                // fires, so the local fallback can use it on later failures.
                                AdCacheManager.getInstance().saveAdControllerInfo(adCode, cuiAdDataPageDataModel);
                                Logger2.tag(Logger.acan).log("AdNetConfigControler  onNext 后台数据 adCode : " + cuiAdDataPageDataModel.getData().toString());
                                if (!silent) {
                                    callback.showConfigInfo(cuiAdDataPageDataModel, adCode);
                                }
                            } else {
                                // A 200 response without data stores null for adCode and reports
                                // failure. Unlike the fallback paths, this branch and the one
                                // above call callback without a null check.
                                AdCacheManager.getInstance().saveAdControllerInfo(adCode, null);
                                if (!silent) {
                                    callback.failToFetchConfigInfo(adCode);
                                }
                            }
                        }
                    }
                });
    }


}
