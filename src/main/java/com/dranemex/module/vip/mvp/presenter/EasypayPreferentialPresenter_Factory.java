/*
 * Dagger Factory for EasypayPreferentialPresenter that holds providers for the model contract and
 * the view. Each get pulls one model and one view from those providers and passes them to
 * newInstance, which runs the constructor; create only wraps the two providers. Nothing is cached
 * here, so whether the same presenter comes back again depends on the component scope, not on this
 * class.
 */
package com.dranemex.module.vip.mvp.presenter;

import javax.inject.Provider;
import unnamed.EasypayPreferentialModelContract;
import dagger.internal.Factory;
import unnamed.EasypayPreferentialView;

public final class EasypayPreferentialPresenter_Factory implements Factory<EasypayPreferentialPresenter> {
    private final Provider<EasypayPreferentialModelContract> modelProvider;
    private final Provider<EasypayPreferentialView> viewProvider;

    public EasypayPreferentialPresenter_Factory(Provider<EasypayPreferentialModelContract> modelProvider, Provider<EasypayPreferentialView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public EasypayPreferentialPresenter get() {
        return newInstance(this.modelProvider.get(), this.viewProvider.get());
    }

    public static EasypayPreferentialPresenter_Factory create(Provider<EasypayPreferentialModelContract> modelProvider, Provider<EasypayPreferentialView> viewProvider) {
        return new EasypayPreferentialPresenter_Factory(modelProvider, viewProvider);
    }

    public static EasypayPreferentialPresenter newInstance(EasypayPreferentialModelContract model, EasypayPreferentialView rootView) {
        return new EasypayPreferentialPresenter(model, rootView);
    }
}
