/*
 * Factory holding one provider for each argument of providePresenter. Each get call asks every
 * provider for a value and builds a new presenter, so nothing is cached here. The static create
 * method only calls the constructor.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

import com.dranemex.module.picrepair.mvp.model.HealthyMainFragmentModel;
import com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter;
import com.dranemex.module.picrepair.mvp.ui.adapter.HealthyMainAdapter;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PresenterModule_ProvidePresenterFactory implements Factory<HealthyMainFragmentPresenter> {
  private final Provider<HealthyMainFragmentModel> modelProvider;
  private final Provider<HealthyMainView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ArrayList<FunctionItem>> itemsProvider;
  private final Provider<HealthyMainAdapter> adapterProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get. Each provider must
   * be able to supply its value by then.
   */
  public PresenterModule_ProvidePresenterFactory(Provider<HealthyMainFragmentModel> modelProvider,
      Provider<HealthyMainView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider,
      Provider<ArrayList<FunctionItem>> itemsProvider, Provider<HealthyMainAdapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.itemsProvider = itemsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HealthyMainFragmentPresenter get() {
    // The providers are read in parameter order on every call. checkNotNullFromProvides throws if
    // providePresenter returns null, but as shown it returns the presenter it just constructed.
    return Preconditions.checkNotNullFromProvides(PresenterModule.providePresenter(modelProvider.get(), viewProvider.get(),
        errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), itemsProvider.get(),
        adapterProvider.get()));
  }

  /**
   * Returns a new factory over the given providers; none of them is called yet.
   */
  public static PresenterModule_ProvidePresenterFactory create(Provider<HealthyMainFragmentModel> modelProvider,
      Provider<HealthyMainView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider,
      Provider<ArrayList<FunctionItem>> itemsProvider, Provider<HealthyMainAdapter> adapterProvider) {
    return new PresenterModule_ProvidePresenterFactory(modelProvider, viewProvider, errorHandlerProvider,
        appManagerProvider, applicationProvider, itemsProvider, adapterProvider);
  }
}
