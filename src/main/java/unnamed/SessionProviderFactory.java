package unnamed;

import dagger.internal.Factory;
import androidx.annotation.Nullable;

public final class SessionProviderFactory implements Factory<ServiceProvider2.ServiceCreator> {
  private final GlobalConfigModule module;

  /**
   * Each get() calls module.provideSession() again. The result may be null, and no null check is
   * made.
   */
  public SessionProviderFactory(GlobalConfigModule module) {
    this.module = module;
  }

  public static SessionProviderFactory create(GlobalConfigModule module) {
    return new SessionProviderFactory(module);
  }

  @Nullable
  public static ServiceProvider2.ServiceCreator provideSession(GlobalConfigModule instance) {
    return instance.provideSession();
  }

  @Override
  @Nullable
  public ServiceProvider2.ServiceCreator get() {
    return provideSession(module);
  }

}
