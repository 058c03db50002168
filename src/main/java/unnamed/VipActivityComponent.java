/*
 * Acts as a hand-built Dagger-style component for two VIP pages. The builder collects the app
 * component and one page view. Each inject call then builds a model and a presenter for that page
 * and hands the presenter to the activity. The model asks the app component for the API service
 * through the provider held in repositoryManager.
 */
package unnamed;

import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel;
import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel_Factory;
import com.dranemex.module.vip.mvp.model.EasypaySigningModel;
import com.dranemex.module.vip.mvp.model.EasypaySigningModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component of the signing page and the preferential page: one model and one presenter per page.
 */
public final class VipActivityComponent {
    /**
     * Each get() asks the app component again and throws NullPointerException with this message if
     * the answer is null.
     */
    private final Provider<ServiceProvider2> repositoryManager;
    /**
     * Kept as Object so either view type fits. Each inject casts it, so calling the inject for a
     * page whose view type was not given throws ClassCastException, unless the view also
     * implements that type.
     */
    private final Object view;

    private VipActivityComponent(AppComponent appComponent, Object view) {
        this.repositoryManager = () -> Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(EasypaySigningActivity activity) {
        // The DoubleCheck provider is created inside inject, so it caches the model only for this
        // call; a second inject builds a new model and a new presenter.
        Provider<EasypaySigningModel> model = DoubleCheck.provider(EasypaySigningModel_Factory.create(repositoryManager));
        // The raw Provider cast only bridges the generic types for the factory; get() builds the
        // presenter right away.
        BaseActivity_MembersInjector.injectMPresenter(activity, EasypaySigningPresenter_Factory.create(
                (Provider) model, InstanceFactory.create((EasypaySigningView) view)).get());
    }

    public void inject(EasypayPreferentialActivity activity) {
        Provider<EasypayPreferentialModel> model = DoubleCheck.provider(EasypayPreferentialModel_Factory.create(repositoryManager));
        BaseActivity_MembersInjector.injectMPresenter(activity, EasypayPreferentialPresenter_Factory.create(
                (Provider) model, InstanceFactory.create((EasypayPreferentialView) view)).get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private Object view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both view overloads write the same field, so the last call wins.
         */
        public Builder view(EasypaySigningView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder view(EasypayPreferentialView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public VipActivityComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Throws when appComponent or view was never set; Object.class only names the missing
            // type in the message.
            Preconditions.checkBuilderRequirement(view, Object.class);
            return new VipActivityComponent(appComponent, view);
        }
    }
}
