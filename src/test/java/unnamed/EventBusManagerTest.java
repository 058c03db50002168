/*
 * Registers one subscriber object with EventBusManager and checks delivery by tag and thread mode.
 * A POST handler runs during post() on the caller's thread, a MAIN handler runs once the main
 * looper is idled, and an ASYNC handler runs on another thread that a latch reports. After
 * unregister, a post reaches none of the handlers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventBusManagerTest {

    /**
     * Records what its handlers saw. Only the two handlers of the first tag add to `got`.
     */
    public static class Page {
        final List<String> got = new ArrayList<>();
        /**
         * The async handler counts this down, so the test can wait for the background delivery.
         */
        final CountDownLatch asyncDone = new CountDownLatch(1);
        Thread mainThread;
        Thread asyncThread;

        /**
         * Both methods share one tag with different modes, so one post of that tag reaches both.
         */
        @Subscriber(tag = "safebox_vip_success_message", mode = ThreadMode.MAIN)
        public void onVipOnMain(EventMessage message) {
            mainThread = Thread.currentThread();
            got.add("main " + message.type);
        }

        @Subscriber(tag = "safebox_vip_success_message", mode = ThreadMode.POST)
        public void onVipAtOnce(EventMessage message) {
            got.add("post " + message.type);
        }

        @Subscriber(tag = "interstitial_to_home_message", mode = ThreadMode.ASYNC)
        public void onHomeInBackground(EventMessage message) {
            asyncThread = Thread.currentThread();
            asyncDone.countDown();
        }
    }

    @Test
    public void deliversByTagAndThreadMode() throws InterruptedException {
        Page page = new Page();
        EventBusManager.getInstance().register(page);

        // The constructor argument comes back to the handlers as message.type.
        EventBusManager.getInstance().post(new EventMessage(1), "safebox_vip_success_message");
        // POST runs at once; MAIN waits for the main looper.
        assertEquals(List.of("post 1"), page.got);
        // The main looper is paused, so the MAIN delivery waits in its queue until this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("post 1", "main 1"), page.got);
        assertSame(Looper.getMainLooper().getThread(), page.mainThread);

        EventBusManager.getInstance().post(new EventMessage(2), "interstitial_to_home_message");
        // Waits at most 5 seconds; await answers false on timeout, which fails the assert.
        assertTrue(page.asyncDone.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), page.asyncThread);
        // Idling again flushes any main-thread delivery from the second post before the size is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("another tag reaches none of the first tag's methods", 2, page.got.size());

        EventBusManager.getInstance().unregister(page);
        EventBusManager.getInstance().post(new EventMessage(3), "safebox_vip_success_message");
        // Idling flushes anything queued, so a stray MAIN delivery would show in the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.got.size());
    }
}
