package unnamed;

import dagger.internal.Factory;
import androidx.annotation.Nullable;

public final class ServiceCreatorFactory implements Factory<ServiceProvider2.ServiceCreator> {
  private final GlobalConfigModule module;

  /**
   * Each get() calls module.provideServiceCreator() again. The result may be null, and no null check is
   * made.
   */
  public ServiceCreatorFactory(GlobalConfigModule module) {
    this.module = module;
  }

  public static ServiceCreatorFactory create(GlobalConfigModule module) {
    return new ServiceCreatorFactory(module);
  }

  @Nullable
  public static ServiceProvider2.ServiceCreator provideServiceCreator(GlobalConfigModule instance) {
    return instance.provideServiceCreator();
  }

  @Override
  @Nullable
  public ServiceProvider2.ServiceCreator get() {
    return provideServiceCreator(module);
  }

}
