/*
 * Follows a repair task from upload to result. The view model uploads a generated 160 by 120 photo
 * and keeps its URL and repair type in preferences. The routed task service then creates a task
 * from those values, and the repair home's results button opens the results page. The test selects
 * the second of three tabs, waits for its list to hold the one task and clicks it. It checks that
 * the comparison page gets an original and an enhanced file, and that the enhanced image keeps the
 * photo's size.
 */
package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrepair.mvp.ui.PicRepairActivity;
import com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel;
import com.dranemex.module.picrepair.mvvm.ui.PicEnhanceResultActivity;
import com.dranemex.module.picrepair.mvvm.ui.ShowPicResultActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.BackendServer;
import unnamed.PicRepairCreateTaskService;
import unnamed.RouterManager;

/**
 * Results: a task made from a kept upload (as the VIP page does once a repair is bought) is
 * repaired by the server; from the repair home's results button it is downloaded into the done
 * tab and opened for comparison.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicEnhanceResultActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Sets up preferences, paused animation frames, the download library and an empty image
        // database before the server starts.
        RepairPages.setUp(app);
        BackendServer.start();
        // Set after the server starts and cleared in tearDown, so the zero queue time holds only
        // while this class runs.
        System.setProperty("docmanager.repair.queueSeconds", "0");
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, mirroring setUp, so later test classes see no queue
        // setting.
        System.clearProperty("docmanager.repair.queueSeconds");
        BackendServer.stop();
    }

    @Test
    public void repairedTaskIsDownloadedIntoTheDoneTabAndOpens() throws Exception {
        File photo = RepairPages.photo(app, "face.jpg");
        new PicEnhanceViewModel(app).unPaidUploadTask(photo.getPath(), "from_pic_face_repair");
        // The upload counts as done once the photo URL preference is no longer empty. waitFor
        // gives up after 20 seconds without failing, so a missing upload surfaces at task creation
        // below.
        RepairPages.waitFor(() -> !PrefsUtil.getInstance().getString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA").isEmpty());

        PicRepairCreateTaskService service = (PicRepairCreateTaskService) RouterManager.getInstance()
                .build("/pricepair/service/PicRepairCreateTaskService").navigation();
        // A Boolean array holds the callback's answer; null means the callback has not run yet,
        // which is what the following wait checks.
        Boolean[] created = new Boolean[1];
        service.createRepairTask(PrefsUtil.getInstance().getString("KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA"),
                PrefsUtil.getInstance().getString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA"), ok -> created[0] = ok);
        RepairPages.waitFor(() -> created[0] != null);
        assertTrue(created[0]);

        Activity caller = RepairPages.caller();
        RouterManager.getInstance().build("/pricepair/PicRepairActivity").navigation(caller);
        // nextStarted waits for the intent the route produced, and start builds the activity from
        // it and idles the main looper.
        PicRepairActivity home = RepairPages.start(RepairPages.nextStarted(caller));
        home.findViewById(R.id.pic_repair_check_result_button).performClick();
        PicEnhanceResultActivity results = RepairPages.start(RepairPages.nextStarted(home));
        TabLayout tabs = results.findViewById(R.id.album_tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Index 1 is the middle of the three tabs, where the finished task is expected.
        tabs.getTabAt(1).select();

        RecyclerView[] grid = new RecyclerView[1];
        // visibleList returns null until the pager has laid out the selected page, so the list is
        // looked up again on each poll.
        RepairPages.waitFor(() -> (grid[0] = RepairPages.visibleList(results)) != null
                && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() == 1);
        assertNotNull(grid[0]);
        assertEquals(1, grid[0].getAdapter().getItemCount());
        // The item count can be right before the list has laid out its cell, so the click waits
        // for one child view.
        RepairPages.waitFor(() -> grid[0].getChildCount() == 1);
        grid[0].getChildAt(0).performClick();

        Intent show = RepairPages.nextStarted(results);
        assertEquals(ShowPicResultActivity.class.getName(), show.getComponent().getClassName());
        File original = new File(show.getStringExtra("KEY_IMAGE_ENTRY_ORIG"));
        File repaired = new File(show.getStringExtra("KEY_IMAGE_ENTRY_ENHANCED"));
        assertTrue(original.isFile() && repaired.isFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(repaired.getPath(), size);
        // The enhanced image must be 160 by 120, the size RepairPages.photo draws;
        // inJustDecodeBounds reads only the size, without decoding pixels.
        assertEquals(160, size.outWidth);
        assertEquals(120, size.outHeight);
    }
}
