package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays and stops the app's Lottie animations, which are assets of the app.
 */
public final class LottieHelper {
    private LottieHelper() {
    }

    /** Loads the asset into the view (Lottie caches it by name) and plays it from the start. */
    public static void playAnimation(Context context, LottieAnimationView view, String assetName) {
        if (view == null) {
            return;
        }
        view.setAnimation(assetName);
        view.playAnimation();
    }

    public static void stopAnimation(Context context, LottieAnimationView view, String assetName) {
        if (view == null) {
            return;
        }
        view.cancelAnimation();
    }
}
