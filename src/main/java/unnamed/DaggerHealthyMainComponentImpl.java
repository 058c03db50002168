/*
 * Builds the dependency graph for HealthyMainFragment. The nested builder collects an AppComponent
 * and a HealthyMainView, build checks that both were supplied, and the private constructor wires
 * the providers in initialize. Application-wide objects are read from the AppComponent through
 * small adapter providers, while the model, item list, adapter and presenter are created at most
 * once per component instance. Calling inject then hands that single presenter to the fragment, so
 * a component must be fully built before inject.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import android.app.Application;

import com.dranemex.module.picrepair.mvp.model.HealthyMainFragmentModel;
import com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter;
import com.dranemex.module.picrepair.mvp.ui.adapter.HealthyMainAdapter;
import com.dranemex.module.picrepair.mvp.ui.fragment.HealthyMainFragment;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHealthyMainComponentImpl implements HealthyMainComponent {
  private Provider<ServiceProvider2> dataManager;

  private Provider<HealthyMainFragmentModel> healthyMainFragmentModel;

  private Provider<HealthyMainView> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<AppManager> imageLoader;

  private Provider<Application> application;

  private Provider<ArrayList<FunctionItem>> items;

  private Provider<HealthyMainAdapter> adapter;

  private Provider<HealthyMainFragmentPresenter> presenter;

  private void initialize(final AppComponent appComponent,
      final HealthyMainView healthyMainModuleParam) {
    // Providers are assigned in dependency order because each factory captures the provider
    // objects it is given; the presenter factory on the last line needs all seven earlier fields
    // already set.
    this.dataManager = new DataManagerProvider(appComponent);
    // DoubleCheck makes the model a per-component singleton, built from the data manager provider
    // on the first get and reused afterwards.
    this.healthyMainFragmentModel = DoubleCheck.provider(HealthyMainModule_ProvideModelFactory.create(dataManager));
    // Wraps the view passed to the builder so every get returns that same instance.
    this.view = InstanceFactory.create(healthyMainModuleParam);
    // These three AppComponent-backed providers are not wrapped in DoubleCheck, so each get asks
    // the AppComponent again.
    this.errorHandler = new ErrorHandlerProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.items = DoubleCheck.provider(ItemsModule_ProvideItemsFactory.create());
    this.adapter = DoubleCheck.provider(HealthyMainAdapterFactory.create());
    // The presenter, and through it the model, items and adapter, is created on the first
    // presenter.get, which happens during inject.
    this.presenter = DoubleCheck.provider(PresenterModule_ProvidePresenterFactory.create(healthyMainFragmentModel, view, errorHandler, imageLoader, application, items, adapter));
  }

  private DaggerHealthyMainComponentImpl(AppComponent appComponent,
      HealthyMainView healthyMainModuleParam) {

    initialize(appComponent, healthyMainModuleParam);
  }

  /**
   * Callers must set both appComponent and healthyMainModule on the returned builder before
   * calling build.
   */
  public static HealthyMainComponent.Builder builder() {
    return new HealthyMainComponentBuilder();
  }

  private HealthyMainFragment injectFragment(HealthyMainFragment instance) {
    // The presenter comes from a scoped provider, so repeated inject calls on one component hand
    // the same presenter to injectMPresenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  @Override
  public void inject(HealthyMainFragment fragment) {
    injectFragment(fragment);
  }

  private static final class HealthyMainComponentBuilder implements HealthyMainComponent.Builder {
    private HealthyMainView healthyMainModule;

    private AppComponent appComponent;

    @Override
    public HealthyMainComponent build() {
      // Throws IllegalStateException naming the missing type if its setter was never called, so a
      // half-configured builder fails at build rather than at inject.
      Preconditions.checkBuilderRequirement(healthyMainModule, HealthyMainView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHealthyMainComponentImpl(appComponent, healthyMainModule);
    }

    @Override
    public HealthyMainComponentBuilder appComponent(AppComponent appComponent) {
      // Null is rejected here, when it is passed, rather than later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HealthyMainComponentBuilder healthyMainModule(HealthyMainView module) {
      this.healthyMainModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class DataManagerProvider implements Provider<ServiceProvider2> {
    private final AppComponent appComponent;

    DataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceProvider2 get() {
      // A null from the AppComponent becomes a NullPointerException with this message instead of
      // being injected.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
