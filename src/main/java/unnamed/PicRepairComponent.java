/*
 * Wires the repair home fragment to its presenter. Each inject() creates one grid adapter from the
 * pic_repair_rcv_itemview layout and gives the same instance to both the presenter and the
 * fragment. The presenter is built over a new model on the app component's api service and the
 * view. It then receives the app's error handler, app manager, application, the adapter and a new
 * empty item list before it is set into the fragment.
 */
package unnamed;

import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvp.model.PicRepairFragmentModel;
import com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenter;
import com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenterInjector;
import com.dranemex.module.picrepair.mvp.ui.adapter.PicRepairRcvAdapter;
import com.dranemex.module.picrepair.mvp.ui.fragment.PicRepairFragment;
import com.dranemex.module.picrepair.mvp.ui.fragment.PicRepairFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;

import java.util.ArrayList;

import dagger.internal.Preconditions;

/**
 * The repair home's component: one function grid adapter and item list shared by the page and its
 * presenter, the model over the app's repository manager, and the app's error handler, app manager
 * and application in the presenter.
 */
public final class PicRepairComponent {
    private final AppComponent appComponent;
    private final PicRepairView view;

    private PicRepairComponent(AppComponent appComponent, PicRepairView view) {
        this.appComponent = appComponent;
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PicRepairFragment fragment) {
        // A new adapter and list are made per call, so a second injected fragment does not share
        // them with the first.
        PicRepairRcvAdapter adapter = new PicRepairRcvAdapter(R.layout.pic_repair_rcv_itemview);
        PicRepairFragmentPresenter presenter = new PicRepairFragmentPresenter(
                new PicRepairFragmentModel(appComponent.getApiService()), view);
        PicRepairFragmentPresenterInjector.injectErrorHandler(presenter, appComponent.getRxErrorHandler());
        PicRepairFragmentPresenterInjector.injectAppManager(presenter, appComponent.appManager());
        PicRepairFragmentPresenterInjector.injectApplication(presenter, appComponent.getApplication());
        PicRepairFragmentPresenterInjector.injectAdapter(presenter, adapter);
        PicRepairFragmentPresenterInjector.injectMainRcvItemDataList(presenter, new ArrayList<>());
        // Both fragment fields are set from the same locals, which is what ties the page's adapter
        // to the presenter's.
        BaseFragment_MembersInjector.injectMPresenter(fragment, presenter);
        PicRepairFragment_MembersInjector.injectAdapter(fragment, adapter);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PicRepairView view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(PicRepairView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Throws IllegalStateException if appComponent or view was never set; each setter throws
         * NullPointerException on null.
         */
        public PicRepairComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PicRepairView.class);
            return new PicRepairComponent(appComponent, view);
        }
    }
}
