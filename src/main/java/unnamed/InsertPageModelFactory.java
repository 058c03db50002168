/*
 * A Dagger-style factory: each get builds a new InsertPageModel from the repository manager
 * provider's current value.
 */
package unnamed;

import com.garmedex.frame.app.ad.insert.InsertPageModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Makes the interstitial page's model over the app's repository manager. */
public final class InsertPageModelFactory implements Factory<InsertPageModel> {
    private final Provider<ServiceProvider2> repositoryManager;

    private InsertPageModelFactory(Provider<ServiceProvider2> repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * The constructor is private, so create is the only way to get a factory.
     */
    public static InsertPageModelFactory create(Provider<ServiceProvider2> repositoryManager) {
        return new InsertPageModelFactory(repositoryManager);
    }

    @Override
    public InsertPageModel get() {
        // There is no caching: two get calls return two separate models.
        return new InsertPageModel(repositoryManager.get());
    }
}
