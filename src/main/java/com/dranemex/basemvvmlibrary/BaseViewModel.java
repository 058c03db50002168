package com.dranemex.basemvvmlibrary;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;

import java.util.Map;

/**
 * Base of the MVVM view models. It follows the lifecycle of the page that owns it (onCreate ...
 * onDestroy) and asks that page, through getUiChange(), to start another page or to finish.
 */
public class BaseViewModel<M> extends AndroidViewModel implements LifecycleEventObserver {
    private UiChange uiChange;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public UiChange getUiChange() {
        if (uiChange == null) {
            uiChange = new UiChange();
        }
        return uiChange;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** The events a view model sends to its page. */
    public static final class UiChange {
        private SingleLiveEvent<Map<String, Object>> startActivityEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Map<String, Object>> actionEvent;

        /** A map of PageLayout keys: the page class, its bundle, a request code. */
        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            if (startActivityEvent == null) {
                startActivityEvent = new SingleLiveEvent<>();
            }
            return startActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            if (finishEvent == null) {
                finishEvent = new SingleLiveEvent<>();
            }
            return finishEvent;
        }

        /** A page-specific request, as named keys and values. */
        public SingleLiveEvent<Map<String, Object>> getActionEvent() {
            if (actionEvent == null) {
                actionEvent = new SingleLiveEvent<>();
            }
            return actionEvent;
        }
    }

    /** Keys of a start-activity request, and the intent extra of its bundle. */
    public static final class PageLayout {
        public static final String CLASS = "CLASS";
        public static final String BUNDLE = "BUNDLE";
        public static final String REQUEST_CODE = "REQUEST_CODE";
    }
}
