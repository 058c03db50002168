/*
 * Checks that a PDF export holds one page per picture, both through PdfConverter directly and
 * through the picture-to-PDF screen. export() runs the converter and waits until one of its
 * callbacks fires. The callback writes either the file path or the exception into a field, and the
 * tests assert on that field. The screen tests build photo files with threePhotos and open
 * ImgConvertFilterActivity through the router. They delete or drop a picture, click crop, and
 * count the pages of the PDF whose path comes back in the next started intent.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.ui.ImgConvertFilterActivity;

import com.dranemex.module.docmanager.pdf.PdfConverter;
import com.dranemex.module.docmanager.util.ImageExport;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import stubs.server.BackendServer;
import unnamed.PrefKeys;
import unnamed.RouterManager;

/** Exporting pages as a PDF: one page for every picture, in their order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportPageCountTest {
    /**
     * Written by onSuccess; stays null unless the export succeeded.
     */
    private String path;
    /**
     * Written by onFailure; together with path it tells which way the last export ended.
     */
    private Exception failure;

    private List<Bitmap> pictures(int count) {
        List<Bitmap> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each picture is 40 px wider than the one before (300, 340, 380 for three) and has a
            // different red value, so the pages differ.
            Bitmap b = Bitmap.createBitmap(300 + i * 40, 400, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(30 * i, 120, 200));
            pictures.add(b);
        }
        return pictures;
    }

    private void export(List<Bitmap> pictures, String name) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Room for the file (Robolectric reports no free space by default).
        ShadowStatFs.registerStats(new File(app.getFilesDir(), "mgscan"), 100_000, 90_000, 90_000);
        // Clears the previous export's outcome so the wait loop below watches only this one.
        path = null;
        failure = null;
        // The two progress methods are left empty; only the final outcome matters to these tests.
        new PdfConverter().convertBitmapListToPdf(app, pictures, name, new ImageExport.ExportCallback() {
            @Override
            public void onSuccess(Uri uri, String fileName, String filePath) {
                path = filePath;
            }

            @Override
            public void onFailure(Exception e) {
                failure = e;
            }
        }, new PdfConverter.ProgressCallback() {
            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onStage(String stage, int progress) {
            }
        });
        // Waits up to 30 s for either callback, idling the main looper every 10 ms; if neither
        // fires, both fields stay null and the assertions fail.
        long end = System.currentTimeMillis() + 30_000;
        while (path == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void everyPictureBecomesOnePage() throws Exception {
        export(pictures(3), "three pages");
        assertNull(failure);
        assertNotNull(path);
        // Loads the written file with PdfBox and closes it once the page count is read.
        try (PDDocument pdf = PDDocument.load(new File(path))) {
            assertEquals(3, pdf.getNumberOfPages());
        }
    }

    @Test
    public void noPictureIsNoExport() throws Exception {
        // An empty list must end in onFailure, with no file written.
        export(new ArrayList<>(), "empty");
        assertNotNull(failure);
        assertNull(path);
    }

    @Test
    public void aPictureDeletedOnThePictureToPdfPageIsNotExported() throws Exception {
        ArrayList<String> photos = threePhotos("photo");
        ImgConvertFilterActivity page = openPictureToPdf(photos);
        TextView count = page.findViewById(R.id.pic_num_tv);
        RecyclerView pages = (RecyclerView) ((ViewPager2) page.findViewById(R.id.viewPager)).getChildAt(0);
        // The counter shows the shown page over the total; the screen is ready once it reads 1/3.
        ScanPages.waitFor(() -> "1/3".contentEquals(count.getText()));

        page.findViewById(R.id.delete_img_ly).performClick();
        // After the delete, the count must read 1/2 and the pager's RecyclerView must have no
        // pending adapter updates or layout request, so the screen has settled before export.
        ScanPages.waitFor(() -> "1/2".contentEquals(count.getText()) && !pages.hasPendingAdapterUpdates() && !pages.isLayoutRequested());
        // The crop button starts the export; the next started intent carries the PDF path under
        // "import_document_path".
        page.findViewById(R.id.crop).performClick();
        Intent detail = ScanPages.nextStarted(page);
        try (PDDocument pdf = PDDocument.load(new File(detail.getStringExtra("import_document_path")))) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }

    @Test
    public void aPickedPictureNoLongerOnTheDeviceIsLeftOut() throws Exception {
        ArrayList<String> photos = threePhotos("kept");
        // The second picture was deleted after it was picked.
        new File(photos.get(1)).delete();
        // The screen opens on the two files still present.
        ImgConvertFilterActivity page = openPictureToPdf(photos);
        TextView count = page.findViewById(R.id.pic_num_tv);
        RecyclerView pages = (RecyclerView) ((ViewPager2) page.findViewById(R.id.viewPager)).getChildAt(0);
        ScanPages.waitFor(() -> "1/2".contentEquals(count.getText()) && !pages.hasPendingAdapterUpdates() && !pages.isLayoutRequested());
        // The missing picture is not counted, so the total is 2.
        assertEquals("1/2", count.getText().toString());

        page.findViewById(R.id.crop).performClick();
        Intent detail = ScanPages.nextStarted(page);
        try (PDDocument pdf = PDDocument.load(new File(detail.getStringExtra("import_document_path")))) {
            // Two pages: the deleted file is left out of the PDF as well.
            assertEquals(2, pdf.getNumberOfPages());
        }
    }

    /** Three picked photos on the device, with one scan given back so the export is allowed. */
    private static ArrayList<String> threePhotos(String prefix) throws Exception {
        // Prepares preferences and the stub server before any file is written.
        ScanPages.prefs();
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Same free space on the mgscan directory as export() registers.
        ShadowStatFs.registerStats(new File(app.getFilesDir(), "mgscan"), 100_000, 90_000, 90_000);
        // One returned scan is enough for the non-VIP export gate to let a single export through.
        PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, 1);
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Real image files named prefix0.jpg, prefix1.jpg and prefix2.jpg; the list holds
            // their paths in that order.
            photos.add(ScanPages.photoFile(app, prefix + i + ".jpg").getPath());
        }
        return photos;
    }

    /** The picture-to-PDF pick's page, as the gallery host opens it. */
    private static ImgConvertFilterActivity openPictureToPdf(ArrayList<String> photos) throws Exception {
        Activity caller = ScanPages.caller();
        // The screen is opened by route from a caller activity with the photo paths and the
        // picture-to-PDF key; the intent that navigation starts is then launched as the activity.
        RouterManager.getInstance().build("/pdfocr/ImgConvertFilterActivity")
                .withStringArrayList("ImageItem_list", photos)
                .withString("form_page_Key", "from_convert_pic_to_pdf")
                .navigation(caller);
        return ScanPages.start(ScanPages.nextStarted(caller));
    }
}
