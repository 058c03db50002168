/*
 * Throws NullPointerException or IllegalStateException with a message from String.format. The
 * message is only formatted when a check fails. A null template becomes the text "null" through
 * String.valueOf, so it does not break formatting.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Argument and state checks of the framework utilities.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(String.valueOf(errorMessageTemplate), errorMessageArgs));
        }
        return reference;
    }

    public static void checkState(boolean expression, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(String.valueOf(errorMessageTemplate), errorMessageArgs));
        }
    }
}
