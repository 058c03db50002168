/*
 * Wires the reward-ad graph: providers are created once in initialize, and inject then hands the
 * activity its presenter. Services come from AppComponent on demand, while the model, the config
 * list and the presenter are cached per component instance. The builder must receive both the view
 * and the AppComponent before build, and the activity gets its presenter only through inject.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.base.BaseActivity_MembersInjector;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AdControllerInfoListProvider;
import unnamed.AdRewardModule_ProvideModelFactory;
import unnamed.AdRewardPresenter_Factory;
import unnamed.AdRewardViewContract;
import unnamed.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.ServiceProvider2;

public final class DaggerAdRewardComponent implements AdRewardComponent {
    private Provider<ServiceProvider2> repositoryManagerProvider;

    private Provider<AdRewardModel> adRewardModelProvider;

    private Provider<AdRewardViewContract> viewProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<List<AdControllerInfo>> adControllerInfoListProvider;

    private Provider<AdRewardPresenter> presenterProvider;

    /**
     * Order matters, since each provider is built from ones created above it. DoubleCheck wraps
     * the model, the list and the presenter, so each is created once per component, however often
     * get is called.
     */
    private void initialize(final AppComponent appComponent, final AdRewardViewContract view) {

        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        this.adRewardModelProvider =
                DoubleCheck.provider(
                        AdRewardModule_ProvideModelFactory.provideModel(repositoryManagerProvider));
        // The view is fixed at build time; every get returns the same activity passed to the
        // builder.
        this.viewProvider = InstanceFactory.create(view);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
        this.adControllerInfoListProvider = DoubleCheck.provider(AdControllerInfoListProvider.create());
        // The presenter is assembled from the model, the view, the app-wide error handler and the
        // shared config list, in that argument order.
        this.presenterProvider =
                DoubleCheck.provider(
                        AdRewardPresenter_Factory.newInstance(
                                (Provider) adRewardModelProvider, viewProvider, errorHandlerProvider, adControllerInfoListProvider));
    }

    private DaggerAdRewardComponent(AppComponent appComponent, AdRewardViewContract viewParam) {

        initialize(appComponent, viewParam);
    }

    public static com.garmedex.frame.app.ad.reward.AdRewardComponent.ComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Sets the presenter through BaseActivity's field injector; because the provider caches,
     * calling inject again on one component gives the same presenter.
     */
    private RewardOrFullVideoAdActivity injectActivity(RewardOrFullVideoAdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(RewardOrFullVideoAdActivity activity) {
        injectActivity(activity);
    }

    private static final class Builder implements com.garmedex.frame.app.ad.reward.AdRewardComponent.ComponentBuilder {

        private AdRewardViewContract view;
        private AppComponent appComponent;

        @Override
        public AdRewardComponent build() {
            // Fails here if view or appComponent was never set, so a half-built component cannot
            // exist.
            Preconditions.checkBuilderRequirement(view, AdRewardViewContract.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAdRewardComponent(appComponent, view);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once rather than at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(AdRewardViewContract viewParam) {
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
        }
    }

    /**
     * Reads the service provider from AppComponent on every get; a null return throws instead of
     * reaching the model.
     */
    private static class RepositoryManagerProvider implements Provider<ServiceProvider2> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceProvider2 get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the error handler: fetched on each get and rejected if null.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
