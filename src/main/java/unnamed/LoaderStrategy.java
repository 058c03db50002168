/*
 * Builds one Glide request from an ImageOptions and starts it into the options' ImageView. The
 * load type picks the disk cache strategy, then each option that is set is applied in turn, and
 * into() begins the load. Options left at zero or null are not applied, so Glide's defaults stay
 * for them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads an image with Glide as its options say.
 */
public class LoaderStrategy {

    public void loadImage(Context context, ImageOptions options) {
        Preconditions.checkNotNull(context, "Context is required");
        Preconditions.checkNotNull(options, "ImageOptions is required");
        Preconditions.checkNotNull(options.getImageView(), "ImageView is required");
        // Each RequestBuilder call returns the builder to go on with, so every step reassigns
        // request.
        RequestBuilder<Drawable> request = Glide.with(context).load(options.getUrl());
        // Load types 0 to 3 map to ALL, NONE, RESOURCE and DATA; any other value, such as -1 or 7,
        // falls to AUTOMATIC.
        switch (options.getLoadType()) {
            case 0:
                request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 1:
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 2:
                request = request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case 3:
                request = request.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            default:
                request = request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
        }
        request = request.skipMemoryCache(options.isSkipMemoryCache());
        if (options.isDontAnimate()) {
            request = request.dontAnimate();
        }
        if (options.getDecodeFormat() != null) {
            request = request.format(options.getDecodeFormat());
        }
        if (options.getTransform() != null) {
            request = request.transform(options.getTransform());
        }
        // A resource id of 0 counts as unset for the placeholder, error and fallback drawables.
        if (options.getPlaceholderResId() != 0) {
            request = request.placeholder(options.getPlaceholderResId());
        }
        if (options.getErrorResId() != 0) {
            request = request.error(options.getErrorResId());
        }
        if (options.getFallbackResId() != 0) {
            request = request.fallback(options.getFallbackResId());
        }
        // The size is overridden only when both sides are positive, so 300 by 0 keeps the view's
        // own size.
        if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            request = request.override(options.getOverrideWidth(), options.getOverrideHeight());
        }
        request.into(options.getImageView());
    }
}
