/*
 * Dagger Factory that builds EasypaySigningModel from a Provider of ServiceProvider2. create wraps
 * the provider; each get asks the provider for a dependency and calls newInstance, the plain
 * constructor call. The factory keeps no instance, so reuse is left to the component holding it.
 */
package com.dranemex.module.vip.mvp.model;

import unnamed.ServiceProvider2;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EasypaySigningModel_Factory implements Factory<EasypaySigningModel> {
    private final Provider<ServiceProvider2> repositoryManagerProvider;

    public EasypaySigningModel_Factory(Provider<ServiceProvider2> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypaySigningModel get() {
        return newInstance(this.repositoryManagerProvider.get());
    }

    public static EasypaySigningModel_Factory create(Provider<ServiceProvider2> repositoryManagerProvider) {
        return new EasypaySigningModel_Factory(repositoryManagerProvider);
    }

    public static EasypaySigningModel newInstance(ServiceProvider2 repositoryManager) {
        return new EasypaySigningModel(repositoryManager);
    }
}
