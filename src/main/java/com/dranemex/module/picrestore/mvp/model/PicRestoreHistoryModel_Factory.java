/*
 * Dagger factory for PicRestoreHistoryModel. get() takes a ServiceProvider2 from the held Provider
 * on every call and hands it to the @Inject constructor through newInstance. The static create and
 * newInstance let callers build the factory or the model directly.
 */
package com.dranemex.module.picrestore.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.ServiceProvider2;

public final class PicRestoreHistoryModel_Factory implements Factory<PicRestoreHistoryModel> {
  private final Provider<ServiceProvider2> repositoryManagerProvider;

  public PicRestoreHistoryModel_Factory(
      Provider<ServiceProvider2> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PicRestoreHistoryModel get() {
    // Each call builds a new model, because this factory does no caching of its own.
    return newInstance(repositoryManagerProvider.get());
  }

  public static PicRestoreHistoryModel_Factory create(
      Provider<ServiceProvider2> repositoryManagerProvider) {
    return new PicRestoreHistoryModel_Factory(repositoryManagerProvider);
  }

  public static PicRestoreHistoryModel newInstance(ServiceProvider2 repositoryManager) {
    return new PicRestoreHistoryModel(repositoryManager);
  }
}
