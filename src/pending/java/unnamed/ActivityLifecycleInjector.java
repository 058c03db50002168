/*
 * A static helper stores the given provider, not a value taken from it, in the instance's
 * mFragmentLifecycle field, the field named in the annotation.
 */
package unnamed;

import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;

import dagger.internal.InjectedFieldSignature;

/**
 * Injects the fragment lifecycle into an {@link ActivityLifecycleForRxLifecycle}.
 */
public final class ActivityLifecycleInjector {

    @InjectedFieldSignature("com.jess.arms.integration.lifecycle.ActivityLifecycleForRxLifecycle.mFragmentLifecycle")
    public static void injectFragmentLifecycle(ActivityLifecycleForRxLifecycle instance, InstanceProvider<FragmentLifecycleForRxLifecycle> fragmentLifecycleProvider) {
        // Assigns the provider directly, with no null check.
        instance.mFragmentLifecycle = fragmentLifecycleProvider;
    }
}
