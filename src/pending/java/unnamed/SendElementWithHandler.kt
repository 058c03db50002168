/*
 * A SendElement that carries onUndeliveredElement. Only after super.tryResume succeeds does it
 * call cancelUndelivered, which passes the handler, pollResult and cont.context to b.
 */
package unnamed

import kotlinx.coroutines.internal.b

class SendElementWithHandler<E>(
    pollResult: E,
    cont: ResumableContinuation<in UnitObject>,
    @JvmField val onUndeliveredElement: Function1<E, UnitObject>
) : SendElement<E>(pollResult, cont) {
    override fun tryResume(): Boolean {
        if (!super.tryResume()) return false
        cancelUndelivered()
        return true
    }

    override fun cancelUndelivered() {
        b(onUndeliveredElement, pollResult, cont.context)
    }
}
