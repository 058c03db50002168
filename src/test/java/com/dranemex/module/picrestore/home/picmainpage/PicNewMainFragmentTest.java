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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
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
        Fragment tab = new PicNewMainFragment();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        ShadowEnvironment.addExternalDir("external");
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Environment.isExternalStorageManager());
        tab.requireView().findViewById(R.id.pic_new_main_top_but).performClick();
        Intent guide = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PermissionAllFileAccessGuideActivity.class.getName(), guide.getComponent().getClassName());

        shadowOf(appOps).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(Environment.isExternalStorageManager());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(600); // past the fast-click guard
        tab.requireView().findViewById(R.id.pic_new_main_top_but).performClick();
        Intent scan = null;
        java.util.List<String> seen = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            seen.add(String.valueOf(i.getComponent()));
            if (i.getComponent() != null && PicRestoreRefactorActivity.class.getName().equals(i.getComponent().getClassName())) scan = i;
        }
        assertNotNull(seen.toString(), scan);
        assertEquals(PicRestoreRefactorActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("pic_scan_mode", 0));
        assertEquals(1, scan.getIntExtra("pic_restore_page_mode", 0));
    }
}
