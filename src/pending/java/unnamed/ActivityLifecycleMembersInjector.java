/*
 * Dagger members-injection helpers for ActivityLifecycle: each static method writes one field of a
 * given instance, and its InjectedFieldSignature names that field. They are independent, so any
 * order works, and calling one again overwrites the earlier value.
 */
package unnamed;

import android.app.Application;

import androidx.fragment.app.FragmentManager;

import dagger.internal.InjectedFieldSignature;

import java.util.List;

/**
 * Injection members for {@link ActivityLifecycle}.
 */

public final class ActivityLifecycleMembersInjector {

  @InjectedFieldSignature("com.jess.arms.integration.ActivityLifecycle.mExtras")
  public static void injectExtras(
      ActivityLifecycle instance, ExtrasMap<String, Object> c) {
    instance.mExtras = c;
  }

  /**
   * This and the next injector store providers rather than resolved callback objects; resolving
   * them is left to whoever later calls get on the field.
   */
  @InjectedFieldSignature("com.jess.arms.integration.ActivityLifecycle.mFragmentLifecycle")
  public static void injectFragmentLifecycle(
      ActivityLifecycle instance, Provider<FragmentManager.FragmentLifecycleCallbacks> d) {
    instance.mFragmentLifecycle = d;
  }

  @InjectedFieldSignature("com.jess.arms.integration.ActivityLifecycle.mFragmentLifecycles")
  public static void injectFragmentLifecycles(
      ActivityLifecycle instance, Provider<List<FragmentManager.FragmentLifecycleCallbacks>> e) {
    instance.mFragmentLifecycles = e;
  }

  @InjectedFieldSignature("com.jess.arms.integration.ActivityLifecycle.mAppManager")
  public static void injectAppManager(ActivityLifecycle instance, AppManager a) {
    instance.mAppManager = a;
  }

  @InjectedFieldSignature("com.jess.arms.integration.ActivityLifecycle.mApplication")
  public static void injectApplication(ActivityLifecycle instance, Application b) {
    instance.mApplication = b;
  }
}
