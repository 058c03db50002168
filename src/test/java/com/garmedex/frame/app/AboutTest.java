/*
 * Robolectric tests of the about page and two small pages, each started through AppRun. Every tap
 * is checked by the next intent its page started, or, for close and back buttons, by the page
 * finishing. Sleeps of 600 ms come before taps that the pages' 500 ms repeat-tap guard would
 * otherwise drop.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameOlineServiceActivity;
import com.garmedex.frame.app.mvp.ui.activity.PhotoClearerVipSuccessActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about page's record link, agreements, phone, customer service and back arrow; the online-service and VIP-success pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * The application that the intents and string lookups use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutLinksOpenTheirPages() throws Exception {
        Activity about = AppRun.start(new Intent(app, FrameAboutActivity.class));
        TextView record = about.findViewById(R.id.backup_network_tv);
        // The record number is shown as a clickable span, not as a plain button.
        assertEquals("粤ICP备2023014847号-14A", record.getText().toString());
        Thread.sleep(600); // taps within 500 ms of the last one are dropped
        ((Spanned) record.getText()).getSpans(0, record.length(), ClickableSpan.class)[0].onClick(record);
        // nextStarted waits up to 15 s, idling the main looper, for the page to start something.
        Intent next = AppRun.nextStarted(about);
        assertEquals(SimpleWebActivity.class.getName(), next.getComponent().getClassName());
        // The web page receives its URL in the "webView" extra.
        assertEquals("https://beian.miit.gov.cn/", next.getStringExtra("webView"));

        // The privacy row opens the same web page, with its URL and title taken from string
        // resources.
        about.findViewById(R.id.frame_about_privacy).performClick();
        next = AppRun.nextStarted(about);
        assertEquals(app.getString(R.string.user_privacy_policy_default_url), next.getStringExtra("webView"));
        assertEquals(app.getString(R.string.frame_my_privacy_policy), next.getStringExtra("title"));

        // The phone row fills the dialer, where there is one.
        android.content.ComponentName dialer = new android.content.ComponentName("com.android.dialer", "com.android.dialer.Dialer");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        // Adds the dialer activity and attaches the DIAL filter with the tel scheme, so a dial
        // intent resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, filter);
        about.findViewById(R.id.frame_about_custom).performClick();
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:12345678900", AppRun.nextStarted(about).getDataString());

        // Waits past the tap guard again before the customer service row.
        Thread.sleep(600);
        about.findViewById(R.id.frame_about_customer_service).performClick();
        next = AppRun.nextStarted(about);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayWxCustomServiceActivity", next.getComponent().getClassName());
        // The about page sends type 1 to the customer service page.
        assertEquals(1, next.getIntExtra("type", 0));

        // The back arrow finishes the page.
        about.findViewById(R.id.public_toolbar_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void onlineServiceAndVipSuccessPages() throws Exception {
        Activity online = AppRun.start(new Intent(app, FrameOlineServiceActivity.class));
        // The online-service page finishes on its close button.
        online.findViewById(R.id.frame_online_close).performClick();
        assertTrue(online.isFinishing());

        Activity success = AppRun.start(new Intent(app, PhotoClearerVipSuccessActivity.class));
        Thread.sleep(600);
        success.findViewById(R.id.fram_tv_confirm).performClick();
        Intent next = AppRun.nextStarted(success);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayWxCustomServiceActivity", next.getComponent().getClassName());
        // The success page sends type 2, which sets it apart from the about page's 1.
        assertEquals(2, next.getIntExtra("type", 0));
        success.findViewById(R.id.frame_vip_success_top_close_imageView).performClick();
        assertTrue(success.isFinishing());
    }
}
