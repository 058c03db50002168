package unnamed;

import org.simple.eventbus.EventBus;

/**
 * The app's one door to the event bus. An object without subscriber methods may register: it
 * gets nothing.
 */
public final class EventBusManager {
    private static volatile EventBusManager sInstance;

    public static EventBusManager getInstance() {
        if (sInstance == null) {
            synchronized (EventBusManager.class) {
                if (sInstance == null) {
                    sInstance = new EventBusManager();
                }
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
