/*
 * Stores a splash seat config in the ad cache, starts the welcome or splash page with the local
 * backend running, and waits for the page to start home. The pages ask the backend for the seat's
 * ad; with no fill they move on instead of waiting out a timer. In the welcome case, the backend's
 * answer also removes the kept config. The local nextStarted helper advances the main looper's
 * clock while it polls, so delayed tasks the pages post get their turn.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garmedex.frame.app.mvp.model.bean.WelcomeBannerData;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.WelcomeActivity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.BackendServer;
import unnamed.AdCacheManager;

/** A splash ad seat configured for an ad network that has no ad: welcome and splash go home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A config kept from an earlier start: a GDT splash ad. */
    private static void cacheSplashSeat(String seat) {
        // Source, type and ids are fixed inputs; cache stores the config, and the test later looks
        // it up by the seat code set here.
        AdControllerInfo.DetailBean data = new AdControllerInfo.DetailBean();
        data.setAdvertSeatCode(seat);
        data.setAdvertSource(15);
        data.setAdvertType(1);
        data.setAppId("1200000001");
        data.setAdvertId("8000000001");
        AdControllerInfo info = new AdControllerInfo();
        info.setCode(200);
        info.setData(data);
        AdCacheManager.getInstance().cache(info);
    }

    /**
     * Unlike AppRun.nextStarted, this advances the paused main-looper clock by 100 ms on each
     * poll, so delayed posts can fire. The array carries the intent out of the lambda.
     */
    private static Intent nextStarted(Activity page) throws InterruptedException {
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(page).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    @Test
    public void welcomePagesSkipThenHome() throws Exception {
        cacheSplashSeat("open_protocol_kp");
        Activity welcome = AppRun.start(new Intent(app, WelcomeActivity.class));
        BannerViewPager<WelcomeBannerData, ?> banner = welcome.findViewById(R.id.banner_view);
        // Two guide pages, the first titled as the assertion below expects.
        assertEquals(2, banner.getList().size());
        assertEquals("PDF转格式", banner.getList().get(0).getTitle());

        // The guide stays until its last page shows or skip is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        welcome.findViewById(R.id.banner_btn_llyt).performClick();
        // Skip hides the button and shows the engine layout before home is started.
        assertEquals(View.GONE, welcome.findViewById(R.id.banner_btn).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.engine_rlyt).getVisibility());
        Intent next = nextStarted(welcome);
        assertEquals(FrameHomeActivity.class.getName(), next.getComponent().getClassName());
        // The server has no ad for the seat any more: the kept config is dropped (its answer may come after home).
        AppRun.waitFor(() -> AdCacheManager.getInstance().getAdControllerInfo("open_protocol_kp", true) == null);
        assertNull(AdCacheManager.getInstance().getAdControllerInfo("open_protocol_kp", true));
    }

    @Test
    public void splashWithoutFillGoesHome() throws Exception {
        cacheSplashSeat("open_normal_kp");
        // Wall-clock start, compared below against a 5 s bound that the 7 s fallback could not
        // meet.
        long start = System.currentTimeMillis();
        // ENTRANCE_KEY 1 is the extra the launcher sends when consent was already given.
        Activity splash = AppRun.start(new Intent(app, NormalSplashActivity.class).putExtra("ENTRANCE_KEY", 1));
        Intent next = nextStarted(splash);
        assertEquals(FrameHomeActivity.class.getName(), next.getComponent().getClassName());
        // No wait for the 7 s fallback.
        assertTrue(System.currentTimeMillis() - start < 5000);
    }
}
