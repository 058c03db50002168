/*
 * Drives the repair introduction page's main button in two setups, both with storage granted. With
 * an unpaid upload already kept in preferences, the click is expected to open the VIP purchase
 * page for the restoration function. With a switch list that requires payment before a task and
 * has the VIP switch off, the click opens the picker instead. Picking the generated photo then
 * leads straight to the submit-status page, carrying its path and the source tag.
 */
package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData;
import com.dranemex.module.picrepair.mvp.ui.PicRepairIntroductionActivity;
import com.dranemex.module.picrepair.mvvm.ui.SubmitStatusActivity;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.RouterManager;

/**
 * Free or paid: one photo may be uploaded before paying; a second one without a repair bought
 * goes to the shop; where the server asks for payment first and the shop is closed, a picked photo
 * becomes a task at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairRoutingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RepairPages.setUp(app);
        // Storage is granted up front, so neither test stops at a permission request.
        RepairPages.grantStorage(app);
    }

    @Test
    public void aKeptUploadWithoutARepairBoughtGoesToTheShop() throws Exception {
        // The kept upload holds a local path, a remote URL and its own source tag. The page is
        // then routed with a different source tag.
        PrefsUtil.getInstance().putObject("KEY_HAS_PICPAIR_UPLOAD_DATA",
                new UnPaidUploadTaskData("/sdcard/DCIM/old.jpg", "https://files.example/old.jpg", "from_pic_old_repair"));
        Activity caller = RepairPages.caller();
        RouterManager.getInstance().build("/pricepair/PicRepairIntroductionActivity")
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pic_face_repair").navigation(caller);
        PicRepairIntroductionActivity introduction = RepairPages.start(RepairPages.nextStarted(caller));
        TextView button = introduction.findViewById(R.id.pic_repair_intro_btn);
        // Both setups show the same button label, so only what the click does tells the two routes
        // apart.
        assertEquals("立即修复", button.getText().toString());

        button.performClick();
        Intent shop = RepairPages.nextStarted(introduction);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.ConsumableVipActivity", shop.getComponent().getClassName());
        assertEquals("hdRestoration", shop.getStringExtra("functionName"));
    }

    @Test
    public void withPaymentFirstAndTheShopClosedThePickedPhotoBecomesATask() throws Exception {
        // The switch list is stored already parsed. Status 1 turns on payment before a task and
        // status 0 turns off the VIP switch, matching the case the test names.
        PrefsUtil.getInstance().putObject("key_switch_info", new Gson().fromJson("{\"code\":\"200\",\"data\":["
                + "{\"code\":\"require-prepayment-before-task\",\"status\":\"1\"},{\"code\":\"open-vip\",\"status\":\"0\"}]}",
                GeneralSwitchBean.class));
        File photo = RepairPages.photo(app, "other.jpg");
        Activity caller = RepairPages.caller();
        RouterManager.getInstance().build("/pricepair/PicRepairIntroductionActivity")
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pic_small_repair").navigation(caller);
        PicRepairIntroductionActivity introduction = RepairPages.start(RepairPages.nextStarted(caller));
        TextView button = introduction.findViewById(R.id.pic_repair_intro_btn);
        assertEquals("立即修复", button.getText().toString());

        button.performClick();
        // pick inserts the photo as the gallery's only picture, ticks it, confirms, and returns
        // the intent of the page that follows.
        Intent task = RepairPages.pick(RepairPages.nextStarted(introduction), photo);
        assertEquals(SubmitStatusActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(photo.getPath(), task.getStringExtra("ImageItem_path"));
        // The source tag given when routing to the introduction is carried through the picker into
        // the task intent.
        assertEquals("from_pic_small_repair", task.getStringExtra("accelerate_repair_func_from"));
    }
}
