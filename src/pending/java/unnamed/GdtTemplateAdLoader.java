/*
 * Loads GDT native express template ads for one placement and turns each returned view into an
 * AdRecord held in the inherited cache. The constructor picks an ad width from the placement key
 * and registers a listener, and onLoadComplete starts the request. The listener then moves the
 * shared state field: it becomes 4 on an empty result or no ad, and 3 once the records are cached
 * on a worker thread. Each outcome is reported through AdReportUtils, AdEventLogger,
 * AdRequestStats and the optional loadListener.
 */
package unnamed;

import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 腾讯广告
 *
 */
public class GdtTemplateAdLoader extends AdLoaderBase {

    private final NativeExpressAD expressAd;

    public GdtTemplateAdLoader(AdEntity adEntity) {
        super(adEntity);
        int adWidth;
        // The ADSize width depends on the placement key: clean_wxclean_scanpage_ad gets 350,
        // sign-in coins gets 260, the five keys in the third branch get 265, and any key not
        // listed gets 320.
        if (adParam.getPlacementKey().equals("clean_wxclean_scanpage_ad")) {
            adWidth = 350;
        } else if (adParam.getPlacementKey()
                .equals("clean_earncoins_signin_coins_ad")) {
            adWidth = 260;
        } else if (adParam.getPlacementKey()
                .equals("clean_earncoins_newordaily_ad") || adParam.getPlacementKey()
                .equals("clean_home_floating_ad") || adParam.getPlacementKey()
                .equals("clean_earncoins_jl_coins_ad") || adParam.getPlacementKey()
                .equals("clean_mypage_login_ad")|| adParam.getPlacementKey()
                .equals("clean_fragment_finish_ad")) {
            adWidth = 265;
        } else {
            adWidth = 320;
        }
        // 高度自适应
        ADSize adSize = new ADSize(adWidth, -2);

        // The listener is bound once here, so every load on this loader reports into the same
        // callbacks and the same state field.
        expressAd = new NativeExpressAD(CommonApplication.getAppContext(), adSize, adParam.getAdsId(),
                new NativeExpressAD.NativeExpressADListener() {

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // A null or empty list sets state 4 and logs ad_fail_notice, while
                        // loadListener receives success with a count of 0 rather than fail.
                        if (list == null || list.size() == 0) {
                            state = 4;
                            AdReportUtils.getInstance().reportAdResponse(adParam, 0, "list == null || list.size() == 0");
                            if (loadListener != null) {
                                loadListener.success(adParam, 0);
                            }
                            // 上报加载失败
                            AdEventLogger.log("ad_fail_notice",
                                    adParam);
                            return;
                        }
                        // The response is reported with code 1 before any record is built; the
                        // remaining work runs off the callback.
                        AdReportUtils.getInstance().reportAdResponse(adParam, 1, null);

                        Logger2.d("请求gdt模板广告成功:  " + adParam.getUniqueKey() + "  广告条数：  " + list.size() + " 广告code " + adParam.getPlacementKey()
                                + " 广告Id " + adParam.getAdsId());
                        //记录请求广告成功
                        ThreadPool.executeNormalTask(new Runnable() {
                            @Override
                            public void run() {
                                // One timestamp is shared by every record in this batch and by the
                                // saved request time.
                                long currentTime = System.currentTimeMillis();
                                for (NativeExpressADView e : list) {
                                    AdRecord adRecord = new AdRecord(adParam);
                                    // getBoundData can be null, so title and description fall back
                                    // to empty strings instead of null.
                                    if (e.getBoundData() != null) {
                                        adRecord.setTitle(e.getBoundData().getTitle());
                                        adRecord.setDescription(e.getBoundData().getDesc());
                                    } else {
                                        adRecord.setTitle("");
                                        adRecord.setDescription("");
                                    }
                                    adRecord.setAdTime(currentTime);
                                    adRecord.setOriginAd(e);
                                    //次数
                                    int showCount = AdShowCounter.getInstance().getShowCount(adRecord);
                                    adRecord.setShowCount(showCount);
                                    // Each view carries its record as its tag, so onADExposure and
                                    // onADClicked can later reach that record's listener.
                                    e.setTag(adRecord);
                                    cache.add(adRecord);

                                }
                                // 请求成功后清除缓存
                                clearCache();
                                state = 3;

                                AdEventLogger.log("ad_success_notice",
                                        adParam);

                                //记录上次请求数据时间
                                PrefsUtil.getInstance().
                                        putLong("key_ad_request_time_" + adParam.getAdsId(),
                                                currentTime);


                                AdRequestStats.onSuccess(adParam, list.size());

                                if (loadListener != null) {
                                    loadListener.success(adParam, list.size());
                                }
                            }
                        });

                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        // The render callbacks only log; they change neither state nor any cached
                        // record.
                        Logger2.d("gdt模板广告:  onRenderFail" + (nativeExpressADView.getBoundData() != null
                                ? nativeExpressADView.getBoundData().getTitle() + nativeExpressADView.getBoundData().getDesc()
                                : ""));
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Logger2.d("gdt模板广告:  onRenderSuccess" + (nativeExpressADView.getBoundData() != null
                                ? nativeExpressADView.getBoundData().getTitle() + nativeExpressADView.getBoundData().getDesc()
                                : ""));
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Logger2.d("gdt模板广告:  onADExposure");
                        // The instanceof check skips the record listener when the tag is missing
                        // or of another type, and the exposure report below is sent either way.
                        if (nativeExpressADView.getTag() instanceof AdRecord) {
                            AdRecord ad = (AdRecord) nativeExpressADView.getTag();
                            if (ad != null) {
                                Logger2.d("gdt模板广告:  getTag"+ ad.getTitleDescription());
                                if (ad.getAdListener() != null) {
                                    ad.getAdListener().onAdShow();
                                }
                            }
                        }
                        AdReportUtils.getInstance().reportAdExposure(adParam, null, null, null);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Logger2.d("gdt模板广告:  onADClicked");
                        // Unlike the exposure report, the click report is sent only when the tag
                        // holds a record.
                        AdRecord ad = (AdRecord) nativeExpressADView.getTag();
                        if (ad != null) {
                            Logger2.d("gdt模板广告:  getTag"+ ad.getTitleDescription());
                            if (ad.getAdListener() != null) {
                                ad.getAdListener().onAdClick();
                            }
                            AdReportUtils.getInstance().reportAdClick(adParam, null, null, null);
                        }

                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Logger2.d("gdt模板广告:  onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Logger2.d("gdt模板广告:  onADLeftApplication");
                    }


                    @Override
                    public void onNoAD(AdError adError) {
                        // No ad sets state 4 as the empty-list case does, but here loadListener
                        // gets fail with the error code and message joined by two dashes.
                        state = 4;

                        Logger2.d("请求gdtexpress广告失败:  " + adParam.getUniqueKey() + "---" + adError.getErrorMsg()
                                + " 广告code " + adParam.getPlacementKey() + " 广告Id " + adParam.getAdsId());

                        // 上报加载失败
                        AdEventLogger.log("ad_fail_notice",
                                adParam);

                        AdRequestStats.onFail(adParam);


                        if (loadListener != null) {
                            loadListener.fail(adParam,
                                    adError.getErrorCode() + "--" + adError.getErrorMsg());
                        }
                        // The response report joins code and message with an underscore; for
                        // example, code 10 with message timeout gives 10_timeout.
                        AdReportUtils.getInstance().reportAdResponse(adParam, 0, adError.getErrorCode() + "_" + adError.getErrorMsg());
                    }
                });


    }

    @Override
    public void onLoadComplete() {
        // State 5 makes this call a no-op, with no request, no stats and no listener call.
        if (state == 5) {
            return;
        }
        // loadAD asks for getAdCount ads and the results arrive later through the constructor's
        // listener, so the request report and loadListener.request fire before any result does.
        expressAd.loadAD(adParam.getAdCount());
        AdRequestStats.onRequest(adParam);

        AdReportUtils.getInstance().reportAdRequest(adParam);

        if (loadListener != null) {
            loadListener.request(adParam);
        }
    }


}
