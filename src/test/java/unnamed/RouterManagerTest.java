/*
 * Under Robolectric, sets up CommonApplication and RouterManager with the test application before
 * each test, then resolves services both by route path and by interface class.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.dranemex.module.vip.mvp.model.service.SwitchServiceImpl;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        CommonApplication.init(app);
        RouterManager.init(app);
    }

    /** A service that parts look up by path, as the generated injectors do, and by interface. */
    @Test
    public void servicesResolveThroughTheGeneratedTables() {
        Object byPath = RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        assertTrue(byPath instanceof SwitchServiceImpl);
        // The path lookup and the interface lookup give the same instance, so the switch service
        // is held once rather than built for each request.
        assertSame(byPath, RouterManager.getInstance().getService(GeneralSwitchService.class));

        assertNotNull(RouterManager.getInstance().route("/vip/service/VipInfoService").navigation());
        // The VIP info service is checked only for being non-null by path and for having the
        // requested type by class.
        assertTrue(RouterManager.getInstance().navigation(ConsumableVipInfoService.class) instanceof ConsumableVipInfoService);
        // No route of the app serves it, so the injectors go on without one.
        assertNull(RouterManager.getInstance().navigation(SerializationService.class));
    }
}
