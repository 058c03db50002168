package unnamed

// Stub no-op implementations
class NoOpListener : DocumentFlow<Any>
