/*
 * Implements InsertPageComponent by hand. The builder checks both inputs, and initialize chains
 * the providers: AppComponent's API service feeds the model, and the model, view and error handler
 * feed the presenter. inject then sets the presenter as the activity's mPresenter. The model and
 * presenter providers are wrapped in DoubleCheck, so each component instance creates at most one
 * of each. The repository and error-handler providers ask AppComponent again on every get.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.base.BaseActivity_MembersInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppComponent;
import dagger.internal.Preconditions;
import unnamed.InsertPageContractView;
import unnamed.InsertPageModelFactory;
import unnamed.InsertPagePresenterFactory;
import unnamed.InsertPageViewFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import unnamed.ServiceProvider2;

public final class InsertPageComponentImpl implements InsertPageComponent {
  private Provider<ServiceProvider2> repositoryManagerProvider;

  private Provider<InsertPageModel> modelProvider;

  private Provider<InsertPageContractView> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<InsertPagePresenter> presenterProvider;

  /**
   * Private, so instances come only through the builder, which has already checked that both
   * inputs are set.
   */
  private InsertPageComponentImpl(AppComponent appComponentParam, InsertPageContractView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static InsertPageComponentBuilder builder() {
    return new InsertPageComponentBuilderImpl();
  }

  /**
   * The raw Provider cast lets the InsertPageModel provider stand in where the factory takes the
   * contract model type.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final InsertPageContractView viewParam) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);
    // DoubleCheck makes the model a per-component singleton, matching its @ActivityScope.
    this.modelProvider = DoubleCheck.provider(InsertPageModelFactory.create(repositoryManagerProvider));
    this.viewProvider = InsertPageViewFactory.create(viewParam);
    this.errorHandlerProvider =
        new ErrorHandlerProvider(appComponentParam);
    // Cached per component, so repeated inject calls on the same component share one presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            InsertPagePresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider));
  }

  @Override
  public void inject(InsertPageActivity activity) {
    injectActivity(activity);
  }

  private InsertPageActivity injectActivity(InsertPageActivity instance) {
    // Only mPresenter is set here. The route service fields are filled separately by the router
    // injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class InsertPageComponentBuilderImpl
      implements InsertPageComponentBuilder {
    private InsertPageContractView view;

    private AppComponent appComponent;

    @Override
    public InsertPageComponentBuilderImpl appComponent(final AppComponent appComponent) {
      // A null argument is rejected right away rather than when the component is built.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public InsertPageComponentBuilderImpl view(final InsertPageContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public InsertPageComponent build() {
      // The build fails if either setter was never called.
      Preconditions.checkBuilderRequirement(view, InsertPageContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InsertPageComponentImpl(appComponent, view);
    }
  }

  private static class RepositoryManagerProvider implements Provider<ServiceProvider2> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceProvider2 get() {
      // A null API service fails here with this message, rather than reaching the model as null.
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
      // Same null rejection for the error handler that AppComponent supplies.
      return Preconditions.checkNotNull(appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
