package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler of a page: passes its messages on while the page is not finishing. */
public class CallbackHandler extends Handler {
    private final WeakReference<Activity> activity;
    private final MessageCallback callback;

    public CallbackHandler(Activity activity, MessageCallback callback) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity page = activity.get();
        if (page != null && !page.isFinishing()) {
            callback.handleMessage(msg);
        }
    }
}
