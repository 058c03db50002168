package unnamed;

import android.app.Activity;

/**
 * One pay channel: it pays the order and answers through the callback.
 */
public interface PayHandler<T extends DataModel> {
    void pay(Activity activity, T payInfo, PayCallback3 payCallback);
}
