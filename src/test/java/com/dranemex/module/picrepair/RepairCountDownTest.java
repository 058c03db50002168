/*
 * Checks the shared offer count-down of TradeCountDownView, whose start time is kept in the
 * pay_count_down_time preference. One test stops a started view and moves that time five minutes
 * back. It then expects a new view to show just under fifteen minutes left. The other test lets
 * the window run out, then shows that a start after an expired time clears the preference without
 * counting, and that the following start counts again.
 */
package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cyranor.widget.TradeCountDownView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The 20-minute offer count-down of the unpaid repair: one window from its first showing, shared
 * by every page that shows it, closed once it has run out.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairCountDownTest {
    /**
     * Twenty minutes, 1,200,000 ms, passed to every startTimer call.
     */
    private static final long WINDOW = TimeUnit.MINUTES.toMillis(20);
    private Activity page;

    @Before
    public void setUp() {
        RepairPages.setUp(RuntimeEnvironment.getApplication());
        // Views are built on a started activity, so setContentView attaches them to a window.
        page = RepairPages.caller();
    }

    private TradeCountDownView shown() {
        TradeCountDownView view = new TradeCountDownView(page);
        page.setContentView(view);
        return view;
    }

    private static String time(TradeCountDownView view) {
        // Joins the hour, minute and second fields as hh:mm:ss, the form the prefix check expects.
        return ((TextView) view.findViewById(R.id.hour)).getText() + ":" + ((TextView) view.findViewById(R.id.min)).getText()
                + ":" + ((TextView) view.findViewById(R.id.second)).getText();
    }

    @Test
    public void anotherPageGoesOnWithWhatIsLeftOfTheWindow() {
        TradeCountDownView first = shown();
        first.startTimer(WINDOW);
        assertTrue(first.isCountDowning());
        first.stopTimer();

        // Five minutes later the unpaid badge or the keep-payment page shows it again.
        long since = PrefsUtil.getInstance().getLong("pay_count_down_time") - TimeUnit.MINUTES.toMillis(5);
        PrefsUtil.getInstance().putLong("pay_count_down_time", since);
        TradeCountDownView second = shown();
        second.startTimer(WINDOW);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(second.isCountDowning());
        assertTrue(time(second), time(second).startsWith("00:14:5"));
    }

    @Test
    public void theWindowEndsThenAFreshOneStarts() {
        TradeCountDownView view = shown();
        boolean[] over = {false};
        view.setOnOverTimerListener(() -> over[0] = true);
        view.startTimer(WINDOW);
        // Idles one second past the window, so the timer's last tick and its over listener have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WINDOW + 1000));
        assertTrue(over[0]);
        assertFalse(view.isCountDowning());

        // Shown again once the window is past: nothing counts, the next showing starts anew.
        PrefsUtil.getInstance().putLong("pay_count_down_time", System.currentTimeMillis() - WINDOW - 1000);
        view.startTimer(WINDOW);
        assertFalse(view.isCountDowning());
        // The expired start is reset to 0 rather than restarted, so only the second call begins a
        // fresh window.
        assertEquals(0, PrefsUtil.getInstance().getLong("pay_count_down_time"));
        view.startTimer(WINDOW);
        assertTrue(view.isCountDowning());
    }
}
