/*
 * Dagger factory for the presenter. get() asks both providers for a model and a view on every call
 * and builds a new presenter through newInstance. create wraps the two providers, and newInstance
 * is a plain constructor call, so the presenter's router injection still happens inside its
 * constructor.
 */
package com.dranemex.module.vip.mvp.presenter;

import unnamed.EasypayVipSecondModelContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.VipView;

public final class EasypayVipSecondPresenter_Factory implements Factory<EasypayVipSecondPresenter> {
    private final Provider<EasypayVipSecondModelContract> modelProvider;

    private final Provider<VipView> viewProvider;

    public EasypayVipSecondPresenter_Factory(Provider<EasypayVipSecondModelContract> modelProvider,
                                             Provider<VipView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public EasypayVipSecondPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get());
    }

    public static EasypayVipSecondPresenter_Factory create(
            Provider<EasypayVipSecondModelContract> modelProvider,
            Provider<VipView> viewProvider) {
        return new EasypayVipSecondPresenter_Factory(modelProvider, viewProvider);
    }

    public static EasypayVipSecondPresenter newInstance(
            EasypayVipSecondModelContract model, VipView rootView) {
        return new EasypayVipSecondPresenter(model,rootView);
    }
}
