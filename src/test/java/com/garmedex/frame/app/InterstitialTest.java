/*
 * Asks the interstitial helper for an ad from home with a result callback, and follows the insert
 * page it starts. With no ad to show, that page finishes with result code 37. The test hands that
 * result back to home by hand and checks that the callback received a successful answer. It also
 * checks that an ad-config request reached the stub backend.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.garmedex.frame.app.ad.insert.InsertPageActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;
import unnamed.AdKeys;
import unnamed.InterstitialAdHelper;

/** An interstitial asked for a result: the ad page finds no ad, closes, and its result reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void interstitialWithoutAdClosesAndAnswersTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        SelectInfo[] answer = new SelectInfo[1];
        // A one-element array lets the lambda store the answer, since a captured local variable
        // cannot be reassigned.
        new InterstitialAdHelper().showWithCallback(home, AdKeys.KEY_INTERSTITIAL, "home_insert_place", data -> answer[0] = data);

        Intent next = AppRun.nextStarted(home);
        assertEquals(InsertPageActivity.class.getName(), next.getComponent().getClassName());
        Activity insert = AppRun.start(next);
        AppRun.waitFor(insert::isFinishing);
        assertTrue(insert.isFinishing());
        assertEquals(37, shadowOf(insert).getResultCode());

        // Robolectric does not deliver an activity result by itself, so the insert page's code and
        // intent are passed to home here for the callback to see them.
        shadowOf(home).receiveResult(next, shadowOf(insert).getResultCode(), shadowOf(insert).getResultIntent());
        assertTrue(answer[0].isSuccess());
        // Shows that the ad page asked the server for its ad configuration before it closed
        // without an ad.
        assertTrue(BackendServer.start().last("service.example/api/ad/config") != null);
    }
}
