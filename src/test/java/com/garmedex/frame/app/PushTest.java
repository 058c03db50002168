/*
 * A tapped push notification starts the push page with a JSON body. The test checks that the url
 * and title in the body's extra object become the webView and title extras of the web page it
 * opens, and that the push page then finishes.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garmedex.frame.app.push.activity.PushReceiveActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens the page its message names, then its own page closes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void tappedNotificationOpensItsWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The JSON body nests url and title under extra, and each is passed on as an intent extra.
        Intent tap = new Intent(app, PushReceiveActivity.class)
                .putExtra("body", "{\"extra\":{\"url\":\"https://service.example/news/1\",\"title\":\"新功能\"}}");
        Activity push = AppRun.start(tap);
        Intent next = AppRun.nextStarted(push);
        assertEquals(SimpleWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://service.example/news/1", next.getStringExtra("webView"));
        assertEquals("新功能", next.getStringExtra("title"));
        // The push page finishes right after forwarding, so only the web page remains.
        assertTrue(push.isFinishing());
    }
}
