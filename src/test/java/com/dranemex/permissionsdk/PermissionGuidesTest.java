/*
 * Robolectric tests that drive each permission guide from its caller. A page, a settings row or a
 * helper starts an intent. The test then finds that intent among the application's started
 * activities, checks its key extra, builds the guide from it, checks what the guide shows, and
 * taps to close it. A stub backend server is started before each test and stopped after it.
 */
package com.dranemex.permissionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.module.docmanager.mvvm.ui.ZipFileViewerActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessNewGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDataActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionLockRepairGuideActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import stubs.server.BackendServer;
import unnamed.AndroidDataPermissionHelper;
import unnamed.PermissionConstants;
import unnamed.RouterManager;

/** The permission guides, each opened by its caller with its key, and closed by a tap. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuidesTest {
    /**
     * Set in setUp; the helper started() reads the started-activity queue through it.
     */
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

    /**
     * Drains the whole started-activity queue and returns the last intent whose component is the
     * given class, or null if there is none. Because the queue is consumed, a second call in the
     * same test finds nothing.
     */
    private Intent started(Class<?> page) {
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && page.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    @Test
    public void archiveViewerWithoutAllFilesAccessShowsTheNewAllFilesGuide() {
        // Ties this uid to the package, so the app-ops mode set next applies to this app.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        // MODE_ERRORED for manage-external-storage makes all-files access appear not granted.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Routes by path from the caller; the viewer is then built from the intent the caller
        // started, and the viewer in turn starts the guide.
        RouterManager.getInstance().build("/pdfocr/ZipFileViewerActivity").navigation(caller);
        Robolectric.buildActivity(ZipFileViewerActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Runs work the viewer posted to the main looper before the started intents are read.
        ShadowLooper.idleMainLooper();

        Intent guideIntent = started(PermissionAllFileAccessNewGuideActivity.class);
        assertNotNull(guideIntent);
        // getIntExtra falls back to 0, so a missing extra fails this check.
        assertEquals(PermissionConstants.STORAGE_FUNCTION, guideIntent.getIntExtra("permission_function_key", 0));
        PermissionAllFileAccessNewGuideActivity guide = Robolectric.buildActivity(PermissionAllFileAccessNewGuideActivity.class, guideIntent).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // The first search adds the guide label and the second adds the "got it" label, so with
        // one match each, index 1 is the button.
        guide.getWindow().getDecorView().findViewsWithText(shown, guide.getString(R.string.permission_label_all_files_guide), View.FIND_VIEWS_WITH_TEXT);
        guide.getWindow().getDecorView().findViewsWithText(shown, guide.getString(R.string.permission_label_got_it), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, shown.size());
        assertTrue(shown.get(1) instanceof Button && shown.get(1).isShown());
        // A positive height means the image was laid out with content during setup.
        assertTrue("the guide's picture shows", guide.findViewById(R.id.file_access_iv).getHeight() > 0);
        // A tap anywhere on the guide's container closes it.
        guide.findViewById(R.id.permission_guide_file_rlyt).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void overlaySettingWithoutTheGrantShowsTheLockGuide() {
        FramePermissionsSettingActivity settings = Robolectric.buildActivity(FramePermissionsSettingActivity.class).setup().get();
        // Tapping the overlay row while the grant is missing starts the lock guide.
        settings.findViewById(com.garmedex.frame.app.R.id.frame_otherSoftTop_permission_position).performClick();
        ShadowLooper.idleMainLooper();

        Intent guideIntent = started(PermissionLockRepairGuideActivity.class);
        assertNotNull(guideIntent);
        // The repair key the settings row sends for this guide.
        assertEquals(1007, guideIntent.getIntExtra("permission_repair_key", 0));
        PermissionLockRepairGuideActivity guide = Robolectric.buildActivity(PermissionLockRepairGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.permission_lock_dialog_close_button).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void androidDataRequestOpensTheFolderPickerAndItsExplainer() {
        Activity scan = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last argument comes back as the explainer's "pageType" extra.
        AndroidDataPermissionHelper.requestTreePermission(Environment.getExternalStorageDirectory() + "/Android/data/", scan, 20, 1102);

        Intent tree = null;
        Intent explainerIntent = null;
        // One pass collects both intents, because the queue can be drained only once.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(i.getAction())) tree = i;
            if (i.getComponent() != null && PermissionDataActivity.class.getName().equals(i.getComponent().getClassName())) explainerIntent = i;
        }
        assertNotNull("the system folder picker opens", tree);
        assertEquals(1102, explainerIntent.getIntExtra("pageType", 0));
        PermissionDataActivity explainer = Robolectric.buildActivity(PermissionDataActivity.class, explainerIntent).setup().get();
        // The explainer's top text is chosen by the page type 1102.
        assertEquals("需开启【文件管理权限】，才能 删除微信图片",
                ((TextView) explainer.findViewById(R.id.pic_permission_dialog_top_tv1)).getText().toString());
        explainer.findViewById(R.id.pic_permission_dialog_main_relativeLayout).performClick();
        assertTrue(explainer.isFinishing());
    }

    @Test
    public void photoScanFolderRequestSaysWhatTheAccessIsFor() {
        Activity scan = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the photo scan on Android 13 passes its source type (1: restore) as the request code
        AndroidDataPermissionHelper.requestTreePermission(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm", scan, 20, 1);
        // Here the request code 1 selects the photo-finding text instead.
        PermissionDataActivity explainer = Robolectric.buildActivity(PermissionDataActivity.class, started(PermissionDataActivity.class)).setup().get();
        assertEquals("需开启【文件管理权限】，才能 查找手机里的照片",
                ((TextView) explainer.findViewById(R.id.pic_permission_dialog_top_tv1)).getText().toString());
    }
}
