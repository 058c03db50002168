package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dranemex.module.picrepair.mvp.model.HealthyMainFragmentModel;

public final class HealthyMainModule_ProvideModelFactory implements Factory<HealthyMainFragmentModel> {
  private final Provider<ServiceProvider2> repositoryManagerProvider;

  public HealthyMainModule_ProvideModelFactory(Provider<ServiceProvider2> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HealthyMainFragmentModel get() {
    return provideModel(repositoryManagerProvider.get());
  }

  public static HealthyMainModule_ProvideModelFactory create(Provider<ServiceProvider2> repositoryManagerProvider) {
    return new HealthyMainModule_ProvideModelFactory(repositoryManagerProvider);
  }

  public static HealthyMainFragmentModel provideModel(ServiceProvider2 repositoryManager) {
    return Preconditions.checkNotNullFromProvides(HealthyMainModule.provideModel(repositoryManager));
  }
}
