package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import unnamed.AppComponent;
import unnamed.AppUtils2;

/**
 * Holds the Application for code that has no context of its own. The app delegate sets it when
 * the app is created.
 */
public class CommonApplication {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getAppContext() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Application getInstance() {
        return sApplication;
    }

    public static PackageManager getAppPackageManager() {
        return sApplication.getPackageManager();
    }

    public static Resources getAppResources() {
        return sApplication.getResources();
    }

    public static AppComponent getAppComponent() {
        return AppUtils2.getAppComponent(sApplication);
    }
}
