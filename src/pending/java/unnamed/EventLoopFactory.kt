package unnamed

// Creates an event loop bound to the current thread
internal fun createEventLoop(): EventLoop {
    // The loop is bound to the calling thread, so call this on that thread.
    return ThreadBoundEventLoop(Thread.currentThread())
}
