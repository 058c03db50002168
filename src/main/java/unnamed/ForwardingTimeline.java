/*
 * Wraps another Timeline and hands every window and period query straight to it, so a subclass
 * only overrides the calls whose answers it wants to change. Every method here returns exactly
 * what the wrapped timeline returns, with the same arguments.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;

/**
 * A timeline that forwards every call to a wrapped timeline.
 */
public abstract class ForwardingTimeline extends Timeline {

    /**
     * The wrapped timeline, set once by the constructor and shared with subclasses; every
     * forwarded call reads it.
     */
    protected final Timeline timeline;

    /**
     * No null check is made, so a null timeline only fails later, with a NullPointerException on
     * the first forwarded call.
     */
    public ForwardingTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return timeline.getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        return timeline.getIndexOfPeriod(obj);
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return timeline.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    /**
     * The caller's Period holder and setIds flag are passed through unchanged, and whatever object
     * the wrapped timeline returns comes back as is.
     */
    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }

    /**
     * The projection value and Window holder go through untouched, so any default-position
     * handling is the wrapped timeline's.
     */
    @Override
    public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }



}
