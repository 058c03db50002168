/*
 * Static helpers that write the presenter's error handler and ad-config list straight into its
 * fields, so those fields must be non-private; each annotation records the field it writes.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import dagger.internal.InjectedFieldSignature;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRewardPresenterInjector {

    @InjectedFieldSignature("com.garmedex.frame.app.ad.reward.AdRewardPresenter.mErrorHandler")
    public static void injectErrorHandler(AdRewardPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    @InjectedFieldSignature("com.garmedex.frame.app.ad.reward.AdRewardPresenter.mList")
    public static void injectList(AdRewardPresenter instance, List<AdControllerInfo> list) {
        instance.mList = list;
    }
}
