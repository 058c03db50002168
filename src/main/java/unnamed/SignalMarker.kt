/*
 * A marker interface for a coroutine Job, with no members of its own.
 */
package unnamed

import kotlinx.coroutines.Job

interface SignalMarker : Job
