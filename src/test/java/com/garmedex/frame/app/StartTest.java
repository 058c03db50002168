/*
 * Follows the app's start-up through Robolectric, with the local backend running in every test.
 * Each step takes the intent the previous page started, checks its target and extras, and starts
 * it with AppRun, so the pages run in the order the app chains them. The consent choice is held in
 * the key_agree_protocol preference. Agreeing writes it as true and changes both the launcher's
 * next page and its ENTRANCE_KEY. Disagreeing leaves it false and exits through System.exit, which
 * the last test turns into an exception.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/**
 * The start as the app joins it: the manifest's launcher, the consent page, the splash and home,
 * each page started from the intent its predecessor sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void firstStartAsksConsentThenGoesHome() throws Exception {
        // Starts the manifest's launcher activity, so the test does not name that class itself.
        Activity entry = AppRun.launch(app);
        Intent next = AppRun.nextStarted(entry);
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());

        Activity protocol = AppRun.start(next);
        assertTrue(AppRun.clickText(protocol, R.string.frame_text_agree));
        // Agreeing writes the key at once; secondStartGoesStraightToTheSplash presets this same
        // key to change where the launcher goes.
        assertTrue(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        next = AppRun.nextStarted(protocol);
        assertEquals(NormalSplashActivity.class.getName(), next.getComponent().getClassName());
        // ENTRANCE_KEY is 2 on this path and 1 when consent was given earlier; 0 is only the
        // default for a missing extra.
        assertEquals(2, next.getIntExtra("ENTRANCE_KEY", 0));
        assertTrue(protocol.isFinishing());

        Activity splash = AppRun.start(next);
        next = AppRun.nextStarted(splash);
        assertEquals(FrameHomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = AppRun.start(next);
        ViewPager pager = home.findViewById(R.id.frame_home_scroll_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_thirdbtn).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_fourbtn).getVisibility());
    }

    @Test
    public void secondStartGoesStraightToTheSplash() throws Exception {
        // Preset so the launcher skips the consent page.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        Activity entry = AppRun.launch(app);
        Intent next = AppRun.nextStarted(entry);
        assertEquals(NormalSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ENTRANCE_KEY", 0));
    }

    @Test
    public void disagreeShowsTheRetentionDialogWhoseExitClosesTheApp() throws Exception {
        Activity protocol = AppRun.start(new Intent(app, ProtocolActivity.class));
        assertTrue(AppRun.clickText(protocol, R.string.frame_text_un_agree));
        TextView exit = AppRun.findText(protocol, R.string.frame_text_two_un_agree);
        // Finding the text is not enough on its own; the parent's isShown checks that the dialog
        // is actually on screen.
        assertTrue(((View) exit.getParent()).isShown());
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));

        // Exit ends the process; here the exit is caught instead.
        SecurityManager before = System.getSecurityManager();
        // checkExit throws instead of letting System.exit end the test JVM; the empty
        // checkPermission allows every other check, including putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            exit.performClick();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run without the exit check even when an
            // assertion fails.
            System.setSecurityManager(before);
        }
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
    }
}
