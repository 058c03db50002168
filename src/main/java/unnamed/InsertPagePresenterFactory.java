/*
 * A Dagger-style factory for the interstitial presenter. Each get asks the three providers afresh
 * and builds a new presenter.
 */
package unnamed;

import com.garmedex.frame.app.ad.insert.InsertPagePresenter;
import com.garmedex.frame.app.ad.insert.InsertPagePresenterErrorHandlerInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Makes the interstitial page's presenter with its model, view and the app's error handler. */
public final class InsertPagePresenterFactory implements Factory<InsertPagePresenter> {
    private final Provider<InsertPageContractModel> model;
    private final Provider<InsertPageContractView> view;
    private final Provider<RxErrorHandler> errorHandler;

    /**
     * Only create calls this. It keeps the providers for later get calls.
     */
    private InsertPagePresenterFactory(Provider<InsertPageContractModel> model, Provider<InsertPageContractView> view,
            Provider<RxErrorHandler> errorHandler) {
        this.model = model;
        this.view = view;
        this.errorHandler = errorHandler;
    }

    public static InsertPagePresenterFactory create(Provider<InsertPageContractModel> model,
            Provider<InsertPageContractView> view, Provider<RxErrorHandler> errorHandler) {
        return new InsertPagePresenterFactory(model, view, errorHandler);
    }

    @Override
    public InsertPagePresenter get() {
        // The error handler is not a constructor argument, so the presenter's constructor must not
        // rely on it.
        InsertPagePresenter presenter = new InsertPagePresenter(model.get(), view.get());
        // The handler is injected after construction, so every presenter returned by this factory
        // already has it set.
        InsertPagePresenterErrorHandlerInjector.injectErrorHandler(presenter, errorHandler.get());
        return presenter;
    }
}
