/*
 * Dagger factory that hands out the ad controller info list from AdControllerInfoModule. One
 * shared instance comes from the lazily loaded holder class, and get delegates to the static
 * provide method.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

public final class AdControllerInfoListProvider implements Factory<List<AdControllerInfo>> {
    public static AdControllerInfoListProvider create() {
        return AdControllerInfoListProvider.InstanceHolder.INSTANCE;
    }

    public static List<AdControllerInfo> provideAdControllerInfoList() {
        // A null list from the module fails here with this message instead of reaching callers.
        return Preconditions.checkNotNull(AdControllerInfoModule.provideAdControllerInfoList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public List<AdControllerInfo> get() {
        return provideAdControllerInfoList();
    }

    private static final class InstanceHolder {
        private static final AdControllerInfoListProvider INSTANCE = new AdControllerInfoListProvider();
    }
}
