/*
 * Sets the model's pages to the collected list before setting pagesAdded to true, so the list is
 * in place when the flag changes.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel.PageData

internal class AddImagesDoneAction(
    private val model: PDFSplitViewModel,
    private val currentPages: MutableList<PageData>,
) {

    suspend fun run() {
        model.pages.value = currentPages
        model.pagesAdded.value = true
    }

}
