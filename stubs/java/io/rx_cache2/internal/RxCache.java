// Stand-in for RxCache (com.github.VictorAlbertos.RxCache:runtime), served by no registry here.
package io.rx_cache2.internal;

/** The cache's settings, as the configuration module gives them. */
public final class RxCache {
    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }
    }
}
