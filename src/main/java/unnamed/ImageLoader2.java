/*
 * Hands each load request to the optional strategy given at construction.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Loads images by the strategy that the configuration module set.
 */
public final class ImageLoader2 {
    @Nullable
    private final LoaderStrategy mStrategy;

    public ImageLoader2(@Nullable LoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * The strategy may be null, so it goes through Preconditions.checkNotNull, whose message names
     * the setup step, before the load is delegated.
     */
    public void load(Context context, ImageOptions options) {
        Preconditions.checkNotNull(mStrategy, "Please implement LoaderStrategy and call GlobalConfigModule.Builder#loaderStrategy in the configuration module");
        mStrategy.loadImage(context, options);
    }
}
