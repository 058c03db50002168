/*
 * Drives the single-page FilterActivity from crop to export against the stub backend. openFilter
 * places a page photo in DocDetectSession, opens the screen by route with the given key, and waits
 * until the crop view has placed its corner points. Each test then clicks crop and waits for the
 * preview bar to show. It checks the enhance request and then exercises an export option or a
 * lifecycle cycle, asserting on the next started intent, the server's recorded requests and the
 * written file. setUp resets preferences, starts the server and gives the mgscan directory free
 * space for written files.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterActivity;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import stubs.server.BackendServer;
import unnamed.BitmapConverter;
import unnamed.PrefKeys;
import unnamed.RouterManager;

/** Single page scan: crop, the server's HD enhance shown as the preview, then export as PDF or Word. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterJobTest {
    /**
     * Its recorded requests show which endpoints the screen called.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ScanPages.prefs();
        server = BackendServer.start();
        // Robolectric reports no free space by default, so room is registered for the exported
        // files.
        ShadowStatFs.registerStats(new File(RuntimeEnvironment.getApplication().getFilesDir(), "mgscan"), 100_000, 90_000, 90_000);
    }

    private FilterActivity openFilter(String key) throws Exception {
        // The page image goes into DocDetectSession before the screen is opened.
        DocDetectSession.setMat(BitmapConverter.bitmapToMat(ScanPages.pagePhoto()));
        Activity caller = ScanPages.caller();
        RouterManager.getInstance().build("/pdfocr/FilterActivity")
                .withString("form_page_Key", key)
                .navigation(caller);
        FilterActivity page = ScanPages.start(ScanPages.nextStarted(caller));
        CropImageView crop = page.findViewById(R.id.picture_cropping);
        // The crop button is clicked only after crop points exist and the first has a positive x,
        // meaning corners have been placed.
        ScanPages.waitFor(() -> crop.getCropPoints() != null && crop.getCropPoints()[0].x > 0);
        return page;
    }

    @Test
    public void theCroppedPageIsEnhancedByTheServerAndExportedAsPdf() throws Exception {
        FilterActivity page = openFilter("from_scan_doc");
        page.findViewById(R.id.crop).performClick();
        View previewBar = page.findViewById(R.id.crop_filter_bottom_function_container);
        // Cropping ends in the preview bar; the test then checks that an enhance request was
        // recorded and that the crop bar is gone.
        ScanPages.waitFor(() -> previewBar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, previewBar.getVisibility());
        assertNotNull(server.last("api.docs.example/api/docs-app/repairTaskRecord/docCropEnhanceResult"));
        assertEquals(View.GONE, page.findViewById(R.id.crop_bottom_function_container).getVisibility());

        // A non-VIP user with no scan left is sent to the VIP page.
        page.findViewById(R.id.filter_pdf_ly).performClick();
        // The blocked export starts the VIP page, tagged with the scene for exporting a PDF from
        // the preview.
        Intent vip = ScanPages.nextStarted(page);
        assertEquals(EasypayVipNormalActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", vip.getStringExtra("pageScene"));

        // One scan earned back (as a watched ad gives) lets the export through.
        PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, 1);
        page.findViewById(R.id.filter_pdf_ly).performClick();
        Intent share = ScanPages.nextStarted(page);
        // If the action is not a chooser, the failure message prints the intent and its extras.
        assertEquals(String.valueOf(share) + " " + share.getExtras(), Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent, whose type must be PDF.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The file sits in mgscan and is named after the title shown in the screen's bar.
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mgscan/" + ((android.widget.TextView) page.findViewById(R.id.filter_bartitle_tv)).getText() + ".pdf");
        assertTrue(pdf.getPath(), pdf.exists());
    }

    @Test
    public void thePreviewIsConvertedToWordByTheServerAndOpened() throws Exception {
        FilterActivity page = openFilter("from_scan_doc");
        page.findViewById(R.id.crop).performClick();
        View previewBar = page.findViewById(R.id.crop_filter_bottom_function_container);
        ScanPages.waitFor(() -> previewBar.getVisibility() == View.VISIBLE);

        // The Word option sends the preview to the server's image-to-Word endpoint and opens the
        // document detail page on the returned .docx.
        page.findViewById(R.id.filter_docx_ly).performClick();
        Intent detail = ScanPages.nextStarted(page);
        assertEquals("com.dranemex.module.docmanager.mvvm.ui.DocumentDetailActivity", detail.getComponent().getClassName());
        File word = new File(detail.getStringExtra("import_document_path"));
        // The .docx must exist with content, not only a name.
        assertTrue(word.getPath(), word.getName().endsWith(".docx") && word.length() > 0);
        assertNotNull(server.last("api.docs.example/api/docs-app/repairTaskRecord/imageToWord"));
        // The page hands over to the Word document: its loading view stopped and it closed.
        ScanPages.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        // The loading view must be hidden again once the page hands over.
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void theHandwritingFreePreviewStaysWhenTheUserComesBack() throws Exception {
        // A returned scan is seeded before this screen opens, as the earlier test does before its
        // export.
        PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, 1);
        DocDetectSession.setMat(BitmapConverter.bitmapToMat(ScanPages.pagePhoto()));
        Activity caller = ScanPages.caller();
        RouterManager.getInstance().build("/pdfocr/FilterActivity")
                .withString("form_page_Key", "from_scan_paper")
                .navigation(caller);
        // Built with a controller rather than ScanPages.start, so the test can later drive its
        // lifecycle itself.
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class, ScanPages.nextStarted(caller)).setup();
        FilterActivity page = controller.get();
        CropImageView crop = page.findViewById(R.id.picture_cropping);
        ScanPages.waitFor(() -> crop.getCropPoints() != null && crop.getCropPoints()[0].x > 0);
        page.findViewById(R.id.crop).performClick();
        View previewBar = page.findViewById(R.id.crop_filter_bottom_function_container);
        ScanPages.waitFor(() -> previewBar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, previewBar.getVisibility());

        // Another page (the VIP page, an ad) covers it and is closed again.
        controller.pause().stop().restart().start().resume();
        // After pause, stop, restart, start and resume, the preview bar is still shown and the
        // crop bar still hidden, so the screen did not fall back to cropping.
        assertEquals(View.VISIBLE, previewBar.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.crop_bottom_function_container).getVisibility());
    }
}
