/*
 * Opens the result page by route with the paths of an original and an enhanced picture, taps the
 * toolbar's right-hand button, and checks the shadow content resolver. Exactly one row must be
 * inserted into external images, named after the enhanced file and typed as JPEG.
 */
package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.dranemex.module.picrepair.mvvm.ui.ShowPicResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.List;

import unnamed.RouterManager;

/** The result page: before and after side by side, and the repaired picture saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPicResultActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RepairPages.setUp(app);
    }

    @Test
    public void repairedPictureIsSavedToTheGallery() throws Exception {
        // Both files are real JPEGs made by the shared helper; only the enhanced one's file name
        // should reach the gallery row.
        File before = RepairPages.photo(app, "before.jpg");
        File after = RepairPages.photo(app, "after.jpg");
        Activity caller = RepairPages.caller();
        RouterManager.getInstance().build("/pricepair/ShowPicResultActivity")
                .withString("KEY_IMAGE_ENTRY_ORIG", before.getPath())
                .withString("KEY_IMAGE_ENTRY_ENHANCED", after.getPath())
                .navigation(caller);
        ShowPicResultActivity page = RepairPages.start(RepairPages.nextStarted(caller));

        // The right toolbar button is the save action.
        page.findViewById(R.id.public_tootbar_right).performClick();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // The save may complete after the click returns, so the test polls until the resolver has
        // recorded at least one insert before reading them.
        RepairPages.waitFor(() -> !resolver.getInsertStatements().isEmpty());
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // One insert, not two: the original picture is not saved alongside the repaired one.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("after.jpg", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }
}
