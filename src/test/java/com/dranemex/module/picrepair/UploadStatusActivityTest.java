/*
 * Follows the unpaid path of an old-photo repair. The flow goes from the repair home's first tile
 * to the introduction, a picked photo, and then the upload page. The first test waits for the
 * unpaid upload to be saved in prefs and checks the page's uploaded state. It then fetches the
 * kept URL from the stub server to see real JPEG bytes there, and checks that back opens a
 * keep-payment offer. The offer ignores back and closes only by its own close view. The second
 * test runs the page's animation out before the upload answers, checking that the late result is
 * still shown.
 */
package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData;
import com.dranemex.module.picrepair.mvp.ui.PicRepairActivity;
import com.dranemex.module.picrepair.mvp.ui.PicRepairIntroductionActivity;
import com.dranemex.module.picrepair.mvvm.ui.KeepPaymentDialogActivity;
import com.dranemex.module.picrepair.mvvm.ui.UploadStatusActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import stubs.server.BackendServer;
import unnamed.RouterManager;

/**
 * The free path from the repair home: a repair type, its introduction, one photo picked; the photo
 * is uploaded unpaid, kept for later and the page waits for payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadStatusActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RepairPages.setUp(app);
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void photoIsUploadedKeptUnpaidAndBackOffersToKeepIt() throws Exception {
        File photo = RepairPages.photo(app, "old.jpg");
        RepairPages.grantStorage(app);
        Intent intro = oldPhotoIntroduction();
        // The tile's intent already carries the old-photo repair type, which later ends up in the
        // saved upload and the offer's extras.
        assertEquals("from_pic_old_repair", intro.getStringExtra("PICKET_INTERCEPT_FROM_FUNC"));
        PicRepairIntroductionActivity introduction = RepairPages.start(intro);
        TextView button = introduction.findViewById(R.id.pic_repair_intro_btn);
        // With no credit stored, the button shows the free single-upload label.
        assertEquals("免费上传1张", button.getText().toString());
        button.performClick();
        UploadStatusActivity page = RepairPages.start(RepairPages.pick(RepairPages.nextStarted(introduction), photo));

        // The upload ends while the uploading animation plays; the page shows it once the animation is over.
        RepairPages.waitFor(() -> PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class) != null);
        View countdown = page.findViewById(R.id.countdown_view);
        RepairPages.waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.vip_button).getVisibility());
        assertEquals(page.getString(R.string.uploaded_task_msg),
                ((android.widget.TextView) page.findViewById(R.id.status_text)).getText().toString());

        UnPaidUploadTaskData kept = PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);
        assertNotNull(kept);
        assertEquals("from_pic_old_repair", kept.getRepairType());
        // The photo URL is kept twice, inside the record and under its own key, and the two must
        // agree.
        assertEquals(kept.getPhotoUrl(), PrefsUtil.getInstance().getString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA"));
        // Reading the URL back from the stub server proves the bytes were stored; a JPEG starts
        // with the standard FF D8 start-of-image marker.
        try (InputStream in = new URL(kept.getPhotoUrl()).openStream()) {
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            assertTrue("the server keeps a JPEG", head[0] == (byte) 0xFF && head[1] == (byte) 0xD8);
        }

        // Back from the waiting page does not just close it; it opens the keep-payment offer for
        // the same repair type.
        page.onBackPressed();
        Intent keep = RepairPages.nextStarted(page);
        assertEquals(KeepPaymentDialogActivity.class.getName(), keep.getComponent().getClassName());
        assertEquals("from_pic_old_repair", keep.getStringExtra("accelerate_repair_func_from"));
        KeepPaymentDialogActivity dialog = RepairPages.start(keep);
        dialog.onBackPressed();
        // The offer swallows back, so the only way out is its close view.
        assertTrue("back does not close the offer", !dialog.isFinishing());
        dialog.findViewById(R.id.close_view).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anUploadEndingAfterTheAnimationIsStillShown() throws Exception {
        File photo = RepairPages.photo(app, "old.jpg");
        RepairPages.grantStorage(app);
        PicRepairIntroductionActivity introduction = RepairPages.start(oldPhotoIntroduction());
        introduction.findViewById(R.id.pic_repair_intro_btn).performClick();
        Intent upload = RepairPages.pick(RepairPages.nextStarted(introduction), photo);

        // The four-second uploading animation plays out before the upload has answered.
        UploadStatusActivity page = Robolectric.buildActivity(UploadStatusActivity.class, upload).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View countdown = page.findViewById(R.id.countdown_view);
        // The countdown is awaited after the animation has already ended, so it must be shown from
        // the upload's own late callback.
        RepairPages.waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.vip_button).getVisibility());
        assertEquals(page.getString(R.string.uploaded_task_msg), ((TextView) page.findViewById(R.id.status_text)).getText().toString());
    }

    /** The repair home's old-photo tile tapped: the introduction page it opens. */
    private static Intent oldPhotoIntroduction() throws Exception {
        Activity caller = RepairPages.caller();
        RouterManager.getInstance().build("/pricepair/PicRepairActivity").navigation(caller);
        PicRepairActivity home = RepairPages.start(RepairPages.nextStarted(caller));
        RecyclerView tiles = home.findViewById(R.id.pic_repair_main_recyclerview);
        // The tiles are bound after start, so the test waits until all six are laid out before
        // clicking the first one.
        RepairPages.waitFor(() -> tiles.getChildCount() == 6);
        tiles.getChildAt(0).performClick(); // old photos
        return RepairPages.nextStarted(home);
    }
}
