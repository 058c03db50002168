package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.google.gson.JsonObject;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stubs.server.BackendServer;
import stubs.server.Call;

/** What home reports to the backend at start and 5 s later; the ad reporter's request and no-fill reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private List<Call> calls(String hostPath) {
        return server.received().stream().filter(c -> c.hostPath().equals(hostPath)).collect(Collectors.toList());
    }

    @Test
    public void homeReportsAtStartAndAsksVipInfoFiveSecondsLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Homes that earlier tests left open fire their timers into this test's preferences: let
        // their one-time 5 s task pass with no server to answer, and undo what it wrote.
        BackendServer.stop();
        Thread.sleep(6000);
        server = BackendServer.start();
        PrefsUtil.getInstance().putBoolean("key_isfirst_goto", false);
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        AppRun.start(new Intent(app, FrameHomeActivity.class));
        AppRun.waitFor(() -> PrefsUtil.getInstance().getBoolean("key_reportActivation", false)
                && server.last("service.example/api/report/function") != null
                && server.last("service.example/api/switch/config") != null);
        // The activation report is the VIP info request; the server's answer marks it done.
        assertTrue(PrefsUtil.getInstance().getBoolean("key_reportActivation", false));
        assertEquals("FrameHomeActivity", server.last("service.example/api/report/function").json().get("pageCode").getAsString());
        assertTrue(server.last("service.example/api/switch/config") != null);
        int asked = calls("service.example/api/vip/info").size();
        // Their 10 s retries count up until a report is answered, and stop once it is.
        PrefsUtil.getInstance().putInt("key_reportActivation_num", 0);
        assertFalse(PrefsUtil.getInstance().getBoolean("key_isfirst_goto", false));

        // 5 s on, with no attribution channel kept, home asks for the VIP info once more.
        AppRun.waitFor(() -> PrefsUtil.getInstance().getBoolean("key_isfirst_goto", false)
                && calls("service.example/api/vip/info").size() > asked);
        assertTrue(calls("service.example/api/vip/info").size() > asked);
        assertEquals(0, PrefsUtil.getInstance().getInt("key_reportActivation_num", 0));
    }

    @Test
    public void adRequestAndNoFillAreReported() throws Exception {
        AdControllerInfo.DetailBean data = new AdControllerInfo.DetailBean();
        data.setAdvertSeatCode("open_normal_kp");
        data.setAdvertSource(15);
        data.setAdvertType(1);
        data.setAppId("1200000001");
        data.setAdvertId("8000000001");
        AdControllerInfo info = new AdControllerInfo();
        info.setData(data);
        AdReportUtils.getInstance().reportAdRequest(info);
        AdReportUtils.getInstance().reportAdResponse(info, 0, "no fill");
        AppRun.waitFor(() -> calls("service.example/api/ad/report").size() == 2);

        List<JsonObject> reports = calls("service.example/api/ad/report").stream().map(Call::json)
                .sorted(java.util.Comparator.comparingInt(r -> r.get("reportType").getAsInt())).collect(Collectors.toList());
        assertEquals(2, reports.size());
        JsonObject request = reports.get(0);
        JsonObject response = reports.get(1);
        assertEquals(1, request.get("reportType").getAsInt());
        assertEquals("open_normal_kp", request.get("seatExpCode").getAsString());
        assertEquals("8000000001", request.get("advertId").getAsString());
        assertEquals(2, response.get("reportType").getAsInt());
        assertEquals(0, response.get("state").getAsInt());
        assertEquals("no fill", response.get("errorCode").getAsString());
    }
}
