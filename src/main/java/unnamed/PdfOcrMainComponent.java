/*
 * Builds a presenter for each document home tab and hands it over. The builder takes the app
 * component and the view, and both are required; build() passes them to the private constructor.
 * Each inject() call makes a new model over the app component's api service and a presenter over
 * that model and the shared view. It then fills in the presenter's error handler, app manager and
 * application, and sets the presenter into the fragment.
 */
package unnamed;

import com.dranemex.module.docmanager.mvp.model.PdfOcrMainFragmentModel;
import com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter;
import com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenterInjector;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * The document home tabs' component: a model over the app's repository manager, the presenter with
 * the app's error handler, app manager and application, set into the tab.
 */
public final class PdfOcrMainComponent {
    private final AppComponent appComponent;
    private final DocumentListView view;

    private PdfOcrMainComponent(AppComponent appComponent, DocumentListView view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a fresh model and presenter on each call, so tabs injected from one component hold
     * separate presenters that all report to the same view.
     */
    private PdfOcrMainFragmentPresenter presenter() {
        PdfOcrMainFragmentPresenter presenter = new PdfOcrMainFragmentPresenter(
                new PdfOcrMainFragmentModel(appComponent.getApiService()), view);
        PdfOcrMainFragmentPresenterInjector.injectErrorHandler(presenter, appComponent.getRxErrorHandler());
        PdfOcrMainFragmentPresenterInjector.injectAppManager(presenter, appComponent.appManager());
        PdfOcrMainFragmentPresenterInjector.injectApplication(presenter, appComponent.getApplication());
        return presenter;
    }

    /** For each of the three home tabs. */
    public void inject(BaseFragment<PdfOcrMainFragmentPresenter> fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, presenter());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private DocumentListView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(DocumentListView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was never called; the setters themselves
         * throw NullPointerException on a null argument.
         */
        public PdfOcrMainComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, DocumentListView.class);
            return new PdfOcrMainComponent(appComponent, view);
        }
    }
}
