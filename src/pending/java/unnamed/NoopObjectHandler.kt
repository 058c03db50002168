/*
 * Declares NoopObjectHandler as a DocumentFlow of Any with no body.
 */
package unnamed

class NoopObjectHandler : DocumentFlow<Any>
