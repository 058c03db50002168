package unnamed;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/** Hands out the interstitial page itself as the presenter's view. */
public final class InsertPageViewFactory {
    private InsertPageViewFactory() {
    }

    public static Factory<InsertPageContractView> create(InsertPageContractView view) {
        return InstanceFactory.create(view);
    }
}
