package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The loaders' ad caches by ads id. */
public class AdCacheRegistry {
    private final Map<String, AdCache> caches = new ConcurrentHashMap<>();

    public void register(String adsId, AdCache cache) {
        caches.put(adsId, cache);
    }
}
