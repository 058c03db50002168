/*
 * Int callback that ignores its value and does nothing.
 */
package com.dranemex.module.docmanager.api

private object NoOpIntCallback : (Int) -> Unit {

    override fun invoke(value: Int) = Unit
}
