package com.garmedex.frame.app.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for the frame module. Its app lifecycle sets it when the app is created.
 */
public class FrameApplication {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getAppContext() {
        return sApplication;
    }
}
