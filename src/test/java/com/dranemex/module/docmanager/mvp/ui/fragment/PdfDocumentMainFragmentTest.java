/*
 * Drives the home activity with a stub backend server running, clicks the document tab's tiles and
 * checks the intent each click starts. The home tab is found among the activity's fragments, while
 * the PDF home tab is built from its router path and added to the activity by hand. Each test
 * reads the started intent from the activity's shadow right after the click, so each click must
 * start its page synchronously.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.ui.MyDocumentMultiActivity;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;
import unnamed.RouterManager;

/** The document home tab as the home page shows it: its function tiles and their pages. */
@RunWith(RobolectricTestRunner.class)
public class PdfDocumentMainFragmentTest {
    private FrameHomeActivity home;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.init(app, "FrameSPUtils", 0);
        // The server is started before the activity is built and stopped after each test, so
        // requests made while the home page starts can reach the stub.
        BackendServer.start();
        home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        // Runs the posted main-thread work so the home page's fragments are attached before a test
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Returns null when the home page holds no PdfDocumentMainFragment, which the first test's
     * assertNotNull catches.
     */
    private PdfDocumentMainFragment firstTab() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PdfDocumentMainFragment) {
                return (PdfDocumentMainFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theDocumentTabIsTheHomesFirstPageAndItsCrownOpensTheVipPage() {
        PdfDocumentMainFragment tab = firstTab();
        assertNotNull(tab);
        tab.getView().findViewById(R.id.wifi_main_right_vip).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity", next.getComponent().getClassName());
        assertEquals("FUNCTION_CROWN_ICON", next.getStringExtra("pageFunction"));
        assertEquals("vip_pop_comefrome_home", next.getStringExtra("toType"));
    }

    @Test
    public void moreFunctionsOpensTheDrawerAndItsDimClosesIt() {
        View root = firstTab().getView();
        root.findViewById(R.id.more_func_cv).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.top_drawer_layout).getVisibility());
        root.findViewById(R.id.drawer_dim_background).performClick();
        // Opening shows the drawer at once, but closing needs the main looper idled before the
        // drawer reads GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.top_drawer_layout).getVisibility());
    }

    @Test
    public void allToolsInTheDrawerOpensTheToolbox() {
        View root = firstTab().getView();
        root.findViewById(R.id.more_func_cv).performClick();
        root.findViewById(R.id.doc_tools_03_ly).performClick();
        assertEquals("com.dranemex.module.docmanager.mvvm.ui.PDFToolboxActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The scan package's PDF home tab, by its route: its PDF转图片 tile opens the document list in the tile's mode. */
    @Test
    public void thePdfHomeTabsPdfToPictureTileOpensTheDocumentList() {
        PdfPages.allFilesAccess();
        Fragment tab = (Fragment) RouterManager.getInstance().build("/pdfocr/PdfOcrMainFragment").navigation();
        // The fragment from the route is not yet attached, and commitNow adds it synchronously so
        // that its view exists for findViewById on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.pdf_to_pic_cv).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(MyDocumentMultiActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("from_pdf_to_pic", list.getStringExtra("form_page_Key"));
        // getIntExtra falls back to 0 here, so a missing extra fails the assertion instead of
        // passing.
        assertEquals(6, list.getIntExtra("use_document_from", 0));
    }
}
