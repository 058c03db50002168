/*
 * Loads the configuration modules named in the manifest and collects their services and activity
 * callbacks when constructed. onCreate builds the app component from the modules' shared builder,
 * injects this object, publishes the module list in the component's extras, and then registers
 * callbacks and starts services. Calls must follow the Application's order: constructor, then
 * attachBaseContext, then onCreate. getAppComponent throws until onCreate has run, and onTerminate
 * undoes the registrations.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * What the Application hands its steps to. It loads the configuration modules that the manifest
 * names (a meta-data entry whose value is "ConfigModule"), builds the app component from their
 * bundle, registers their activity and fragment callbacks and runs their services' lifecycles.
 */
public class AppInjectTarget implements App, AppLifecycle {
    /**
     * An entry counts only when its value equals this string, and its key is the class to load.
     * For example, key "a.b.MyModule" with value "ConfigModule" makes an instance of a.b.MyModule.
     */
    private static final String MODULE_VALUE = "ConfigModule";

    @Inject
    protected ActivityLifecycle mActivityLifecycle;
    private Application mApplication;
    private AppComponent mAppComponent;
    private List<AppLifecycleInjector> mModules;
    private final List<AppLifecycle> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();

    /**
     * attachBaseContext and the later steps reach only the services and callbacks collected here,
     * so the lists must be filled in the constructor.
     */
    public AppInjectTarget(@NonNull Context context) {
        this.mModules = parseModules(context);
        for (AppLifecycleInjector module : mModules) {
            module.injectServices(context, mAppLifecycles);
            module.injectActivityCallbacks(context, mActivityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycle lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        this.mApplication = application;
        // Every module writes into this one builder before build, so all of their settings end up
        // in a single GlobalConfigModule.
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (AppLifecycleInjector module : mModules) {
            module.injectBundle(application, builder);
        }
        mAppComponent = DaggerAppComponent.builder()
                .setApplication(application)
                .setModule(builder.build())
                .build();
        // Injection fills mActivityLifecycle, so it must come before that field is registered
        // below.
        mAppComponent.inject(this);
        // The activity lifecycle asks the modules for their fragment callbacks from here.
        mAppComponent.extras().put(AppLifecycleInjector.class.getName(), mModules);
        // After this line the module list is held only by the component's extras.
        mModules = null;
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycle lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        // The null check covers onTerminate without an earlier onCreate, when injection never ran.
        if (mActivityLifecycle != null) {
            application.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycle lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
        this.mApplication = null;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Until onCreate sets the component, this throws with a message naming the Application's
        // class, or the platform Application class when none has been set yet.
        return Preconditions.checkNotNull(mAppComponent, "%s == null, first call %s#onCreate(Application) in %s#onCreate()",
                AppComponent.class.getName(), getClass().getName(), mApplication == null ? Application.class.getName() : mApplication.getClass().getName());
    }

    /**
     * The configuration modules named in the manifest's application meta-data.
     */
    private static List<AppLifecycleInjector> parseModules(Context context) {
        List<AppLifecycleInjector> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // The value is compared as an Object, so entries that are not strings never
                    // match.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to read the app's own package info becomes an unchecked exception, which
            // stops startup.
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }
        return modules;
    }

    private static AppLifecycleInjector parseModule(String className) {
        Object module;
        try {
            // The class needs an accessible no-argument constructor. A missing class or
            // constructor, a private constructor, or a constructor that throws each ends in a
            // RuntimeException naming the class.
            module = Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate ConfigModule implementation for " + className, e);
        }
        // A loaded class that does not implement AppLifecycleInjector stops startup rather than
        // being skipped.
        if (!(module instanceof AppLifecycleInjector)) {
            throw new RuntimeException("Expected instanceof ConfigModule, but found: " + module);
        }
        return (AppLifecycleInjector) module;
    }
}
