/*
 * Callback that receives a `Message` from a `Handler` for handling.
 */
package unnamed;

import android.os.Message;

public interface MessageCallback {
    void handleMessage(Message msg);
}
