/*
 * Supplies a new AdRewardModel on each get, built over whatever ServiceProvider2 the held provider
 * returns at that moment. The constructor is private, so instances come only through the static
 * provideModel.
 */
package unnamed;

import com.garmedex.frame.app.ad.reward.AdRewardModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the reward page's model over the app's repository manager. */
public final class AdRewardModule_ProvideModelFactory implements Factory<AdRewardModel> {
    private final Provider<ServiceProvider2> repositoryManager;

    private AdRewardModule_ProvideModelFactory(Provider<ServiceProvider2> repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    public static AdRewardModule_ProvideModelFactory provideModel(Provider<ServiceProvider2> repositoryManager) {
        return new AdRewardModule_ProvideModelFactory(repositoryManager);
    }

    @Override
    public AdRewardModel get() {
        return new AdRewardModel(repositoryManager.get());
    }
}
