/*
 * Logs fragment lifecycle events for debugging. Every callback builds a message from the
 * fragment's toString plus an event name and sends it to Logger2, and two callbacks also write to
 * LogUtils. No callback changes the fragment, its manager or the bundle, so adding or removing
 * this listener only changes log output. Most messages carry the wifi tag, while
 * onFragmentActivityCreated uses docscan.
 */
package com.dranemex.module.docmanager.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import unnamed.Logger2;

/**
 * Registered by GlobalConfiguration.injectFragmentCallbacks. Callbacks not overridden here, such
 * as onFragmentPreAttached, keep the base class's empty behaviour.
 */
public class ScanOcrFragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {



    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        // Concatenating outState calls its toString. This is the only callback whose message holds
        // data beyond the fragment and the event name.
        LogUtils.d(f.toString()+" docscan  onFragmentSaveInstanceState: "+outState);
        // No separator is placed between f.toString() and the tag, so the tag text follows the
        // fragment text directly.
        Logger2.d( f.toString()+  "wifi - onFragmentSaveInstanceState" );
    }


    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Uses LogUtils.e rather than d, unlike the save-state callback, while the Logger2 line
        // below stays at debug level.
        LogUtils.e(f.toString()+" docscan  onFragmentViewDestroyed: ");
        Logger2.d( f.toString()+  "wifi - onFragmentViewDestroyed" );
    }



    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                          @Nullable Bundle savedInstanceState) {
        Logger2.d( f.toString()+  "docscan - onFragmentActivityCreated" );
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        Logger2.d( f.toString()+  "wifi - onFragmentAttached" );
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                  @Nullable Bundle savedInstanceState) {

        Logger2.d( f.toString()+  "wifi - onFragmentCreated" );
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d( f.toString()+  "wifi - onFragmentDestroyed" );
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d( f.toString()+  "wifi - onFragmentDetached" );
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d( f.toString()+  "wifi - onFragmentPaused" );
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d( f.toString()+  "wifi - onFragmentResumed" );
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d( f.toString()+  "wifi - onFragmentStarted" );
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger2.d( f.toString()+  "wifi - onFragmentStopped" );
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                      @Nullable Bundle savedInstanceState) {
        Logger2.d( f.toString()+  "wifi - onFragmentViewCreated" );
    }
}
