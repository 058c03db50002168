/*
 * Drives the recovery home tab inside a bare FragmentActivity, with app ops and switch settings
 * prepared through Robolectric shadows and prefs. The main card first sends the user to the
 * all-files access guide, then opens the scan once access is allowed. The lower tiles can be
 * scrolled onto the screen. The delete tile opens an unlock pop, and a reward event then leads to
 * the delete page. The password tile calls the secret service, whichever tile holds it. Started
 * intents are read from the application's shadow, since the tab may start pages through the
 * application context as well as the activity.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.module.picrestore.mvp.ui.PicVideoPopActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.BackendServer;

/**
 * The recovery home tab: its main card opens the scan after all-files access. (The home pager gets
 * it by route; ARouter's fragment navigation needs the old support Fragment class, so the tab is
 * made directly here.)
 */
@RunWith(RobolectricTestRunner.class)
public class PicNewMainFragmentTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void mainCardAsksForAllFilesAccessThenOpensThePhotoScan() throws Exception {
        PicNewMainFragment tab = shown();
        FragmentActivity home = tab.requireActivity();

        Application app = RuntimeEnvironment.getApplication();
        // Linking this uid to the package lets the app-ops mode set below apply to the app's own
        // storage-manager check.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED makes `isExternalStorageManager` report false, which the card must answer
        // by opening the guide.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Environment.isExternalStorageManager());
        tab.requireView().findViewById(R.id.pic_new_main_top_but).performClick();
        // The guide is started for a result from the activity, so it is read from the activity's
        // result queue.
        Intent guide = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PermissionAllFileAccessGuideActivity.class.getName(), guide.getComponent().getClassName());

        shadowOf(appOps).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(Environment.isExternalStorageManager());
        // Idles the main looper through the work left by the first click before tapping again.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(600); // past the fast-click guard
        tab.requireView().findViewById(R.id.pic_new_main_top_but).performClick();
        Intent scan = null;
        java.util.List<String> seen = new java.util.ArrayList<>();
        // Drains every intent started so far and keeps the last scan intent. All component names
        // are listed so a failure shows what opened instead.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            seen.add(String.valueOf(i.getComponent()));
            if (i.getComponent() != null && PicRestoreRefactorActivity.class.getName().equals(i.getComponent().getClassName())) scan = i;
        }
        assertNotNull(seen.toString(), scan);
        assertEquals(PicRestoreRefactorActivity.class.getName(), scan.getComponent().getClassName());
        // Scan mode 1 and page mode 1 are the values the main card passes; 0 is only the fallback
        // default.
        assertEquals(1, scan.getIntExtra("pic_scan_mode", 0));
        assertEquals(1, scan.getIntExtra("pic_restore_page_mode", 0));
    }

    @Test
    public void theLowerTilesScrollIntoView() {
        PicNewMainFragment tab = shown();
        FragmentActivity home = tab.requireActivity();
        View wxVideos = tab.requireView().findViewById(R.id.pic_new_main_bottom_relativeLayout6);
        ((android.widget.ScrollView) tab.requireView().findViewById(R.id.pic_new_main_scrollView)).fullScroll(View.FOCUS_DOWN);
        ShadowLooper.idleMainLooper();
        android.graphics.Rect shown = new android.graphics.Rect();
        // The tile must be both partly visible and end within the decor view's height.
        assertTrue("微信视频恢复 can be brought onto the screen", wxVideos.getGlobalVisibleRect(shown)
                && shown.bottom <= home.getWindow().getDecorView().getHeight());
    }

    @Test
    public void deleteTileOpensTheUnlockPopWhoseRewardOpensTheDeletePage() throws Exception {
        // The switch config lives in prefs as a GeneralSwitchBean; here it turns on the VIP switch
        // and the delete-unlock-by-video switch.
        com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil.getInstance().putObject("key_switch_info",
                new com.google.gson.Gson().fromJson("{\"code\":\"200\",\"data\":[{\"code\":\"open-vip\",\"status\":\"1\"},"
                        + "{\"code\":\"home-delete-videoUnlock\",\"status\":\"1\"}]}",
                        com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean.class));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Access is allowed up front so the tile goes straight to its own action.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PicNewMainFragment tab = shown();
        Thread.sleep(600); // past the fast-click guard

        tab.requireView().findViewById(R.id.pic_new_main_bottom_relativeLayout2).performClick();
        Intent popIntent = started(app, PicVideoPopActivity.class);
        assertNotNull(popIntent);
        ShadowChoreographer.setPaused(true); // the pop's button bobs without end
        PicVideoPopActivity pop = Robolectric.buildActivity(PicVideoPopActivity.class, popIntent).setup().get();
        pop.findViewById(R.id.pic_video_pop_vip_button).performClick();
        // Tapping the pop's VIP button finishes the pop at once.
        assertTrue("the pop hands off to the reward ad", pop.isFinishing());

        // the reward ad page (the shell's) reports a watched video with type 5
        unnamed.EventBusManager.getInstance().post(new unnamed.EventMessage(5), "safebox_video_success_message");
        Intent delete = null;
        // Polls for up to 50 rounds of 100 ms of looper time, 5 seconds in all, because the delete
        // page opens after the event is handled.
        for (int i = 0; i < 50 && delete == null; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            delete = started(app, PicRestoreRefactorActivity.class);
        }
        assertNotNull(delete);
        // Page mode 2 is the delete mode of the scan page.
        assertEquals(2, delete.getIntExtra("pic_restore_page_mode", 0));
    }

    @Test
    public void passwordTileWithTheSecretServiceGoesOnWithoutACrash() throws Exception {
        // One-element array so the proxy's lambda can count calls.
        int[] asked = {0};
        // A proxy service that counts `getSecretInfo` calls and returns null from every method, so
        // the tile must cope with a null answer.
        unnamed.SecretInfoService service = (unnamed.SecretInfoService) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{unnamed.SecretInfoService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getSecretInfo")) asked[0]++;
                    return null;
                });
        // the password tile is tile 8 with change-icon on and tile 7 with it off
        for (String changeIcon : new String[]{"1", "0"}) {
            com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil.getInstance().putObject("key_switch_info",
                    new com.google.gson.Gson().fromJson("{\"code\":\"200\",\"data\":[{\"code\":\"show-ChangelIcon\",\"status\":\"" + changeIcon + "\"}]}",
                            com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean.class));
            PicNewMainFragment tab = shown();
            // The service is set after the tab is shown and before the click, replacing whatever
            // the tab had.
            tab.secretInfoService = service;
            Thread.sleep(600); // past the fast-click guard
            tab.requireView().findViewById("1".equals(changeIcon) ? R.id.pic_new_main_bottom_relativeLayout8 : R.id.pic_new_main_bottom_relativeLayout7).performClick();
        }
        // Two calls, one per loop run, show the tile found the service in both layouts.
        assertEquals(2, asked[0]);
    }

    /** The tab, shown in a bare activity. */
    private static PicNewMainFragment shown() {
        PicNewMainFragment tab = new PicNewMainFragment();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, and the idle then runs the work it
        // posted on creation.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    /**
     * Drains every started intent and returns the last one for `page`, or null; any other intents
     * drained are lost to later reads.
     */
    private static Intent started(Application app, Class<?> page) {
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && page.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }
}
