/*
 * Dagger factory that supplies HealthyMainAdapter from the static HealthyMainModule provider. A
 * single shared factory instance, created lazily, serves every caller of create().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dranemex.module.picrepair.mvp.ui.adapter.HealthyMainAdapter;

public final class HealthyMainAdapterFactory implements Factory<HealthyMainAdapter> {
  private static final class InstanceHolder {
    private static final HealthyMainAdapterFactory INSTANCE = new HealthyMainAdapterFactory();
  }

  public static HealthyMainAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HealthyMainAdapter provideAdapter() {
    // checkNotNull turns a null from the module provider into an exception carrying this message,
    // so null never reaches the injection site.
    return Preconditions.checkNotNull(HealthyMainModule.provideHealthyMainAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HealthyMainAdapter get() {
    return provideAdapter();
  }

}
