/*
 * Declares the steps of offering a value: creating a token, completing the offer and trying an
 * offer.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal interface OfferOperation<E> {
    fun createOfferToken(): Any
    fun completeOffer(value: E)
    fun tryOffer(value: E, otherOp: LockFreeLinkedListNode.PrepareOp?): ResumeToken?
}
