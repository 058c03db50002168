package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.CameraPicture;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterActivity;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterMultipleActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import stubs.server.BackendServer;
import unnamed.PrefKeys;
import unnamed.RouterManager;

/** Capture: a multi-page scan collects shots for the pages screen; a single-shot function goes to the filter page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        ScanPages.prefs();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BackendServer.start();
        System.setProperty(CameraPicture.PROPERTY, ScanPages.photoFile(app, "camera.jpg").getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty(CameraPicture.PROPERTY);
    }

    private ScanActivity openCamera(String key) throws Exception {
        Activity caller = ScanPages.caller();
        RouterManager.getInstance().build("/pdfocr/ScanActivity")
                .withString("form_page_Key", key)
                .withString("comeFrom", "home_page")
                .navigation(caller);
        return ScanPages.start(ScanPages.nextStarted(caller));
    }

    @Test
    public void shotsOfADocumentScanGoToThePagesScreen() throws Exception {
        ScanActivity camera = openCamera("from_scan_doc");
        assertEquals(View.GONE, camera.findViewById(R.id.camera_permission_llyt).getVisibility());

        camera.findViewById(R.id.auto_identify).performClick();
        assertEquals("auto identify off hides the frame", View.GONE, camera.findViewById(R.id.ivBoundingBox).getVisibility());
        camera.findViewById(R.id.flash).performClick();

        TextView count = camera.findViewById(R.id.multi_gallery_num);
        camera.findViewById(R.id.shut).performClick();
        ScanPages.waitFor(() -> "1".contentEquals(count.getText()));
        camera.findViewById(R.id.shut).performClick();
        ScanPages.waitFor(() -> "2".contentEquals(count.getText()));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.multi_gallery_rlyt).getVisibility());

        // The last shot can be taken back.
        camera.findViewById(R.id.multi_image_back).performClick();
        assertEquals("1", count.getText().toString());
        camera.findViewById(R.id.shut).performClick();
        ScanPages.waitFor(() -> "2".contentEquals(count.getText()));

        PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, 1);
        camera.findViewById(R.id.multi_gallery_rlyt).performClick();
        Intent pages = ScanPages.nextStarted(camera);
        assertEquals(FilterMultipleActivity.class.getName(), pages.getComponent().getClassName());
        ArrayList<String> shots = pages.getStringArrayListExtra("ImageItem_list");
        assertEquals(2, shots.size());
        for (String shot : shots) {
            assertTrue(shot, new File(shot).length() > 0);
        }
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aTextExtractionShotGoesToTheFilterPageAsItsPage() throws Exception {
        ScanActivity camera = openCamera("from_scan_text_extraction");
        camera.findViewById(R.id.shut).performClick();
        Intent next = ScanPages.nextStarted(camera);
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_scan_text_extraction", next.getStringExtra("form_page_Key"));
        assertNotNull(DocDetectSession.getMat());
        assertEquals(600, DocDetectSession.getMat().cols());
    }
}
