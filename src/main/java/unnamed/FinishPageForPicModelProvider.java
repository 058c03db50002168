/*
 * Dagger factory for FinishPageForPicModel. get pulls a fresh ServiceProvider2 from the held
 * provider and passes it to provideModel, which calls the model's constructor. So every get call
 * builds a new model with no caching, and create is a static way to build the factory itself.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModel;

/**
 * Provides static methods for creating {@link FinishPageForPicModel} instances.
 */

public final class FinishPageForPicModelProvider implements Factory<FinishPageForPicModel> {
  private final Provider<ServiceProvider2> sourceProvider;

  public FinishPageForPicModelProvider(Provider<ServiceProvider2> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FinishPageForPicModel get() {
    return provideModel(sourceProvider.get());
  }

  public static FinishPageForPicModelProvider create(Provider<ServiceProvider2> sourceProvider) {
    return new FinishPageForPicModelProvider(sourceProvider);
  }

  /**
   * Proxies {@link FinishPageForPicModel#FinishPageForPicModel(ServiceProvider2) }.
   */
  public static FinishPageForPicModel provideModel(ServiceProvider2 repositoryManager) {
    return new FinishPageForPicModel(repositoryManager);
  }
}
