package unnamed

/**
 * Generic abstract class with no members; only subclasses can be created.
 */
abstract class TypeHolder<T>
