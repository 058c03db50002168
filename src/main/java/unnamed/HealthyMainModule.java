package unnamed;

import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvp.model.HealthyMainFragmentModel;
import com.dranemex.module.picrepair.mvp.ui.adapter.HealthyMainAdapter;

/** The healthy home's model over the repository manager, and its list adapter. */
public final class HealthyMainModule {
    private HealthyMainModule() {
    }

    public static HealthyMainFragmentModel provideModel(ServiceProvider2 repositoryManager) {
        return new HealthyMainFragmentModel(repositoryManager);
    }

    public static HealthyMainAdapter provideHealthyMainAdapter() {
        return new HealthyMainAdapter(R.layout.healthy_main_rcv_itemview);
    }
}
