package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that hands messages to a callback, and drops them once its activity is
 * finishing (the activity is held weakly; without one every message is handed on).
 */
public class ActivityHandler extends Handler {
    private final WeakReference<Activity> activityRef;
    private final MessageCallback callback;

    public ActivityHandler(Activity activity, MessageCallback callback) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
