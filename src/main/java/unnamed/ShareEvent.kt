package unnamed

/** The outcome of a share, sent from the share dialog's model to the dialog. */
sealed class ShareEvent {
    object Success : ShareEvent()

    data class Error(val message: String) : ShareEvent()
}
