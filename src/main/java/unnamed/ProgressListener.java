/*
 * Progress callbacks with empty default bodies, so implementers override only the events they
 * need.
 */
package unnamed;

public interface ProgressListener {
    default void onReset() {
    }
    default void onUpdate(int progress, int total, int elapsed, float progress2) {
    }
    default void onResize(int width, int height) {
    }
}
