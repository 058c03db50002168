/*
 * Each inject call creates a new model and presenter and sets that presenter into the home
 * activity. The Builder must have both the app component and the view before build. The presenter
 * talks to the view given to the Builder, not to the activity passed to inject.
 */
package unnamed;

import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenterInjector;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * The home page's component: a model over the app's repository manager, the presenter with the
 * app's error handler, app manager and application, set into the page.
 */
public final class DaggerFrameHomeComponent {
    private final AppComponent appComponent;
    private final FrameHomeView view;

    private DaggerFrameHomeComponent(AppComponent appComponent, FrameHomeView view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FrameHomeActivity activity) {
        FrameHomePresenter presenter = new FrameHomePresenter(
                FrameHomeModelProvider.provideFrameHomeModel(appComponent.getApiService()), view);
        // The error handler, app manager and application are set after the constructor returns, so
        // the constructor cannot use them. They are all filled before the activity receives the
        // presenter.
        FrameHomePresenterInjector.injectErrorHandler(presenter, appComponent.getRxErrorHandler());
        FrameHomePresenterInjector.injectAppManager(presenter, appComponent.appManager());
        FrameHomePresenterInjector.injectApplication(presenter, appComponent.getApplication());
        BaseActivity_MembersInjector.injectMPresenter(activity, presenter);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private FrameHomeView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(FrameHomeView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * A missing app component or view makes build throw; each setter throws on null at once.
         */
        public DaggerFrameHomeComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, FrameHomeView.class);
            return new DaggerFrameHomeComponent(appComponent, view);
        }
    }
}
