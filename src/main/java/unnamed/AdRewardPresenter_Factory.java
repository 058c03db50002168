/*
 * Builds a new AdRewardPresenter on each get. Its model and view go through the constructor, and
 * AdRewardPresenterInjector then sets the error handler and the config list as a second step.
 */
package unnamed;

import com.garmedex.frame.app.ad.reward.AdRewardModel;
import com.garmedex.frame.app.ad.reward.AdRewardPresenter;
import com.garmedex.frame.app.ad.reward.AdRewardPresenterInjector;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Makes the reward page's presenter with its model, view, the app's error handler and the config list. */
public final class AdRewardPresenter_Factory implements Factory<AdRewardPresenter> {
    private final Provider<AdRewardModel> model;
    private final Provider<AdRewardViewContract> view;
    private final Provider<RxErrorHandler> errorHandler;
    private final Provider<List<AdControllerInfo>> list;

    private AdRewardPresenter_Factory(Provider<AdRewardModel> model, Provider<AdRewardViewContract> view,
            Provider<RxErrorHandler> errorHandler, Provider<List<AdControllerInfo>> list) {
        this.model = model;
        this.view = view;
        this.errorHandler = errorHandler;
        this.list = list;
    }

    public static AdRewardPresenter_Factory newInstance(Provider<AdRewardModel> model, Provider<AdRewardViewContract> view,
            Provider<RxErrorHandler> errorHandler, Provider<List<AdControllerInfo>> list) {
        return new AdRewardPresenter_Factory(model, view, errorHandler, list);
    }

    @Override
    public AdRewardPresenter get() {
        // Each get asks every provider again, so whether two presenters share a model, view or
        // list depends on those providers.
        AdRewardPresenter presenter = new AdRewardPresenter(model.get(), view.get());
        // Both injections finish before the presenter is returned, so a caller never gets one that
        // lacks its error handler or config list.
        AdRewardPresenterInjector.injectErrorHandler(presenter, errorHandler.get());
        AdRewardPresenterInjector.injectList(presenter, list.get());
        return presenter;
    }
}
