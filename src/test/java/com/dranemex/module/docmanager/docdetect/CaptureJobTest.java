/*
 * Tests the scan camera's flows under Robolectric with native graphics. setUp stores the scan
 * prefs, grants the camera and starts the backend stub. It also names a photo file in the system
 * property keyed by CameraPicture.PROPERTY, which tearDown clears. Each test hosts the scan tab
 * fragment in a bare FragmentActivity or uses the picture-to-PDF route, and reads the function key
 * from the started intent's "form_page_Key" extra. It then starts each next page from the intent
 * the last one started, from camera to pages screen, interstitial or filter page.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.CameraPicture;
import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterActivity;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterMultipleActivity;
import com.dranemex.module.docmanager.mvp.ui.fragment.ScanOcrMainFragment;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;
import com.dranemex.module.imgeditor.MultiImageViewActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import stubs.server.BackendServer;
import unnamed.PrefKeys;
import unnamed.RouterManager;

/** Capture, from the scan home tab's cards: a multi-page scan collects shots for the pages screen; a single-shot function goes to the filter page. */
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
        // Set before any camera starts, so the camera that opens later already finds the photo
        // path.
        System.setProperty(CameraPicture.PROPERTY, ScanPages.photoFile(app, "camera.jpg").getPath());
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM, so the photo path is cleared to keep it
        // out of later tests.
        System.clearProperty(CameraPicture.PROPERTY);
    }

    /** The scan home tab's card opens the camera with its function key. */
    private ScanActivity openCamera(int card, String key) throws Exception {
        // A bare FragmentActivity is enough as the host, since the tab is added to it by hand.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        scanTab(home).getView().findViewById(card).performClick();
        Intent camera = ScanPages.nextStarted(home);
        assertEquals(key, camera.getStringExtra("form_page_Key"));
        return ScanPages.start(camera);
    }

    private static ScanOcrMainFragment scanTab(FragmentActivity home) {
        ScanOcrMainFragment tab = new ScanOcrMainFragment();
        // commitNow attaches the fragment at once, so getView is not null on return. idle then
        // runs any work the fragment posted while it started.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ScanPages.idle();
        return tab;
    }

    @Test
    public void theScanTabsCardsOpenTheCameraForTheFunctionTheyName() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View tab = scanTab(home).getView();
        // Cards are found by their visible label. Each click must start the camera with the key of
        // the function that label names.
        PdfPages.clickText(tab, "试卷擦除手写");
        assertEquals("from_scan_paper", ScanPages.nextStarted(home).getStringExtra("form_page_Key"));
        PdfPages.clickText(tab, "图片转Word");
        assertEquals("from_convert_pic_to_word", ScanPages.nextStarted(home).getStringExtra("form_page_Key"));
    }

    @Test
    public void shotsOfADocumentScanGoToThePagesScreen() throws Exception {
        ScanActivity camera = openCamera(R.id.left_card, "from_scan_doc");
        // The camera was granted in setUp, so the permission panel stays hidden.
        assertEquals(View.GONE, camera.findViewById(R.id.camera_permission_llyt).getVisibility());

        // Turning auto identify off hides the detection frame. The flash toggle only has to click
        // without failing.
        camera.findViewById(R.id.auto_identify).performClick();
        assertEquals("auto identify off hides the frame", View.GONE, camera.findViewById(R.id.ivBoundingBox).getVisibility());
        camera.findViewById(R.id.flash).performClick();

        TextView count = camera.findViewById(R.id.multi_gallery_num);
        camera.findViewById(R.id.shut).performClick();
        // Capture is awaited by polling the count label, which goes up by one per shot.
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
        // The pages screen gets the shot file paths, one per kept shot, and each file must be
        // non-empty.
        ArrayList<String> shots = pages.getStringArrayListExtra("ImageItem_list");
        assertEquals(2, shots.size());
        for (String shot : shots) {
            assertTrue(shot, new File(shot).length() > 0);
        }
        // The camera finishes once it has handed the shots on.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void theCameraOpenedFromAHomeCardShowsTheFunctionsInterstitial() throws Exception {
        // The config's interstitial of a function opened from home is on (the home's count-down one off).
        PrefsUtil.getInstance().putObject("key_switch_info", new Gson().fromJson("{\"code\":\"200\",\"data\":["
                + "{\"code\":\"open-functionhome-cpad\",\"status\":\"1\"},{\"code\":\"open-countdown-cpad\",\"status\":\"0\"}]}",
                GeneralSwitchBean.class));
        // With the function-home switch on, the first page the camera starts carries
        // "function_home_cpad" in key_for_insert_code.
        ScanActivity camera = openCamera(R.id.left_card, "from_scan_doc");
        assertEquals("function_home_cpad", ScanPages.nextStarted(camera).getStringExtra("key_for_insert_code"));
    }

    @Test
    public void aTextExtractionShotGoesToTheFilterPageAsItsPage() throws Exception {
        // The text extraction card takes one shot and goes straight to FilterActivity, with no
        // multi-shot gallery.
        ScanActivity camera = openCamera(R.id.text_extration_cv, "from_scan_text_extraction");
        camera.findViewById(R.id.shut).performClick();
        Intent next = ScanPages.nextStarted(camera);
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_scan_text_extraction", next.getStringExtra("form_page_Key"));
        // The shot reaches the filter page through the DocDetectSession Mat, not the intent, so
        // that Mat must be set and 600 columns wide.
        assertNotNull(DocDetectSession.getMat());
        assertEquals(600, DocDetectSession.getMat().cols());
    }

    @Test
    public void shotsTakenFromThePictureToPdfGalleryCloseItAndGoToThePages() throws Exception {
        // Storage access is given, so the gallery host opens its picker and its camera.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        TestMediaStore.install();
        // The picture-to-PDF tool's route, as the PDF tab opens it.
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built as the PDF tab builds it: up to 100 pictures, tagged with the picture-to-PDF
        // function.
        RouterManager.getInstance().build("/imgeditor/MultiImageViewActivity")
                .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_convert_pic_to_pdf")
                .navigation(tab);
        // The router starts the gallery on behalf of the host, so nextStarted is asked about the
        // host.
        MultiImageViewActivity gallery = ScanPages.start(ScanPages.nextStarted(tab));
        ScanPages.idle();

        gallery.findViewById(com.dranemex.module.imgeditor.R.id.take_photo_container).performClick();
        Intent open = ScanPages.nextStarted(gallery);
        // The flag marks the camera as opened from the gallery, which decides where its shots go.
        assertTrue(open.getBooleanExtra("fromMultiImageActivity", false));
        ScanActivity camera = ScanPages.start(open);
        TextView count = camera.findViewById(R.id.multi_gallery_num);
        camera.findViewById(R.id.shut).performClick();
        ScanPages.waitFor(() -> "1".contentEquals(count.getText()));

        PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, 1);
        camera.findViewById(R.id.multi_gallery_rlyt).performClick();
        Intent pages = ScanPages.nextStarted(camera);
        assertEquals(FilterMultipleActivity.class.getName(), pages.getComponent().getClassName());
        // The function tag given to the gallery is carried through the camera to the pages screen.
        assertEquals("from_convert_pic_to_pdf", pages.getStringExtra("form_page_Key"));
        assertEquals(1, pages.getStringArrayListExtra("ImageItem_list").size());
        // The camera tells the gallery it came from to close (CloseMultiImageEvent).
        ScanPages.idle();
        assertTrue(camera.isFinishing());
        assertTrue(gallery.isFinishing());
    }
}
