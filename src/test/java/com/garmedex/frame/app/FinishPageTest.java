/*
 * Opens the animated finish page the way the restore presenter does: through the router, with a
 * restore origin and a processed count of 3. The test checks the page's label and that a back
 * press is consumed, so back does not close the page. It then advances the main looper in 200 ms
 * steps until the page finishes itself.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import stubs.server.BackendServer;
import unnamed.RouterManager;

/** The finish page after a restore: its label and animation, back held off, then it closes itself. */
@RunWith(RobolectricTestRunner.class)
public class FinishPageTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void restoreFinishPagePlaysAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Home serves as the navigation context, so the intent the router starts can be read back
        // from home.
        Activity home = AppRun.start(new Intent(app, FrameHomeActivity.class));
        // As the restore presenter opens it.
        RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                .withLong("finishpage_deal_data_num", 3L)
                .navigation(home);
        Intent next = AppRun.nextStarted(home);
        assertEquals(FinishPageForAnimationActivity.class.getName(), next.getComponent().getClassName());

        // The router call only records the intent, so the finish page is started here from that
        // intent.
        Activity page = AppRun.start(next);
        // The label follows the come-from extra: the restore origin gives 照片恢复.
        assertEquals("照片恢复", ((TextView) page.findViewById(R.id.tv_finish_page_ani_content)).getText().toString());
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        AppRun.waitFor(() -> {
            // Idling the main looper moves Robolectric's clock forward, so the page's delayed
            // close can run. Without this step, isFinishing would never become true.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return page.isFinishing();
        });
        assertTrue(page.isFinishing());
    }
}
