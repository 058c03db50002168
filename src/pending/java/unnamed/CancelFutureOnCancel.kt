/*
 * A node that cancels the wrapped Future only when onCancellation gets a non-null cause; with a
 * null cause the Future keeps running.
 */
package unnamed

import java.util.concurrent.Future

private class CancelFutureOnCancel(
    private val future: Future<*>
) : AbstractTaskNode() {
    override fun onCancellation(cause: Throwable?) {
        // Cancel without interrupting the running task
        if (cause != null) future.cancel(false)
    }

    override fun toString() = "CancelFutureOnCancel[$future]"
}
