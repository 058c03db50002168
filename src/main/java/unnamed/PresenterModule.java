/*
 * Builds the healthy home fragment's presenter. It constructs the presenter from the model and
 * view, then pushes the error handler, app manager, application, function item list and adapter
 * into it through the member injector. The factory in this package calls providePresenter with
 * values taken from its providers.
 */
package unnamed;

import android.app.Application;

import com.dranemex.module.picrepair.mvp.model.HealthyMainFragmentModel;
import com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter;
import com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenterInjector;
import com.dranemex.module.picrepair.mvp.ui.adapter.HealthyMainAdapter;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** The healthy home's presenter with its injected members. */
public final class PresenterModule {
    private PresenterModule() {
    }

    public static HealthyMainFragmentPresenter providePresenter(HealthyMainFragmentModel model, HealthyMainView view,
            RxErrorHandler errorHandler, AppManager appManager, Application application, ArrayList<FunctionItem> items,
            HealthyMainAdapter adapter) {
        // The constructor gets only the model and view. The other five members are set after it
        // returns, so the constructor cannot use them.
        HealthyMainFragmentPresenter presenter = new HealthyMainFragmentPresenter(model, view);
        HealthyMainFragmentPresenterInjector.injectErrorHandler(presenter, errorHandler);
        HealthyMainFragmentPresenterInjector.injectAppManager(presenter, appManager);
        HealthyMainFragmentPresenterInjector.injectApplication(presenter, application);
        HealthyMainFragmentPresenterInjector.injectMainRcvItemDataList(presenter, items);
        HealthyMainFragmentPresenterInjector.injectAdapter(presenter, adapter);
        return presenter;
    }
}
