/*
 * A class with no members, typed as a DocumentFlow over Any.
 */
package unnamed

class ObjectSentinelFirst : DocumentFlow<Any>
