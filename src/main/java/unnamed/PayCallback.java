package unnamed;

/**
 * Result of the HW pay path (request 4002); that path always fails here.
 */
public interface PayCallback {
    void onResult(String orderId);

    default void onError(String message) {
    }
}
