package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

/**
 * [MyDocumentViewModel] 的 printDocument 内部：批量拉取被选中的文档实体。
 */
internal suspend fun MyDocumentViewModel.loadSelectedDocuments(selectedIds: List<Int>): List<Document> {
    // All selected ids are fetched in one repository call, not one per id.
    return repository.getDocumentsByIds2(selectedIds)
}
