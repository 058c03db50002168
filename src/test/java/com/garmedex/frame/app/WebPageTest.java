/*
 * Opens the web page with a URL on the local backend and steps it through load, error and retry.
 * It does this by calling the page's WebViewClient directly, because the shadow WebView does not
 * load pages itself. The loading view's visibility and show state are checked after each step, and
 * tearDown stops the backend the test started.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.garmedex.frame.app.widget.MainCommonLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.BackendServer;

/** The web page: the given address and title, the loading view, a failed page and its retry, back. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void pageLoadsFailsAndRetries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // start returns the running server, and the page path is appended to its base URL.
        String url = BackendServer.start().url() + "/service.example/agreement/privacy.html";
        Activity page = AppRun.start(new Intent(app, SimpleWebActivity.class)
                .putExtra("webView", url).putExtra("title", "隐私政策"));
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        MainCommonLoadingView loading = page.findViewById(R.id.main_loading_view);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.public_toolbar_title)).getText().toString());
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(1, loading.getShowState());
        // Ends the first load by hand; the page's client hides the loading view when this is
        // called.
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, loading.getVisibility());

        // A link on the page fails: the error view shows, and retry loads the given page again.
        web.loadUrl(url + "/missing");
        // The error is reported for the link, not for the given page, so retry must go back to the
        // given url, as checked below.
        shadow.getWebViewClient().onReceivedError(web, -2, "host lookup", url + "/missing");
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(4, loading.getShowState());
        shadow.performSuccessfulPageLoadClientCallbacks();
        page.findViewById(R.id.bt_connect_error_refresh).performClick();
        assertEquals(url, shadow.getLastLoadedUrl());
        // Runs the posted work so the retried load's finish can hide the loading view.
        AppRun.idle();
        assertEquals(View.GONE, loading.getVisibility());

        // onKeyDown returns true when it handles back, and here handling it closes the page.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.isFinishing());
    }
}
