// Stand-in for MVPArms (me.jessyan:arms), served by no registry here.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.AppComponent;
import unnamed.AppInjectTarget;
import unnamed.Preconditions;

/**
 * The Application: hands each of its steps to the delegate, which loads the configuration
 * modules named in the manifest and runs their lifecycles.
 */
public class BaseApplication extends Application implements unnamed.App {
    private AppInjectTarget mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mAppDelegate == null) {
            mAppDelegate = new AppInjectTarget(base);
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mAppDelegate != null) {
            mAppDelegate.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) {
            mAppDelegate.onTerminate(this);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        Preconditions.checkNotNull(mAppDelegate, "%s cannot be null", AppInjectTarget.class.getName());
        return mAppDelegate.getAppComponent();
    }
}
