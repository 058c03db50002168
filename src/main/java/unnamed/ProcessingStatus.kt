package unnamed

/** The state of a queued picture in the older backend's queue (ImageProcessingManager). */
sealed class ProcessingStatus {
    object Started : ProcessingStatus()
    object Progress : ProcessingStatus()
    object ProgressUpdate : ProcessingStatus()
    object Success : ProcessingStatus()
    object Failure : ProcessingStatus()
}
