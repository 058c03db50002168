/*
 * Runs the reward-ad page against an ad server that cannot be reached and checks what the page
 * hands back. setUp stops the local backend and points the server-host property at a closed port.
 * tearDown clears that property so later tests use the default hosts. The test stores a seat
 * config in the ad cache and subscribes itself to the event bus, then launches from a plain host
 * activity. It follows the intent started for a result into the reward page, waits until that page
 * finishes and the close message arrives, and then reads the page's result.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.garmedex.armscomponent.commonsdk.core.ServerHosts;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import stubs.server.BackendServer;
import unnamed.AdCacheManager;
import unnamed.AdServiceManager;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.PageLauncher;
import unnamed.SelectInfoCallback;

/**
 * A reward gate whose seat has a Pangle reward video kept from an earlier config: with the server
 * out of reach the page loads it from the kept config, the network has no fill, and the page
 * closes unrewarded (not by its time-out: it tells the video's close).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private static final String SEAT = "pdf_output_document_reward_code";
    /**
     * Written by onVideoClosed on the main thread and polled in the test's wait; it stays null
     * until the tagged message is posted while this object is registered.
     */
    private EventMessage closed;

    @Before
    public void setUp() {
        BackendServer.stop();
        System.setProperty(ServerHosts.PROPERTY, "http://127.0.0.1:1"); // nothing listens there
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHosts.PROPERTY);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoClosed(EventMessage message) {
        closed = message;
    }

    @Test
    public void keptRewardVideoWithNoFillClosesUnrewarded() throws Exception {
        // The seat config is built by hand so no server answer is needed; the numeric type and
        // source and the ids are inputs the ad code reads.
        AdControllerInfo.DetailBean seat = new AdControllerInfo.DetailBean();
        seat.setAdvertSeatCode(SEAT);
        seat.setAdvertType(9);
        seat.setAdvertSource(5);
        seat.setAppId("5001");
        seat.setAdvertId("9001");
        AdControllerInfo config = new AdControllerInfo();
        config.setCode(200);
        config.setData(seat);
        // Stored under the same seat code the launcher gets below, so the page finds a kept config
        // once its server request fails.
        AdCacheManager.getInstance().saveAdControllerInfo(SEAT, config);
        // Registered only after the cache is filled and unregistered once the wait ends, so the
        // subscriber sees just this run's close message.
        EventBusManager.getInstance().register(this);

        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageLauncher.launch(caller, SEAT, "FUNCTION_TEXT_EXTRACTIO", true, true, new SelectInfoCallback() {
            @Override
            public void onSelected(SelectInfo selectInfo) {
            }
        });
        ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
        // A one-slot array carries the found intent out of the lambda, because the lambda can only
        // capture effectively final locals; the wait ends at the first non-null started-for-result
        // intent.
        AppRun.waitFor(() -> (sent[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        assertEquals(RewardOrFullVideoAdActivity.class.getName(), sent[0].intent.getComponent().getClassName());
        assertEquals(AdServiceManager.REQUEST_CODE, sent[0].requestCode);
        Activity ad = AppRun.start(sent[0].intent);
        // Waits for both the finish and the message, because the result code and intent checked
        // below are set on finishing, while the message comes through the bus.
        AppRun.waitFor(() -> ad.isFinishing() && closed != null);
        EventBusManager.getInstance().unregister(this);

        assertEquals(37, shadowOf(ad).getResultCode());
        assertFalse(((SelectInfo) shadowOf(ad).getResultIntent().getSerializableExtra("selectInfo")).isSuccess());
        assertNotNull(closed);
        // The kept config is still there after the no-fill close, so the failed server request did
        // not clear it.
        assertNotNull(AdCacheManager.getInstance().getAdControllerInfo(SEAT, true));
    }
}
