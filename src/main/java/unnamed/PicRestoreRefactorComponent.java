/*
 * Builds the scan result page's object graph by hand. A Builder collects the app component and the
 * page view, and build checks that both were set. inject then wires one activity: it makes a fresh
 * scan engine and a presenter whose model comes from the app component's API service. The same
 * engine goes into both the presenter and the activity, so they share one scan's lists and
 * selection.
 */
package unnamed;

import com.dranemex.module.picrestore.mvp.model.PicRestoreRefactorModel_Factory;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreInjector;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.module.picrestore.mvp.ui.PicScanEngineInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component of the scan result page: its model, its presenter, and one scan engine that the page
 * and the presenter share.
 */
public final class PicRestoreRefactorComponent {
    private final AppComponent appComponent;
    private final PicRestoreView view;

    private PicRestoreRefactorComponent(AppComponent appComponent, PicRestoreView view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Call only after build. A null API service throws a NullPointerException while the presenter
     * is being made, before anything is injected into the activity.
     */
    public void inject(PicRestoreRefactorActivity activity) {
        PicScanEngine engine = new PicScanEngine();
        PicRestoreRefactorPresenter presenter = new PicRestoreRefactorPresenter(
                PicRestoreRefactorModel_Factory.newInstance(Preconditions.checkNotNull(
                        appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")), view);
        PicRestoreInjector.injectPicScanEngine(presenter, engine);
        BaseActivity_MembersInjector.injectMPresenter(activity, presenter);
        PicScanEngineInjector.injectMPicScanEngine(activity, engine);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PicRestoreView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(PicRestoreView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Fails if either setter was skipped. The setters already reject null, so a built
         * component holds both values.
         */
        public PicRestoreRefactorComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PicRestoreView.class);
            return new PicRestoreRefactorComponent(appComponent, view);
        }
    }
}
