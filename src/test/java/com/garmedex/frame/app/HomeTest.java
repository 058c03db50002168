package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.dranemex.module.vip.mvp.ui.activity.ConsumableVipSuccessActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;
import stubs.server.Call;

/**
 * Home's payment-guide banner, closed for the day; its pop-up of the VIP page, once a day; leaving
 * home by back twice.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        BackendServer.start();
    }

    @After
    public void tearDown() {
        System.clearProperty(POPUP);
        BackendServer.stop();
    }

    private static final String POPUP = "docmanager.switch.attach.home-vip-pop-up";

    @Test
    public void vipPopUpShowsOnceADay() throws Exception {
        // The server's home pop-up switch asks for the VIP page ("pay"); the user has no VIP time.
        System.setProperty(POPUP, "{\"popCode\":\"pay\"}");
        PrefsUtil.getInstance().putLong("vipUpdateTime", 0);
        Intent vip = homeVipPage();
        assertEquals("HOME_ENTER_POPUP", vip.getStringExtra("pageFunction"));
        assertEquals(null, homeVipPage());

        // The next day it shows again.
        PrefsUtil.getInstance().putLong("vipUpdateTime", System.currentTimeMillis() - 26 * 3600 * 1000L);
        assertEquals("HOME_ENTER_POPUP", homeVipPage().getStringExtra("pageFunction"));
    }

    /** The VIP page that home opens once it has the server's switches and VIP info, or null. */
    private Intent homeVipPage() throws Exception {
        BackendServer server = BackendServer.start();
        int asked = server.received().size();
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        Intent[] vip = new Intent[1];
        long[] answeredAt = {0};
        AppRun.waitFor(() -> {
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (EasypayVipNormalActivity.class.getName().equals(next.getComponent().getClassName())) {
                    vip[0] = next;
                }
            }
            if (answeredAt[0] == 0 && answered(server, asked)) {
                answeredAt[0] = System.currentTimeMillis();
            }
            // The answer's callback runs on the main thread a moment later.
            return vip[0] != null || answeredAt[0] != 0 && System.currentTimeMillis() - answeredAt[0] > 1000;
        });
        home.finish();
        return vip[0];
    }

    /** Whether the VIP info came after the switches, since the asked-th request. */
    private static boolean answered(BackendServer server, int asked) {
        boolean switches = false;
        for (Call call : server.received().subList(asked, server.received().size())) {
            switches |= call.hostPath().endsWith("api/switch/config");
            if (switches && call.hostPath().endsWith("api/vip/info")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void paymentGuideClosedStaysHiddenForTheDayOnly() throws Exception {
        // A failed or cancelled payment of an unpaid user leaves the tip flag (the VIP page's presenter).
        PrefsUtil.getInstance().putBoolean("show_payment_guide_tip", true);
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        View banner = home.findViewById(R.id.payment_guide_container);
        assertEquals(View.VISIBLE, banner.getVisibility());

        home.findViewById(R.id.payment_guide_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        home.finish();
        home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        assertEquals(View.GONE, home.findViewById(R.id.payment_guide_container).getVisibility());

        // The next day it shows again.
        PrefsUtil.getInstance().putLong("payment_guide_last_show_time", System.currentTimeMillis() - 26 * 3600 * 1000L);
        home.finish();
        home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.payment_guide_container).getVisibility());
    }

    @Test
    public void homeRebuildsItsTabsWithTheResumeTabShown() throws Exception {
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        home.findViewById(R.id.rl_secondbtn).performClick();
        // The 简历 tab shows its categories' pages once the server has answered (the page sets
        // them a moment later).
        ViewPager2 pages = home.findViewById(com.dranemex.module.docmanager.R.id.viewPager);
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pages.getChildCount() > 0 && ((ViewGroup) pages.getChildAt(0)).getChildCount() > 0;
        });
        // A paid order's success page, opened over home, posts the message on which home rebuilds its tabs.
        AppRun.start(new Intent(app, ConsumableVipSuccessActivity.class));
        assertEquals(0, ((ViewPager) home.findViewById(R.id.frame_home_scroll_pager)).getCurrentItem());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backTwiceLeavesHome() throws Exception {
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
