/*
 * Keeps a process-wide list of pushed activities behind a lazily created singleton; activities are
 * added with push, looked up by exact class and removed by reference.
 */
package unnamed;

import android.app.Activity;

import java.util.Stack;

public class AppActivityStack {
    /**
     * Static and created on the first push, so it is null until then.
     */
    private static Stack<Activity> activityStack;
    private static AppActivityStack instance;

    private AppActivityStack() {
    }

    public static AppActivityStack getInstance() {
        if (instance == null) {
            instance = new AppActivityStack();
        }

        return instance;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        activityStack.add(activity);
    }

    public Activity getActivity(Class<?> activityClass) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Matches the exact runtime class, not subclasses; with several of one class the
                // earliest pushed wins.
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }

        return null;
    }

    public void remove(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }

    }
}
