package unnamed;

import androidx.annotation.NonNull;

/**
 * A view of the MVP pages. Loading and messages are optional.
 */
public interface ViewContract {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }
}
