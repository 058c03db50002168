/*
 * Fragment lifecycle callbacks that log each event through Logger2, prefixed with the fragment's
 * toString. Every created fragment is marked to be retained across configuration changes. On pause
 * and resume the fragment's context is also passed to UMengAgent.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.open.umeng.push.UMengAgent;

import unnamed.Logger2;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Runs for every fragment reported to these callbacks, so retaining applies to all of them and
     * is not chosen per fragment.
     */
    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        // toString is joined to the message with no separator.
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentCreated");
        //在配置变化的时候将这个fragment保存下来,处理屏幕旋转的问题
        f.setRetainInstance(true);
    }

    /**
     * Pause and resume are the only callbacks that do more than log. Both give UMengAgent the
     * fragment's own context.
     */
    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentPaused");
        UMengAgent.onPause(f.getContext());
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentResumed");
        UMengAgent.onResume(f.getContext());
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        // The spacing around "FragmentLifecycle" here and in onFragmentAttached differs from the
        // other messages, so an exact-text log filter must allow both forms.
        Logger2.d(f.toString() + " FragmentLifecycle- onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        Logger2.d(f.toString() + " FragmentLifecycle- onFragmentAttached");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentDetached");
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d(f.toString() + "FragmentLifecycle - onFragmentViewDestroyed");
    }

}
