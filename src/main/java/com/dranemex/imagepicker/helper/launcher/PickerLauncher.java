/*
 * Adds at most one headless ResultFragment to each FragmentActivity, finding it again by TAG, and
 * lets it start each intent with its own request code. When a result arrives, the fragment looks
 * up the callback stored for that code, removes it and calls it. Each callback therefore fires at
 * most once.
 */
package com.dranemex.imagepicker.helper.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback, through a headless fragment
 * added to the starting activity.
 */
public class PickerLauncher {
    private static final String TAG = "PickerLauncher";

    public interface ResultCallback {
        void onPickerResult(int resultCode, Intent data);
    }

    private final Activity activity;

    private PickerLauncher(Activity activity) {
        this.activity = activity;
    }

    public static PickerLauncher of(Activity activity) {
        return new PickerLauncher(activity);
    }

    /** An activity that can't hold fragments starts the intent without a result. */
    public void startActivityForResult(Intent intent, ResultCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            activity.startActivity(intent);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // Committed immediately so the fragment is attached before start calls
            // startActivityForResult on it.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.start(intent, callback);
    }

    public static class ResultFragment extends Fragment {
        private final android.util.SparseArray<ResultCallback> callbacks = new android.util.SparseArray<>();
        /**
         * Codes count up from 1 per fragment instance. A recreated fragment starts with an empty
         * map, so a result for an older code finds no callback and is dropped.
         */
        private int nextCode = 1;

        void start(Intent intent, ResultCallback callback) {
            int code = nextCode++;
            callbacks.put(code, callback);
            startActivityForResult(intent, code);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ResultCallback callback = callbacks.get(requestCode);
            // Removed before the call, so the same code cannot reach this callback a second time.
            callbacks.remove(requestCode);
            if (callback != null) callback.onPickerResult(resultCode, data);
        }
    }
}
