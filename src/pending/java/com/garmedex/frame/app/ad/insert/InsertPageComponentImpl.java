package com.garmedex.frame.app.ad.insert;

import com.jess.arms.base.BaseActivity_MembersInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppComponent;
import unnamed.ComponentPreconditions;
import unnamed.InsertPageContractView;
import unnamed.InsertPageModelFactory;
import unnamed.InsertPagePresenterFactory;
import unnamed.InsertPageViewFactory;
import unnamed.Provider2;
import unnamed.ScopedProviders;
import unnamed.ServiceProvider2;

/**
 * Hand-written component: one model and one presenter per instance, plus the bound view.
 */
public final class InsertPageComponentImpl implements InsertPageComponent {
  private Provider2<ServiceProvider2> repositoryManagerProvider;

  private Provider2<InsertPageModel> modelProvider;

  private Provider2<InsertPageContractView> viewProvider;

  private Provider2<RxErrorHandler> errorHandlerProvider;

  private Provider2<InsertPagePresenter> presenterProvider;

  private InsertPageComponentImpl(AppComponent appComponentParam, InsertPageContractView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static InsertPageComponentBuilder builder() {
    return new InsertPageComponentBuilderImpl();
  }

  /**
   * The raw Provider2 cast lets the InsertPageModel provider stand in where the factory takes the
   * contract model type.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final InsertPageContractView viewParam) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(appComponentParam);
    // Scoped, so every get() on this component returns the same model.
    this.modelProvider = ScopedProviders.scoped(InsertPageModelFactory.create(repositoryManagerProvider));
    this.viewProvider = InsertPageViewFactory.create(viewParam);
    this.errorHandlerProvider =
        new ErrorHandlerProvider(appComponentParam);
    // Scoped, so repeated injection into the same component reuses one presenter.
    this.presenterProvider =
        ScopedProviders.scoped(
            InsertPagePresenterFactory.create(
                (Provider2) modelProvider,
                viewProvider,
                errorHandlerProvider));
  }

  @Override
  public void inject(InsertPageActivity activity) {
    injectActivity(activity);
  }

  /**
   * Only mPresenter is injected here. The router service fields are filled separately in initData.
   */
  private InsertPageActivity injectActivity(InsertPageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class InsertPageComponentBuilderImpl
      implements InsertPageComponentBuilder {
    private InsertPageContractView view;

    private AppComponent appComponent;

    @Override
    public InsertPageComponentBuilderImpl appComponent(final AppComponent appComponent) {
      // Null is rejected at the setter, not deferred to build().
      this.appComponent = ComponentPreconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public InsertPageComponentBuilderImpl view(final InsertPageContractView view) {
      this.view = ComponentPreconditions.checkNotNull(view);
      return this;
    }

    /**
     * Both view and appComponent must have been set, or build() fails.
     */
    @Override
    public InsertPageComponent build() {
      ComponentPreconditions.checkBuilderRequirement(view, InsertPageContractView.class);
      ComponentPreconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InsertPageComponentImpl(appComponent, view);
    }
  }

  private static class RepositoryManagerProvider implements Provider2<ServiceProvider2> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceProvider2 get() {
      // Fails instead of passing null on when the app component returns no API service.
      return ComponentPreconditions.checkNotNullFromComponent(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider2<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Same null rule for the shared RxErrorHandler.
      return ComponentPreconditions.checkNotNullFromComponent(appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
