/*
 * Wires the restore history activity to a new presenter, built over a new model and the history
 * view. The builder requires the app component and the view, and the view is set through the
 * method named activity.
 */
package unnamed;

import com.dranemex.module.picrestore.mvp.model.PicRestoreHistoryModel_Factory;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenter;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreHistoryActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component of the restore history page: its model and presenter.
 */
public final class PicRestoreHistoryComponent {
    private final AppComponent appComponent;
    private final PicHistoryView view;

    private PicRestoreHistoryComponent(AppComponent appComponent, PicHistoryView view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PicRestoreHistoryActivity activity) {
        // The api service is checked before use: a null from the app component throws
        // NullPointerException with the given message instead of reaching the model. A new model
        // and presenter are made on each call.
        BaseActivity_MembersInjector.injectMPresenter(activity, new PicRestoreHistoryPresenter(
                PicRestoreHistoryModel_Factory.newInstance(Preconditions.checkNotNull(
                        appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")), view));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PicHistoryView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activity(PicHistoryView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Throws IllegalStateException when either builder method was skipped.
         */
        public PicRestoreHistoryComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PicHistoryView.class);
            return new PicRestoreHistoryComponent(appComponent, view);
        }
    }
}
