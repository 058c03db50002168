/*
 * Single-method callback that receives a RectF when a rectangle is updated.
 */
package unnamed;

import android.graphics.RectF;

/**
 * RectF 监听
 */
public interface RectListener {

    void onRectUpdated(RectF rectF);

}
