package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Home's payment-guide banner, closed for the day, and leaving home by back twice. */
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
        BackendServer.stop();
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
    public void backTwiceLeavesHome() throws Exception {
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
