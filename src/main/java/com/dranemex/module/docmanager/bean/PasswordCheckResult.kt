package com.dranemex.module.docmanager.bean

/**
 * The answer to a PDF password check, with the password that was tried.
 */
data class PasswordCheckResult(
    val correct: Boolean,
    val password: String?,
) {
    val isPasswordCorrect: Boolean
        get() = correct
}
