/*
 * Dagger Factory that builds EasypayVipSecondModel from a Provider of ServiceProvider2. create
 * wraps the provider; each get asks the provider for a dependency and calls newInstance, the plain
 * constructor call. The factory keeps no instance, so reuse is left to the component holding it.
 */
package com.dranemex.module.vip.mvp.model;

import unnamed.ServiceProvider2;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EasypayVipSecondModel_Factory implements Factory<EasypayVipSecondModel> {
    private final Provider<ServiceProvider2> repositoryManagerProvider;

    public EasypayVipSecondModel_Factory(Provider<ServiceProvider2> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EasypayVipSecondModel get() {
        return newInstance(this.repositoryManagerProvider.get());
    }

    public static EasypayVipSecondModel_Factory create(Provider<ServiceProvider2> repositoryManagerProvider) {
        return new EasypayVipSecondModel_Factory(repositoryManagerProvider);
    }

    public static EasypayVipSecondModel newInstance(ServiceProvider2 repositoryManager) {
        return new EasypayVipSecondModel(repositoryManager);
    }
}
