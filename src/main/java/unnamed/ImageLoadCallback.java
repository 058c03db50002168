package unnamed;

import android.widget.ImageView;

/**
 * Loads a picture of the chat list into its view.
 */
public interface ImageLoadCallback {
    void loadImage(ImageView imageView, String url, Object payload);
}
