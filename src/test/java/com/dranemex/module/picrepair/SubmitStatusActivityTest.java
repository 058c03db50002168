/*
 * Walks the paid repair path from the introduction page to the queue page and on to the results. A
 * stored credit for "hdRestoration" makes the introduction offer an immediate repair. Picking a
 * photo opens SubmitStatusActivity, which uploads it, creates the task and shows the queue
 * estimate. The test then taps the ad speed-up, lets the empty ad seat close, and checks that no
 * acceleration was requested. Last it taps the paid skip and posts the purchase event that the
 * speed page would send. The server stub records every request, so `server.last` can inspect what
 * the page sent.
 */
package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dranemex.module.picrepair.mvp.ui.PicRepairIntroductionActivity;
import com.dranemex.module.picrepair.mvvm.ui.PicEnhanceResultActivity;
import com.dranemex.module.picrepair.mvvm.ui.SubmitStatusActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipForRepairSpeedActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.BackendServer;
import unnamed.EventBusManager;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;

/**
 * The paid path: with a repair bought, the photo picked from the introduction is uploaded and a
 * repair task made at once; the page shows the queue's estimate, offers the speed-up by a reward
 * video (no ad to show: the task keeps its place) and the paid skip of the queue, and goes to the
 * results once it is bought.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubmitStatusActivityTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RepairPages.setUp(app);
        server = BackendServer.start();
        // 2 * 3600 + 5 * 60 + 30 = 7530 seconds; the page is expected to show this as "2时5分",
        // hours and minutes only, with the 30 seconds dropped.
        System.setProperty("docmanager.repair.queueSeconds", String.valueOf(2 * 3600 + 5 * 60 + 30));
    }

    @After
    public void tearDown() {
        System.clearProperty("docmanager.repair.queueSeconds");
        BackendServer.stop();
    }

    @Test
    public void taskIsQueuedWithItsEstimateAndBuyingTheSkipOpensTheResults() throws Exception {
        File photo = RepairPages.photo(app, "blur.jpg");
        // Storage is granted up front so the picker step is not interrupted by a permission
        // request.
        RepairPages.grantStorage(app);
        // One repair bought earlier (as the VIP shop keeps it).
        VipInfoList.VipInfoListBean credit = new VipInfoList.VipInfoListBean();
        credit.setFunctionName("hdRestoration");
        credit.setVipAllNum(1);
        credit.setVipNum(1);
        // The prefs key is the fixed prefix plus the function name, so this credit (one bought,
        // one left) applies only to "hdRestoration".
        PrefsUtil.getInstance().putObject("key_consume_vip_info" + "hdRestoration", credit);

        Activity caller = RepairPages.caller();
        RouterManager.getInstance().build("/pricepair/PicRepairIntroductionActivity")
                .withString("pageFunction", "FUNCTION_HD_BLURRYIMAGE")
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pic_blur_repair")
                .navigation(caller);
        PicRepairIntroductionActivity introduction = RepairPages.start(RepairPages.nextStarted(caller));
        TextView button = introduction.findViewById(R.id.pic_repair_intro_btn);
        // With the credit present, the button shows the immediate-repair label instead of the
        // free-upload label used on the unpaid path.
        assertEquals("立即修复", button.getText().toString());
        button.performClick();
        // `pick` answers the picker's intent with the photo, and the resulting intent opens the
        // queue page.
        SubmitStatusActivity page = RepairPages.start(RepairPages.pick(RepairPages.nextStarted(introduction), photo));

        TextView status = page.findViewById(R.id.tv_queue_reviewing);
        // The status text first lacks an hour figure; "时" appears only once the task's estimate
        // has arrived from the server.
        RepairPages.waitFor(() -> status.getText().toString().contains("时"));
        assertEquals(page.getString(R.string.tv_queue_reviewing_msg, "2时5分"), status.getText().toString());
        // The repair type must be the one given to the introduction as
        // `PICKET_INTERCEPT_FROM_FUNC`, carried through the picker to the task request.
        JsonObject asked = server.last("api.repair.example/api/repair-app/repairTaskRecord/app/consumeRepairTask").json();
        assertEquals("from_pic_blur_repair", asked.get("repairType").getAsString());

        // The reward video's seat has no ad: the ad page closes unrewarded and nothing is sped up.
        page.findViewById(R.id.btn_speedup_ad).performClick();
        Intent video = RepairPages.nextStarted(page);
        assertEquals(RewardOrFullVideoAdActivity.class.getName(), video.getComponent().getClassName());
        Activity ad = RepairPages.start(video);
        RepairPages.waitFor(ad::isFinishing);
        // The ad page ends with this result code and a `selectInfo` marked unsuccessful, which is
        // how an unrewarded close is reported back.
        assertEquals(37, shadowOf(ad).getResultCode());
        assertFalse(((SelectInfo) shadowOf(ad).getResultIntent().getSerializableExtra("selectInfo")).isSuccess());
        // The ad config request names the speed-up seat; the stub has no ad for it.
        assertEquals("hd_repair_accelerate_min_unlock_video_ad",
                server.last("service.example/api/ad/config").json().get("advertSeatCode").getAsString());
        // Idling lets any callback from the closed ad run, so a null here means no acceleration
        // request was ever sent, not merely not yet.
        RepairPages.idle();
        assertNull(server.last("api.repair.example/api/repair-app/repairTaskRecord/app/repairTaskAccelerate"));
        // The estimate text is unchanged because the task kept its place.
        assertEquals(page.getString(R.string.tv_queue_reviewing_msg, "2时5分"), status.getText().toString());

        page.findViewById(R.id.pay_btn_speedup).performClick();
        Intent speed = RepairPages.nextStarted(page);
        assertEquals(EasypayVipForRepairSpeedActivity.class.getName(), speed.getComponent().getClassName());
        // The speed page receives the task id from the queue page as an int extra; 0 is the
        // fallback default, so a match means the extra was set.
        assertEquals(1001, speed.getIntExtra("get_repairTaskId", 0));

        // What the speed page posts once the skip is bought.
        EventBusManager.getInstance().post(new RepairVipSuccessEvent(RepairVipSuccessEvent.TYPE_SUCCESS), "repair_vip_success_message");
        RepairPages.idle();
        Intent results = RepairPages.nextStarted(page);
        assertEquals(PicEnhanceResultActivity.class.getName(), results.getComponent().getClassName());
        // After opening the results, the queue page finishes itself so back does not return to it.
        assertTrue(page.isFinishing());
    }
}
