/*
 * Dagger Factory for EasypaySigningPresenter that holds providers for the model contract and the
 * view. Each get pulls one model and one view from them and passes both to newInstance, which runs
 * the constructor; create only wraps the two providers. Nothing is cached here, so reuse of a
 * presenter depends on the component scope.
 */
package com.dranemex.module.vip.mvp.presenter;

import unnamed.EasypaySigningView;
import javax.inject.Provider;
import dagger.internal.Factory;
import unnamed.EasypaySigningModelContract;

public final class EasypaySigningPresenter_Factory implements Factory<EasypaySigningPresenter> {
    private final Provider<EasypaySigningModelContract> modelProvider;
    private final Provider<EasypaySigningView> viewProvider;

    public EasypaySigningPresenter_Factory(Provider<EasypaySigningModelContract> modelProvider, Provider<EasypaySigningView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public EasypaySigningPresenter get() {
        return newInstance(this.modelProvider.get(), this.viewProvider.get());
    }

    public static EasypaySigningPresenter_Factory create(Provider<EasypaySigningModelContract> modelProvider, Provider<EasypaySigningView> viewProvider) {
        return new EasypaySigningPresenter_Factory(modelProvider, viewProvider);
    }

    public static EasypaySigningPresenter newInstance(EasypaySigningModelContract model, EasypaySigningView rootView) {
        return new EasypaySigningPresenter(model, rootView);
    }
}
