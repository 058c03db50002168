/*
 * A Dagger factory that supplies the Retrofit configuration by delegating to
 * GlobalConfigModule.provideRetrofitConfiguration. Both get and the static provideInstance take
 * that path, and create only wraps a module.
 */
package unnamed;

import dagger.internal.Factory;
import androidx.annotation.Nullable;

/**
 * Each get asks the module again, and nothing is cached. The result may be null.
 */
public final class RetrofitConfigurationFactory implements Factory<GlobalModule.RetrofitConfiguration> {
  private final GlobalConfigModule module;

  /**
   * The module is stored as given, so a null module fails only when get is called.
   */
  public RetrofitConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public GlobalModule.RetrofitConfiguration get() {
    return provideInstance(module);
  }

  public static RetrofitConfigurationFactory create(GlobalConfigModule module) {
    return new RetrofitConfigurationFactory(module);
  }

  @Nullable
  public static GlobalModule.RetrofitConfiguration provideInstance(GlobalConfigModule module) {
    return module.provideRetrofitConfiguration();
  }
}
