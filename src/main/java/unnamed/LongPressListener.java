/*
 * Callback that receives the motion event of a long press.
 */
package unnamed;

import android.view.MotionEvent;

public interface LongPressListener {
    void onLongPress(MotionEvent ev);
}
