/*
 * Declares an empty class implementing DocumentFlow<Any> with nothing added.
 */
package unnamed

class NoOpObserver : DocumentFlow<Any>
