package unnamed;

import dagger.internal.Factory;
import androidx.annotation.Nullable;

/**
 * Each get asks the module again, and nothing is cached. The result may be null.
 */
public final class ConfigFactory implements Factory<GlobalModule.Config> {
  private final GlobalConfigModule module;

  public ConfigFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public GlobalModule.Config get() {
    return provideInstance(module);
  }

  public static ConfigFactory create(GlobalConfigModule module) {
    return new ConfigFactory(module);
  }

  @Nullable
  public static GlobalModule.Config provideInstance(GlobalConfigModule module) {
    return module.provideConfig();
  }
}
