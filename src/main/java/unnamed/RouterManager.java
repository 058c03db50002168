package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: ARouter with the route tables that arouter-compiler writes for the module
 * "docmanager" (and ARouter's own), registered before ARouter starts.
 */
public final class RouterManager {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final String[] MODULES = {"arouterapi", "docmanager"};

    private static final RouterManager INSTANCE = new RouterManager();

    /** Provider interfaces by class name, from the generated providers tables. */
    private final Map<String, RouteMeta> providers = new HashMap<>();

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    /**
     * ARouter looks for its tables in the dex files, which it cannot read here, so each module's
     * groups are added by hand first.
     */
    public static void init(Application application) {
        for (String module : MODULES) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(ROUTES + "Root$$" + module).getConstructor().newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
                ((IProviderGroup) Class.forName(ROUTES + "Providers$$" + module).getConstructor().newInstance()).loadInto(INSTANCE.providers);
            } catch (ClassNotFoundException e) {
                // A module without routes has no tables.
                Logger2.tag("RouterManager").warn("no route tables for %s", module);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route tables of " + module, e);
            }
        }
        ARouter.init(application);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard route(String path) {
        return build(path);
    }

    /** Fills the target's @Autowired fields through its $$ARouter$$Autowired class. */
    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /** The provider registered for this interface, or null when none is. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        RouteMeta meta = providers.get(service.getName());
        if (meta == null) {
            return ARouter.getInstance().navigation(service);
        }
        return (T) build(meta.getPath()).navigation();
    }

    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }
}
