/*
 * Walks through home's my tab: the settings page, then the permissions page, whose switch turns
 * personalized recommendations off, then the about page with the version name. Other tests rebuild
 * the tab after a rotation and check that the login button still sends a forced VIP info request,
 * and that the VIP card and agreement entries open the VIP page and the agreement web page. The my
 * page ignores a tap that comes within 500 ms of the last one, so the tests sleep 600 ms between
 * taps. The stub backend is started and stopped around each test.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.robolectric.Shadows;

import stubs.server.BackendServer;
import unnamed.PrefKeys;

/** The my tab of home: settings with the permission page and its ads switch, and about. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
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
    public void myTabOpensSettingsPermissionsAndAbout() throws Exception {
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        home.findViewById(R.id.rl_thirdbtn).performClick();
        AppRun.idle();
        // The third tab button selects page index 2 of home's pager, counting from zero.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.frame_home_scroll_pager)).getCurrentItem());
        View setting = home.findViewById(R.id.frame_my_setting);
        assertTrue(setting.isShown());

        setting.performClick();
        Intent next = AppRun.nextStarted(home);
        assertEquals(FrameSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = AppRun.start(next);
        settings.findViewById(R.id.frame_setting_permissions).performClick();
        next = AppRun.nextStarted(settings);
        assertEquals(FramePermissionsSettingActivity.class.getName(), next.getComponent().getClassName());

        Activity permissions = AppRun.start(next);
        assertTrue(permissions.findViewById(R.id.frame_permissions_storage).isShown());
        assertFalse(permissions.findViewById(R.id.frame_permissions_camera).isShown());
        // A missing preference reads as true through this default, so the switch must actually
        // store false for the check after the click to pass.
        assertTrue(PrefsUtil.getInstance().getBoolean(PrefKeys.PERSONALIZED_RECOMMEND, true));
        View personal = permissions.findViewById(R.id.item_personalized_recommend);
        ((android.view.ViewGroup) personal).getChildAt(1).performClick();
        assertFalse(PrefsUtil.getInstance().getBoolean(PrefKeys.PERSONALIZED_RECOMMEND, true));

        Thread.sleep(600); // the my page ignores a tap within 500 ms of the last one
        home.findViewById(R.id.frame_my_about).performClick();
        next = AppRun.nextStarted(home);
        assertEquals(FrameAboutActivity.class.getName(), next.getComponent().getClassName());
        Activity about = AppRun.start(next);
        // The expected text joins the label 版本名： with the version_name string resource.
        assertEquals("版本名：" + app.getString(R.string.version_name),
                ((TextView) about.findViewById(R.id.frame_about_version_name)).getText().toString());
    }
    @Test
    public void myTabRebuiltAfterRotationStillRefreshesTheVipInfo() throws Exception {
        // The activity is built through a controller rather than AppRun, because recreate needs
        // the controller; after recreate, get() returns the rebuilt activity.
        ActivityController<FrameHomeActivity> page = Robolectric
                .buildActivity(FrameHomeActivity.class, new Intent(app, FrameHomeActivity.class)).setup();
        page.get().findViewById(R.id.rl_thirdbtn).performClick();
        AppRun.idle();
        // recreate destroys and rebuilds the activity as a rotation would, so the my tab's views
        // below belong to the new instance.
        page.recreate();
        AppRun.idle();
        // Waits past the 500 ms tap guard, which the tab click before the rebuild started.
        Thread.sleep(600);
        BackendServer server = BackendServer.start();
        page.get().findViewById(R.id.frame_my_loin_right_button).performClick();
        // Waits until a forced request appears, since the tap sends it asynchronously.
        AppRun.waitFor(() -> forcedVipInfo(server));
        assertTrue(forcedVipInfo(server));
    }

    /**
     * True when any recorded vip/info request has a forceFlush field equal to 1. The has check
     * comes first so that requests without the field are skipped rather than read.
     */
    private static boolean forcedVipInfo(BackendServer server) {
        // Any forced one: home pages of earlier tests still send their unforced 5 s requests.
        return server.received().stream().anyMatch(c -> c.hostPath().equals("service.example/api/vip/info")
                && c.json().has("forceFlush") && c.json().get("forceFlush").getAsInt() == 1);
    }

    @Test
    public void vipCardAndAgreementPages() throws Exception {
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        home.findViewById(R.id.rl_thirdbtn).performClick();
        AppRun.idle();
        Thread.sleep(600);
        // The VIP card opens the VIP page with a toType extra that names the my page as its
        // origin.
        home.findViewById(R.id.frame_vip_frameLayout).performClick();
        Intent next = AppRun.nextStarted(home);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity", next.getComponent().getClassName());
        assertEquals("vip_pop_comefrome_myframe", next.getStringExtra("toType"));

        // A second wait past the tap guard, since the VIP card click counts as the last tap.
        Thread.sleep(600);
        home.findViewById(R.id.frame_my_vip).performClick();
        next = AppRun.nextStarted(home);
        assertEquals(SimpleWebActivity.class.getName(), next.getComponent().getClassName());
        Activity web = AppRun.start(next);
        assertEquals(app.getString(R.string.frame_my_vip),
                ((TextView) web.findViewById(R.id.public_toolbar_title)).getText().toString());
        // The web page's toolbar uses the my-vip title, and its WebView loads the agreement URL
        // taken from resources.
        assertEquals(app.getString(R.string.mobile_vip_agreement_url),
                Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
