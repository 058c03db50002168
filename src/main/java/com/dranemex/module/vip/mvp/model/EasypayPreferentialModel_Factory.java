/*
 * Dagger Factory that builds EasypayPreferentialModel from a Provider of ServiceProvider2. create
 * wraps the provider; each get asks the provider for a dependency and calls newInstance, which is
 * the plain constructor call and can be used directly. The factory keeps no instance, so reuse is
 * left to the component holding it.
 */
package com.dranemex.module.vip.mvp.model;

import unnamed.ServiceProvider2;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EasypayPreferentialModel_Factory implements Factory<EasypayPreferentialModel> {
    private final Provider<ServiceProvider2> repositoryManagerProvider;

    public EasypayPreferentialModel_Factory(Provider<ServiceProvider2> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypayPreferentialModel get() {
        return newInstance(this.repositoryManagerProvider.get());
    }

    public static EasypayPreferentialModel_Factory create(Provider<ServiceProvider2> repositoryManagerProvider) {
        return new EasypayPreferentialModel_Factory(repositoryManagerProvider);
    }

    public static EasypayPreferentialModel newInstance(ServiceProvider2 repositoryManager) {
        return new EasypayPreferentialModel(repositoryManager);
    }
}
