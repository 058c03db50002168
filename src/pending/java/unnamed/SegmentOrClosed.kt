/*
 * Wraps a value that is either a segment or the closed marker, checked by identity; getSegment
 * throws IllegalStateException when it holds the marker.
 */
package unnamed

/**
 * Holds either a segment or the closed marker.
 */
@JvmInline
internal value class SegmentOrClosed<S : Segment<S>> (val value: Any?) {
    @Suppress("NOTHING_TO_INLINE")
    inline fun isClosed(): Boolean = value === SegmentMarkers.closed()

    @Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
    inline fun getSegment(): S =
        if (value === SegmentMarkers.closed()) error("Does not contain segment")
        else value as S
}
