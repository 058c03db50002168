/*
 * Forwards its own start, resume, pause, stop and destroy callbacks to one optional LifeListener,
 * so a listener can follow the lifecycle of whatever hosts the fragment. Each callback lets the
 * base Fragment run first, then forwards only if a listener is set; onCreate is not forwarded.
 */
package com.seldeno.adlibrary.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.LifeListener;

public class LifeListenerFragment extends Fragment {

    private LifeListener lifeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.lifeListener != null) {
            this.lifeListener.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.lifeListener != null) {
            this.lifeListener.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.lifeListener != null) {
            this.lifeListener.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.lifeListener != null) {
            this.lifeListener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.lifeListener != null) {
            this.lifeListener.onStop();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setLifeListener(LifeListener listener) {
        this.lifeListener = listener;
    }
}
