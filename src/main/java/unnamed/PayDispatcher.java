package unnamed;

import android.app.Activity;

/**
 * Hands an order to its pay channel.
 */
public final class PayDispatcher {
    private PayDispatcher() {
    }

    public static <T extends DataModel> void pay(PayHandler<T> handler, Activity activity, T payInfo, PayCallback3 callback) {
        handler.pay(activity, payInfo, callback);
    }
}
