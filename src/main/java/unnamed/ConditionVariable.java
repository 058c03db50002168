package unnamed;

import com.google.android.exoplayer2.util.Clock;

/**
 * A {@code ConditionVariable} can be used to block until a condition is
 * satisfied.
 *
 */
public class ConditionVariable {

    private final Clock clock;
    private boolean opened;

    /**
     * Creates a new, closed condition.
     */
    public ConditionVariable() {
        this(Clock.DEFAULT);
    }

    /**
     * Blocks until the condition is opened.
     *
     * @throws InterruptedException If the thread is interrupted.
     */
    public synchronized void block() throws InterruptedException {
        // Loops because wait may wake spuriously, or close may run before the woken thread gets
        // the lock.
        while (!opened) {
            wait();
        }
    }

    /**
     * Opens the condition, releasing all blocked threads (current and future).
     *
     * @return Whether the condition was opened by the call. False if the
     * condition was already opened.
     */
    public synchronized boolean open() {
        if (opened) {
            return false;
        }
        opened = true;
        // notifyAll releases every blocked thread, not just one.
        notifyAll();
        return true;
    }

    /**
     * Closes the condition.
     *
     * @return Whether the condition was open before the call.
     */
    public synchronized boolean close() {
        // Closing wakes nobody; threads already blocked keep waiting for the next open.
        boolean wasOpened = opened;
        opened = false;
        return wasOpened;
    }

    /**
     * Returns whether the condition is opened.
     */
    public synchronized boolean isOpen() {
        return opened;
    }

    public ConditionVariable(Clock clock) {
        this.clock = clock;
    }

}
