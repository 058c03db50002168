/*
 * Wires the my page's presenter by hand. The builder takes the app component and the page's view.
 * inject builds a model from the app component's API service, makes the presenter from that model
 * and the view, sets its error handler, app manager and application, and puts it into the
 * fragment.
 */
package unnamed;

import com.garmedex.frame.app.mvp.model.MyFragmentModel;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenterInjector;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * The my page's component: a model over the app's repository manager, the presenter with the
 * app's error handler, app manager and application, set into the page.
 */
public final class MyFragmentComponent {
    private final AppComponent appComponent;
    private final IMyFragmentView view;

    private MyFragmentComponent(AppComponent appComponent, IMyFragmentView view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new model and presenter, and the three fields are injected only after the
     * presenter's constructor has returned.
     */
    public void inject(BaseFragment<MyFragmentPresenter> fragment) {
        MyFragmentPresenter presenter = new MyFragmentPresenter(new MyFragmentModel(appComponent.getApiService()), view);
        MyFragmentPresenterInjector.injectErrorHandler(presenter, appComponent.getRxErrorHandler());
        MyFragmentPresenterInjector.injectAppManager(presenter, appComponent.appManager());
        MyFragmentPresenterInjector.injectApplication(presenter, appComponent.getApplication());
        BaseFragment_MembersInjector.injectMPresenter(fragment, presenter);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private IMyFragmentView view;

        public Builder appComponent(AppComponent appComponent) {
            // Dagger's checkNotNull throws a NullPointerException at once on a null argument.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder fragment(IMyFragmentView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public MyFragmentComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class when its
            // setter was never called, so both setters must run before build.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, IMyFragmentView.class);
            return new MyFragmentComponent(appComponent, view);
        }
    }
}
