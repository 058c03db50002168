/*
 * Declares a DocumentFlow of Any with no members of its own.
 */
package unnamed

internal class AnyObjectCallback : DocumentFlow<Any>
