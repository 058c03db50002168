/*
 * Checks the free-use quota of the client's HD enhance call against a stub backend, with the used
 * count kept in shared preferences under "EnhanceCount". Each test first seeds that counter. It
 * then runs the suspend call through enhance() and checks three things: whether a new bitmap came
 * back, whether a request reached the enhance endpoint, and the count the client reports. setUp
 * starts the server and initialises PrefsUtil before any test touches preferences, so a test can
 * seed the counter right away.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.dranemex.module.docmanager.api.MgTextOCRClient;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/** HD enhance: five free uses for a non-VIP user, counted only when an enhanced page arrives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnhanceQuotaTest {
    /**
     * Request path of the enhance endpoint; server.last with this path must be non-null once a
     * request to it was recorded.
     */
    private static final String ENHANCE = "api.docs.example/api/docs-app/repairTaskRecord/docCropEnhanceResult";
    /**
     * Single worker thread for the blocking coroutine, so the test thread stays free to pump the
     * main looper; shutdownNow after each test interrupts a call still running.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Must come before any PrefsUtil.getInstance() call in the tests, which read and write the
        // counter.
        PrefsUtil.init(RuntimeEnvironment.getApplication(), "FrameSPUtils", 0);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    /**
     * A 200x260 paper-coloured page with seven dark bars, each 160 px wide and 10 px tall, at y =
     * 30, 60, ... 210, drawn as lines of print.
     */
    private static Bitmap page() {
        Bitmap page = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.rgb(200, 190, 170));
        Paint ink = new Paint();
        ink.setColor(Color.rgb(90, 80, 70));
        Canvas canvas = new Canvas(page);
        for (int y = 30; y < 230; y += 30) {
            canvas.drawRect(20, y, 180, y + 10, ink);
        }
        return page;
    }

    /** Runs the client's suspend call off the main thread and pumps the main looper meanwhile. */
    private Bitmap enhance(Bitmap original, boolean noVip) throws Exception {
        // runBlocking on the IO dispatcher turns the suspend call into a plain return value; Java
        // sees its result as Object, hence the cast.
        Future<Bitmap> result = worker.submit(() -> (Bitmap) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> MgTextOCRClient.getInstance().performEnhanceDocument(original, noVip, continuation)));
        // Polls for up to 30 s, idling the Robolectric main looper every 10 ms so work posted to
        // the main thread runs while the call is in flight.
        long end = System.currentTimeMillis() + 30_000;
        while (!result.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The one-second get turns a call that never finished into a TimeoutException instead of a
        // hang.
        return result.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void theSixthEnhanceOfANonVipUserReturnsThePageUntouched() throws Exception {
        Bitmap original = page();
        // Four uses already spent, so the next call is the fifth and last free one.
        PrefsUtil.getInstance().putInt("EnhanceCount", 4);

        Bitmap fifth = enhance(original, true);
        assertNotSame("the fifth use is enhanced by the server", original, fifth);
        assertNotNull(server.last(ENHANCE));
        // The counter moves from 4 to 5 only after the enhanced page arrived.
        assertEquals(5, MgTextOCRClient.getInstance().getEnhanceCount());
        // Paper goes to white, print to black.
        assertEquals(255, Color.red(fifth.getPixel(5, 5)), 8);
        // (100,35) lies inside the first bar, y 30 to 40; red must be 40 or less.
        assertEquals(0, Color.red(fifth.getPixel(100, 35)), 40);

        // Request count before the sixth call, to prove that call sends none.
        int callsBefore = server.received().size();
        Bitmap sixth = enhance(original, true);
        // With five uses spent the client returns the very same bitmap instance.
        assertSame(original, sixth);
        assertEquals("no request once the free uses are spent", callsBefore, server.received().size());
        assertEquals(5, MgTextOCRClient.getInstance().getEnhanceCount());
    }

    @Test
    public void aVipUserIsEnhancedPastTheFreeUses() throws Exception {
        // Nine uses are past the free five, yet with noVip false the call still goes through and
        // the counter reaches 10.
        PrefsUtil.getInstance().putInt("EnhanceCount", 9);
        Bitmap original = page();
        assertNotSame(original, enhance(original, false));
        assertEquals(10, MgTextOCRClient.getInstance().getEnhanceCount());
    }
}
