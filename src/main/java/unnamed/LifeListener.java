package unnamed;

/** Told the lifecycle of the page that a LifeListenerFragment is added to. */
public interface LifeListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
