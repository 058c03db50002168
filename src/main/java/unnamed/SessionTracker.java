/*
 * Holds process-wide session state in static fields: a volatile session id that starts empty, and
 * a counter that incrementCounter raises atomically without locking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionTracker {
    private static volatile String sessionId = "";
    private static final List<Object> pendingEvents = new ArrayList<>();
    private static AtomicInteger counter = new AtomicInteger();

    public static String getSessionId() {
        return sessionId;
    }

    public static void incrementCounter() {
        counter.getAndIncrement();
    }
}
