/*
 * Contract whose methods match the fragment lifecycle callbacks, from onAttach through onDetach
 * plus onSaveInstanceState, so one object can receive each stage. It also adds isAdded as a
 * boolean query on the implementer.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FragmentLifecycleListener {
    void onAttach(@NonNull Context context);
    void onCreate(@Nullable Bundle savedInstanceState);
    void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState);
    void onActivityCreated(@Nullable Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroyView();
    void onDestroy();
    void onDetach();
    void onSaveInstanceState(@NonNull Bundle outState);
    boolean isAdded();
}
