// Stand-in for the PDF SDK tools kit's thread helper (outside code, not in the tree).
package com.bririzo.tools.common.utils.threadpools;

import android.os.Handler;
import android.os.Looper;

public class CThreadPoolUtils {
    private static final CThreadPoolUtils INSTANCE = new CThreadPoolUtils();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static CThreadPoolUtils getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread (at once when already on it). */
    public void executeMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main.post(task);
        }
    }
}
