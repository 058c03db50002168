/*
 * Wires the animated finish page. The Builder takes the app component and the page's view. Each
 * inject call makes a fresh model over the app's API service and a presenter over that model and
 * view, then sets the presenter into the activity. Nothing is cached, so a second inject call sets
 * a new presenter in place of the first.
 */
package unnamed;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModel;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;

import dagger.internal.Preconditions;

/** The animated finish page's component: its presenter over the model and the page. */
public final class DaggerFinishPageForAnimationComponent {
    private final AppComponent appComponent;
    private final IFinishPageForAnimationView view;

    private DaggerFinishPageForAnimationComponent(AppComponent appComponent, IFinishPageForAnimationView view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter talks to the view given to the Builder, not to the activity passed here; the
     * two are set separately.
     */
    public void inject(FinishPageForAnimationActivity activity) {
        FinishPageForAnimationModel model = new FinishPageForAnimationModel(appComponent.getApiService());
        BaseActivity_MembersInjector.injectMPresenter(activity, new FinishPageForAnimationPresenter(model, view));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private IFinishPageForAnimationView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activity(IFinishPageForAnimationView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * build throws if either builder call was skipped, and each builder call throws on null.
         */
        public DaggerFinishPageForAnimationComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, IFinishPageForAnimationView.class);
            return new DaggerFinishPageForAnimationComponent(appComponent, view);
        }
    }
}
