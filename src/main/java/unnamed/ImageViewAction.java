/*
 * Callback contract that performs one operation on a given ImageView.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageViewAction {
    void apply(ImageView imageView);
}
