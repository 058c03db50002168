package unnamed;

import java.util.LinkedHashMap;

/**
 * The app component's store of extras that framework parts hand each other.
 */
public class ExtrasMap<K, V> extends LinkedHashMap<K, V> {

    /**
     * Makes new stores.
     */
    public interface ExtrasMapBuilder {
        <K, V> ExtrasMap<K, V> build();
    }
}
