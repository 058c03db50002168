/*
 * Declares a callback that reports either success or an error message.
 */
package unnamed

interface ResultCallback {
        fun onSuccess()
        fun onFailure(error: String)
    }
