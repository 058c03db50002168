/*
 * Each inject call builds the change-icon page's parts in a fixed order: the icon list, an adapter
 * made over that list, and a presenter over a new model and the view. The presenter's fields
 * outside its constructor are then filled. Finally the page receives the presenter, the same
 * adapter object and a layout manager made from the view. Nothing is kept between calls.
 */
package unnamed;

import com.garmedex.frame.app.mvp.model.ChangeIconModel;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenterInjector;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity_MembersInjector;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import java.util.List;

import dagger.internal.Preconditions;

/**
 * The change-icon page's component (FrameChangeIconComponent): one icon list shared by the
 * presenter and the adapter, the presenter with the app's error handler, app manager and
 * application, and the grid; all set into the page.
 */
public final class DaggerFrameChangeIconComponent implements FrameChangeIconComponent {
    private final AppComponent appComponent;
    private final ActivityHost view;

    private DaggerFrameChangeIconComponent(AppComponent appComponent, ActivityHost view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(FrameChangeIconActivity activity) {
        // The list comes first because the adapter is built over it, and this same list object is
        // later handed to the presenter as well.
        List<ChangeIconBean> list = ChangeIconModule.provideList();
        ChangeIconAdapter adapter = ChangeIconModule.provideChangeIconAdapter(list);
        ChangeIconPresenter presenter = new ChangeIconPresenter(new ChangeIconModel(appComponent.getApiService()), view);
        // These fields are filled only after the constructor has returned, so the presenter's
        // constructor cannot use them.
        ChangeIconPresenterInjector.injectErrorHandler(presenter, appComponent.getRxErrorHandler());
        ChangeIconPresenterInjector.injectAppManager(presenter, appComponent.appManager());
        ChangeIconPresenterInjector.injectApplication(presenter, appComponent.getApplication());
        ChangeIconPresenterInjector.injectAdapter(presenter, adapter);
        ChangeIconPresenterInjector.injectList(presenter, list);
        BaseActivity_MembersInjector.injectMPresenter(activity, presenter);
        // The page and the presenter hold the same adapter instance.
        FrameChangeIconActivity_MembersInjector.injectAdapter(activity, adapter);
        FrameChangeIconActivity_MembersInjector.injectLayoutManager(activity, ChangeIconModule.provideLayoutManager(view));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ActivityHost view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(ActivityHost view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * build throws if appComponent or view was never set.
         */
        public DaggerFrameChangeIconComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, ActivityHost.class);
            return new DaggerFrameChangeIconComponent(appComponent, view);
        }
    }
}
