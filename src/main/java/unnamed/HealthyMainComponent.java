package unnamed;

import com.dranemex.module.picrepair.mvp.ui.fragment.HealthyMainFragment;

/** The healthy package's home component (DaggerHealthyMainComponentImpl). */
public interface HealthyMainComponent {
    void inject(HealthyMainFragment fragment);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder healthyMainModule(HealthyMainView view);

        HealthyMainComponent build();
    }
}
