/*
 * Attaches a global layout listener to the activity's content view. After each layout, it compares
 * the root view's height with the window's visible frame and calls back only when the open state
 * changes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides: the window's visible frame loses more than 15% of
 * the content's height while it shows.
 */
public final class KeyboardVisibilityHelper {
    private KeyboardVisibilityHelper() {
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean isOpen);
    }

    public static void setEventListener(Activity activity, KeyboardVisibilityListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();
            // Starts as false, so the first report is always an open.
            private boolean wasOpen;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(frame);
                int height = root.getRootView().getHeight();
                // For example, with a 2000 px root and a 1100 px frame, the difference is 900 >
                // 300, so it counts as open. A 1920 px frame with only a status bar gives 80 <
                // 300, so it counts as closed. A zero height before layout counts as closed.
                boolean isOpen = height > 0 && height - frame.height() > height * 0.15f;
                if (isOpen != wasOpen) {
                    wasOpen = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        });
    }
}
