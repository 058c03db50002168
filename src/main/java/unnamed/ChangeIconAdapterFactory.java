/*
 * Builds a ChangeIconAdapter for dependency injection. get() takes a list of ChangeIconBean from
 * the injected provider and hands it to the static provideChangeIconAdapter, which delegates to
 * ChangeIconModule and rejects a null result.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

public final class ChangeIconAdapterFactory implements Factory<ChangeIconAdapter> {
  private final Provider<List<ChangeIconBean>> listProvider;

  public ChangeIconAdapterFactory(Provider<List<ChangeIconBean>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public ChangeIconAdapter get() {
    // The provider is queried on every call, so each adapter is built from the list the provider
    // gives at that moment.
    return provideChangeIconAdapter(listProvider.get());
  }

  public static ChangeIconAdapterFactory create(Provider<List<ChangeIconBean>> listProvider) {
    return new ChangeIconAdapterFactory(listProvider);
  }

  public static ChangeIconAdapter provideChangeIconAdapter(List<ChangeIconBean> list) {
    return Preconditions.checkNotNull(ChangeIconModule.provideChangeIconAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
