/*
 * Sends two Throwable extensions to ThrowableHelper, one for suppressed exceptions and one for
 * stack-trace text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin
import kotlin.internal.HidesMembers

/**
 * HidesMembers makes this extension win over the member function addSuppressed.
 */
@SinceKotlin("1.1")
@HidesMembers
public inline fun Throwable.addSuppressed(exception: Throwable) =
    ThrowableHelper.addSuppressed(this, exception)

@SinceKotlin("1.4")
public val Throwable.recoveredStackTrace: String
    get() = ThrowableHelper.stackTraceString(this)
