package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

suspend fun MyDocumentViewModel.getDocumentsForExport(selectedIds: List<Int>): List<Document> {
    // Passes the IDs straight to the repository with no filtering here.
    return repository.getDocumentsByIds2(selectedIds)
}
