package unnamed;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.ArrayList;
import java.util.List;

/** Provides the ad pages' list of place configs, empty at first. */
public final class AdControllerInfoModule {
    private AdControllerInfoModule() {
    }

    public static List<AdControllerInfo> provideAdControllerInfoList() {
        return new ArrayList<>();
    }
}
