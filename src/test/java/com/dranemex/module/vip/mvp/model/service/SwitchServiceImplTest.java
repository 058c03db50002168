/*
 * Robolectric tests for the general switch service, looked up through the router. The setup
 * initializes the common application, the preferences store and the router, in that order, before
 * it fetches the service. Each test then writes the stored switch answer under "key_switch_info"
 * and reads switches back through the service. One test empties the stored answer and expects each
 * switch's default. The other builds an answer from the app's own default request and puts an
 * attachment on one switch.
 */
package com.dranemex.module.vip.mvp.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.SwitchConfigFactory;

@RunWith(RobolectricTestRunner.class)
public class SwitchServiceImplTest {
    /**
     * A fresh service for each test, set in start().
     */
    private GeneralSwitchService switches;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        CommonApplication.init(app);
        // Later calls to PrefsUtil.getInstance() in the tests rely on this init having run first.
        PrefsUtil.init(app, "FrameSPUtils", 0);
        RouterManager.init(app);
        // Only valid after RouterManager.init above.
        switches = RouterManager.getInstance().navigation(GeneralSwitchService.class);
    }

    /** The backend's answer to the request that carries this app's defaults, each switch as sent. */
    private static JsonObject answerWithDefaults() {
        // Serializes the config built for the current package type and reuses its "switchInfos"
        // array as the answer's data, so the stored answer holds exactly the default switches.
        JsonObject request = new Gson().toJsonTree(SwitchConfigFactory.createSwitchConfig(AppUtils.getCurrentPackageType())).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.add("data", request.get("switchInfos"));
        return answer;
    }

    @Test
    public void withoutAnAnswerEachSwitchHasItsOwnDefault() {
        // An empty stored answer means no backend answer, so the service falls back to defaults:
        // VIP on, AI function hidden, 5 minutes.
        PrefsUtil.getInstance().putString("key_switch_info", "");

        assertTrue(switches.isOpenVip());
        assertFalse(switches.isShow_AI_Function());
        assertEquals(5, switches.getAccelerate_Xmin());
    }

    @Test
    public void anAttachmentGivesTheValue() {
        JsonObject answer = answerWithDefaults();
        // Finds the accelerate switch by its code and adds a JSON attachment string to it; the
        // expected value becomes 10 instead of the default 5.
        for (com.google.gson.JsonElement e : answer.getAsJsonArray("data")) {
            if ("open-accelerate-xminute".equals(e.getAsJsonObject().get("code").getAsString())) {
                e.getAsJsonObject().addProperty("attach", "{\"accelerateMin\":10}");
            }
        }
        // Stored under the same key that the service reads.
        PrefsUtil.getInstance().putObject("key_switch_info", answer);

        assertEquals(10, switches.getAccelerate_Xmin());
    }
}
