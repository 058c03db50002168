/*
 * Unlike VipActivityComponent, wires everything once in the constructor: the API service provider,
 * a cached model, the view and a cached presenter. Both inject methods hand out that same
 * presenter. So the normal and function pages injected from one component share one presenter
 * instance and its state.
 */
package unnamed;

import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipFuncActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component of the VIP pages that EasypayVipSecondPresenter drives (normal and function page):
 * one model and one presenter per page.
 */
public final class VipComponentBuilder {
    private final Provider<EasypayVipSecondPresenter> presenterProvider;

    /**
     * The API service is requested lazily, when the model is first built, and a null answer throws
     * NullPointerException.
     */
    private VipComponentBuilder(AppComponent appComponent, VipView view) {
        Provider<ServiceProvider2> repositoryManager = () -> Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        Provider<EasypayVipSecondModel> model = DoubleCheck.provider(EasypayVipSecondModel_Factory.create(repositoryManager));
        Provider<VipView> viewProvider = InstanceFactory.create(view);
        this.presenterProvider = DoubleCheck.provider(
                EasypayVipSecondPresenter_Factory.create((Provider) model, viewProvider));
    }

    /**
     * Returns a fresh Builder on every call; no builder is shared.
     */
    public static Builder getInstance() {
        return new Builder();
    }

    public void inject(EasypayVipNormalActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    public void inject(EasypayVipFuncActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private VipView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(VipView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Both appComponent and view must be set before build, or checkBuilderRequirement throws.
         */
        public VipComponentBuilder build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, VipView.class);
            return new VipComponentBuilder(appComponent, view);
        }
    }
}
