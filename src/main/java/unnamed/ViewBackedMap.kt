/*
 * Base for maps built on java.util.AbstractMap. Subclasses supply entries, keys and size, and
 * values falls back to AbstractMap's view derived from the entries.
 */
package unnamed

import java.util.AbstractMap
import kotlin.SinceKotlin

@SinceKotlin("1.1")
abstract class ViewBackedMap<K, V : Any> protected constructor() : AbstractMap<K, V>() {
    abstract override val entries: MutableSet<MutableMap.MutableEntry<K, V>>

    abstract override val keys: MutableSet<K>

    abstract override val size: Int

    override val values: MutableCollection<V>
        get() = super.values
}
