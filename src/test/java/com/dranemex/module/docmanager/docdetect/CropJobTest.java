/*
 * Checks the crop page for one scanned photo, opened through the router as the scan page opens it,
 * with the photo path and the document-scan key. Loading and corner detection can finish after the
 * page starts, so each check first polls with ScanPages.waitFor. The tests work the full-page,
 * rotate and auto buttons, then the crop button. The crop must hand the cropped page on to the
 * filter page through the static DocDetectSession Mat and close itself. A second test checks that
 * a tall photo is scaled down to the height limit, keeping its aspect ratio.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.crop.CropActivity;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterActivity;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.RouterManager;

/** Crop: the page's corners are found, full page and rotate work, and the crop goes on to the filter page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropJobTest {

    @Before
    public void setUp() {
        ScanPages.prefs();
    }

    @Test
    public void theDetectedPageIsCroppedAndHandedToTheFilterPage() throws Exception {
        File photo = ScanPages.photoFile(RuntimeEnvironment.getApplication(), "desk.jpg");
        CropActivity page = openCrop(photo);
        CropImageView crop = page.findViewById(R.id.picture_cropped);

        // A first corner with x above 0 marks a detected page, since full page puts it at (0, 0).
        ScanPages.waitFor(() -> crop.getCropPoints() != null && crop.getCropPoints()[0].x > 0);
        Point[] corners = crop.getCropPoints();
        // Corners 0 and 2 are opposite ones, found within 15 px of the page in the photo.
        assertEquals(110, corners[0].x, 15);
        assertEquals(90, corners[0].y, 15);
        assertEquals(480, corners[2].x, 15);
        assertEquals(710, corners[2].y, 15);

        // Full page sets the first corner to the picture's origin.
        page.findViewById(R.id.crop_all_ly).performClick();
        assertEquals(new Point(0, 0), crop.getCropPoints()[0]);

        page.findViewById(R.id.crop_right_ly).performClick();
        // A quarter turn swaps the sides, so the page reads 800 wide and 600 high.
        ScanPages.waitFor(() -> crop.getBitmap().getWidth() == 800);
        assertEquals("the page is turned a quarter", 600, crop.getBitmap().getHeight());

        // Auto detection runs again on the turned picture before the crop.
        page.findViewById(R.id.crop_auto_ly).performClick();
        ScanPages.waitFor(() -> crop.getCropPoints()[0].x > 0);
        page.findViewById(R.id.crop).performClick();
        Intent next = ScanPages.nextStarted(page);
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_scan_doc", next.getStringExtra("form_page_Key"));
        Mat cropped = DocDetectSession.getMat();
        assertNotNull(cropped);
        // Both sides must be smaller than the turned 800×600 picture, so only the page was kept.
        assertTrue("the crop is the page, not the whole photo", cropped.cols() < 800 && cropped.rows() < 600);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTallPhotoIsShrunkToTheProcessingSize() throws Exception {
        // A long receipt: within the width limit (1440), over the height limit (1920).
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 1000×2600 JPEG: within the 1440 width limit but over the 1920 height limit.
            Bitmap.createScaledBitmap(ScanPages.pagePhoto(), 1000, 2600, true).compress(Bitmap.CompressFormat.JPEG, 92, out);
        }
        CropActivity page = openCrop(photo);
        CropImageView crop = page.findViewById(R.id.picture_cropped);

        ScanPages.waitFor(() -> crop.getBitmap() != null);
        // The height is scaled to 1920, and the width by the same ratio: 1000 × 1920 / 2600 ≈
        // 738.5, so 738 with a margin of 1.
        assertEquals(1920, crop.getBitmap().getHeight(), 1);
        assertEquals(738, crop.getBitmap().getWidth(), 1);
    }

    /** The crop page for one scanned photo, as the scan page opens it. */
    private static CropActivity openCrop(File photo) throws Exception {
        // The caller stands in for the scan page, and the router starts the crop page from it.
        Activity caller = ScanPages.caller();
        RouterManager.getInstance().build("/pdfocr/CropActivity")
                .withString("ImageItem_path", photo.getPath())
                .withString("form_page_Key", "from_scan_doc")
                .navigation(caller);
        // nextStarted picks up the router's start from the caller, and start builds the crop page
        // from that intent.
        CropActivity page = ScanPages.start(ScanPages.nextStarted(caller));
        return page;
    }
}
