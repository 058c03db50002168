package unnamed

/** The state of one repair by the older backend's client (ComfyClient): idle, working, its percent, done or failed. */
sealed class ImageProcessStatus {
    object Idle : ImageProcessStatus()
    object Processing : ImageProcessStatus()
    data class Progress(val progress: Int) : ImageProcessStatus()
    object Success : ImageProcessStatus()
    object Error : ImageProcessStatus()
}
