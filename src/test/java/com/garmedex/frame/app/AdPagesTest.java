/*
 * Robolectric tests of the interstitial insert page when an ad config is already kept. cacheSelfAd
 * stores a self-promotion config for the interstitial seat with a given request limit. insertPage
 * has the helper show that seat from a plain host activity, checks that the helper started
 * InsertPageActivity, and starts it. tearDown stops the stub server and clears the host property,
 * so the unreachable host set in one test does not carry into others.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.core.ServerHosts;
import com.garmedex.frame.app.ad.insert.InsertPageActivity;
import com.garmedex.frame.app.ad.selfad.SelfInsertAdActivity;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;
import stubs.server.Call;
import unnamed.AdCacheManager;
import unnamed.AdKeys;
import unnamed.InterstitialAdHelper;

/** The insert page with a kept config: the app's own promotion, and a seat whose shows are used up. */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty(ServerHosts.PROPERTY);
    }

    /**
     * Numeric source and type values are set as given; the promoted packages are one string joined
     * by "&".
     */
    private static void cacheSelfAd(int limit) {
        AdControllerInfo.DetailBean data = new AdControllerInfo.DetailBean();
        data.setAdvertSeatCode(AdKeys.KEY_INTERSTITIAL);
        data.setAdvertSource(1);
        data.setAdvertType(2);
        data.setAppId("self");
        data.setAdvertId("self_1");
        data.setRequestLimitNum(limit);
        data.setAdvertSelfAdPkgs("com.fenretia.docmanager&com.dranemex.picmaster");
        AdControllerInfo info = new AdControllerInfo();
        info.setCode(200);
        info.setData(data);
        // The insert page reads this kept config through the same manager.
        AdCacheManager.getInstance().cache(info);
    }

    private Activity insertPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is the place name passed with the show.
        new InterstitialAdHelper().show(host, AdKeys.KEY_INTERSTITIAL, "home_insert_place");
        Intent next = AppRun.nextStarted(host);
        assertEquals(InsertPageActivity.class.getName(), next.getComponent().getClassName());
        return AppRun.start(next);
    }

    @Test
    public void serverOutOfReachShowsTheKeptSelfPromotion() throws Exception {
        cacheSelfAd(0);
        System.setProperty(ServerHosts.PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        // The host is set before the page opens, so its request cannot reach a server and it uses
        // the kept config.
        Activity insert = insertPage();
        Intent next = AppRun.nextStarted(insert);
        assertEquals(SelfInsertAdActivity.class.getName(), next.getComponent().getClassName());
        // The insert page hands over to the self-promotion page and finishes.
        assertTrue(insert.isFinishing());

        // Started only now, so the report sent from the promotion page can be recorded.
        BackendServer server = BackendServer.start();
        Activity self = AppRun.start(next);
        assertEquals("米果相片大师", ((TextView) self.findViewById(R.id.app_head_title)).getText().toString());
        self.findViewById(R.id.jump_button).performClick();
        // The jump button opens the market page for the promoted package.
        assertEquals("market://details?id=com.dranemex.picmaster", AppRun.nextStarted(self).getDataString());
        // The report is sent in the background; waitFor gives up after 15 s without failing, so
        // the assertions below catch a missing report.
        AppRun.waitFor(() -> server.last("service.example/api/report/infusion") != null);
        Call report = server.last("service.example/api/report/infusion");
        assertEquals("com.dranemex.picmaster", report.json().get("infusionPkg").getAsString());
        assertEquals("down", report.json().get("infusionAction").getAsString());
        self.findViewById(R.id.close_img).performClick();
        assertTrue(self.isFinishing());
    }

    @Test
    public void seatShownUpToItsLimitClosesWithoutAsking() throws Exception {
        BackendServer server = BackendServer.start();
        cacheSelfAd(1);
        // With a limit of 1, one recorded show uses up the seat.
        AdCacheManager.getInstance().markInsertAdShown(AdKeys.KEY_INTERSTITIAL, "self_1");
        Activity insert = insertPage();
        assertTrue(insert.isFinishing());
        // Gives any config request time to arrive; null means the page made none before finishing.
        Thread.sleep(300);
        assertNull(server.last("service.example/api/ad/config"));
    }
}
