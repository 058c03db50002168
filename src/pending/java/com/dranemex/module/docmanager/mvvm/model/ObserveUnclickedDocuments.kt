/*
 * Forwards each value from the repository's document flow to UnclickedCountNotifier, but only when
 * both type arguments equal 1.
 */
package com.dranemex.module.docmanager.mvvm.model

import kotlinx.coroutines.flow.FlowCollector
import unnamed.UnclickedCountNotifier

internal suspend fun LocalDocumentViewModel.observeUnclickedDocuments(
    useDocumentType: Int,
    resourceType: Int
) {
    if (useDocumentType == 1 && resourceType == 1) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        mDocumentRepository.documentFlow().collect(UnclickedCountCollector)
    }
}

private object UnclickedCountCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        UnclickedCountNotifier.updateUnclickedCount(value)
    }
}
