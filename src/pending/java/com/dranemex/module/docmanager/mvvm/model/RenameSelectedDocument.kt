package com.dranemex.module.docmanager.mvvm.model

/**
 * [MyDocumentViewModel] 的 reNameSelectedDocuments 内部：
 * 新名字非空时调用仓库层重命名，并发布结果。
 */
internal suspend fun MyDocumentViewModel.renameSelectedDocument(reName: String, selectId: Int) {
    // An empty name is ignored, and loadingLive then receives nothing.
    if (reName.isNotEmpty()) {
        val result = repository.renameDocument2(selectId, reName)
        loadingLive.postValue(result)
    }
}
