/*
 * Plugs the picture-restore module into app startup through four injector callbacks. Only
 * injectServices acts, appending one PicRestoreAppLifecycle to the supplied service list; the
 * fragment-callback, bundle and activity-callback hooks leave their arguments untouched.
 */
package com.dranemex.module.picrestore.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import unnamed.GlobalConfigModule;
import unnamed.AppLifecycle;
import unnamed.AppLifecycleInjector;
import unnamed.PicRestoreAppLifecycle;

public class PicRestoreGlobalConfiguration implements AppLifecycleInjector {
  @Override
  public void injectFragmentCallbacks(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycleCallbackList) {

  }

  @Override
  public void injectBundle(@NonNull Context context, @NonNull GlobalConfigModule.Builder reqAdConfig) {

  }

  @Override
  public void injectServices(@NonNull Context context, @NonNull List<AppLifecycle> serviceList) {
    // Appends, so services already in the list stay and keep their place ahead of this one.
    serviceList.add(new PicRestoreAppLifecycle());
  }

  @Override
  public void injectActivityCallbacks(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> activityLifecycleCallbackList) {

  }
}
