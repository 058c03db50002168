/*
 * Drives FilterMultipleActivity, the several-pages screen, through PDF export, adding a picture
 * from the gallery, and deleting a page. openPages writes photo files, opens the screen by route
 * and returns the started activity. The tests then watch the image list and count on
 * page.viewModel and click the screen's buttons. waitForPages is called at the end of the tests
 * that leave pictures processing, so no result is still in flight when the looper is reset. setUp
 * gives five returned scans so exports pass the non-VIP gate.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.module.imgeditor.MultiImageViewActivity;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.ScannedImage;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterMultipleActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;
import unnamed.PrefKeys;
import unnamed.RouterManager;

/** Several pages: the pictures are compressed in turn, then exported as one PDF that is stored and opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesJobTest {
    /**
     * Robolectric's application, fetched again in each setUp.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        ScanPages.prefs();
        app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(new File(app.getFilesDir(), "mgscan"), 100_000, 90_000, 90_000);
        // Five returned scans let the non-VIP gate pass every export these tests make.
        PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, 5);
        BackendServer.start();
    }

    @Test
    public void threePicturesBecomeOnePdfDocument() throws Exception {
        FilterMultipleActivity page = openPages(3, "from_convert_pic_to_pdf");
        waitForPages(page);
        // All three photos must be in the view model before the label is checked.
        assertEquals(3, page.viewModel.getImageCount());
        assertEquals("共 3 页", ((android.widget.TextView) page.findViewById(R.id.image_count_text)).getText().toString());

        // The export finishes this screen; the test then finds the written file by listing mgscan.
        page.findViewById(R.id.filter_pdf_ly).performClick();

        // The document detail page opens on the stored PDF (its route comes with the PDF viewer).
        ScanPages.waitFor(page::isFinishing);
        // Exactly one .pdf must exist, holding all three pictures.
        File[] pdfs = new File(app.getFilesDir(), "mgscan").listFiles((d, n) -> n.endsWith(".pdf"));
        assertNotNull(pdfs);
        assertEquals(1, pdfs.length);
        String pdfPath = pdfs[0].getPath();
        try (PDDocument pdf = PDDocument.load(new File(pdfPath))) {
            assertEquals(3, pdf.getNumberOfPages());
        }
        // Room rejects queries on the main thread by default, so the lookup runs on a separate
        // executor and get() waits for the row.
        Document row = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> DocumentDatabase.getDatabase(app).documentDao().getDocumentByPath(pdfPath)).get();
        assertNotNull("the PDF is stored as a document", row);
        assertEquals("pdf", row.documentType);
        assertTrue(page.isFinishing());
    }

    @Test
    public void picturesAddedFromTheGalleryJoinThePages() throws Exception {
        // Storage access is given, so the gallery opens at once.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The test media store lists added.jpg as a JPEG with its size and a date in seconds, so
        // the gallery shows it as its only picture.
        TestMediaStore.install();
        File added = ScanPages.photoFile(app, "added.jpg");
        TestMediaStore.insert(app, added.getPath(), "image/jpeg", added.length(), System.currentTimeMillis() / 1000);

        FilterMultipleActivity page = openPages(2, "from_convert_pic_to_pdf");
        ScanPages.waitFor(() -> page.viewModel.getImageCount() == 2);

        // "Add more" opens the gallery host for the pages still allowed.
        page.findViewById(R.id.continue_add_photo_ly).performClick();
        Intent open = ScanPages.nextStarted(page);
        assertEquals(MultiImageViewActivity.class.getName(), open.getComponent().getClassName());
        // With two pages on screen, the limit passed under PICKET_INTERCEPT_MAX_COUNT must be 98.
        assertEquals(98, open.getIntExtra("PICKET_INTERCEPT_MAX_COUNT", 0));
        MultiImageViewActivity host = ScanPages.start(open);
        // One-slot array so the lambda can keep the fragment it finds.
        Fragment[] picker = new Fragment[1];
        // Waits until the picker fragment exists, has a view, and its grid has a view holder for
        // the first item.
        ScanPages.waitFor(() -> (picker[0] = picker(host)) != null && picker[0].getView() != null
                && grid(picker[0]).findViewHolderForAdapterPosition(0) != null);
        // Selects the first gallery item through its index view, then completes the pick.
        grid(picker[0]).findViewHolderForAdapterPosition(0).itemView.findViewById(com.dranemex.imagepicker.R.id.tv_index).performClick();
        picker[0].requireView().findViewById(com.dranemex.imagepicker.R.id.tv_complete).performClick();

        // The picked picture comes back to the pages screen as its third page; the gallery closes.
        ScanPages.waitFor(() -> page.viewModel.getImageCount() == 3);
        assertTrue(host.isFinishing());
        assertFalse(page.isFinishing());
        List<ScannedImage> images = page.viewModel.getScannedImages().getValue();
        assertEquals(3, images.size());
        // The added picture is appended as the last page, with the path of the inserted file.
        assertEquals(added.getPath(), images.get(2).imagePath);
        // Lets processing end before the test ends.
        waitForPages(page);
    }

    @Test
    public void theCropBarsDeleteRemovesTheShownPage() throws Exception {
        FilterMultipleActivity page = openPages(3, "from_scan_doc");
        ScanPages.waitFor(() -> page.viewModel.getImageCount() == 3);

        // The crop-and-rotate bar must offer the delete button.
        page.findViewById(R.id.crop_rotation_ly).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete_img_ly).getVisibility());
        page.findViewById(R.id.delete_img_ly).performClick();
        // Confirms the deletion by clicking the button with that text in the latest dialog.
        com.dranemex.module.docmanager.mvvm.ui.PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        ScanPages.waitFor(() -> page.viewModel.getImageCount() == 2);
        assertEquals(2, page.viewModel.getImageCount());
        waitForPages(page);
    }

    /**
     * Runs until every page has left processing and shows its picture. The pages share one
     * ImageProcessingManager, busy until its item's result comes back through the main looper; a
     * test that ended with a picture in flight would lose that result when the looper is reset for
     * the next test, and the manager would stay busy for every later page in this JVM.
     */
    private static void waitForPages(FilterMultipleActivity page) throws InterruptedException {
        // Re-checked by waitFor until every scanned image is no longer processing and has a
        // displayed bitmap; an empty list passes at once.
        ScanPages.waitFor(() -> {
            for (ScannedImage image : page.viewModel.getScannedImages().getValue()) {
                if (image.isProcessing || image.getDisplayedBitmap() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The pages screen by its route, on count photographed pages, opened for the given function. */
    private FilterMultipleActivity openPages(int count, String key) throws Exception {
        // Files named page0.jpg, page1.jpg and so on, in page order.
        ArrayList<String> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pictures.add(ScanPages.photoFile(app, "page" + i + ".jpg").getPath());
        }
        Activity caller = ScanPages.caller();
        RouterManager.getInstance().build("/pdfocr/FilterMultipleActivity")
                .withStringArrayList("ImageItem_list", pictures)
                .withString("form_page_Key", key)
                .navigation(caller);
        return ScanPages.start(ScanPages.nextStarted(caller));
    }

    /**
     * The first MultiImagePickerFragment among the host's fragments, or null while none is added;
     * the caller's wait retries on null.
     */
    private static Fragment picker(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiImagePickerFragment) return f;
        }
        return null;
    }

    private static RecyclerView grid(Fragment picker) {
        // Measured and laid out at exactly 1080x1920 on every call, so holders exist for the first
        // items; findViewHolderForAdapterPosition returns null for a position with no laid-out
        // holder.
        RecyclerView recycler = picker.requireView().findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }
}
