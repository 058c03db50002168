// Stand-in for AndroidEventBus (org.simple:androideventbus), served by no registry here.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers an event to the {@link Subscriber} methods whose tag equals the post's tag and whose
 * parameter type accepts the event, on the thread their mode names.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static volatile EventBus sDefault;

    /**
     * Subscribers are held strongly until unregister is called, whereas the library keeps them by
     * weak reference.
     */
    private final List<Subscription> mSubscriptions = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mAsyncPool = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** Subscribes every annotated method of the object and its superclasses; twice is once. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                String name = c.getName();
                if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                    break;
                }
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber a = m.getAnnotation(Subscriber.class);
                    if (a == null || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    Subscription s = new Subscription(subscriber, m, a.tag(), a.mode());
                    if (!contains(s)) {
                        m.setAccessible(true);
                        mSubscriptions.add(s);
                    }
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscriptions) {
            for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
                if (mSubscriptions.get(i).subscriber == subscriber) {
                    mSubscriptions.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (mSubscriptions) {
            for (Subscription s : mSubscriptions) {
                if (s.tag.equals(tag) && box(s.method.getParameterTypes()[0]).isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            switch (s.mode) {
                case POST:
                    s.invoke(event);
                    break;
                case ASYNC:
                    mAsyncPool.execute(() -> s.invoke(event));
                    break;
                default:
                    mMainHandler.post(() -> s.invoke(event));
                    break;
            }
        }
    }

    private boolean contains(Subscription s) {
        for (Subscription o : mSubscriptions) {
            if (o.subscriber == s.subscriber && o.method.equals(s.method)) {
                return true;
            }
        }
        return false;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            }
        }
    }
}
