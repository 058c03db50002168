package unnamed;

import androidx.annotation.NonNull;

/**
 * Implemented by the Application, so that any context can reach the app component.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
