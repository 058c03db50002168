/*
 * Declares a generic TypedMarker type that implements Marker without members.
 */
package unnamed

class TypedMarker<T> : Marker
