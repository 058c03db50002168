/*
 * Loads documents for one screen. Most branches hand a repository flow to a collector object built
 * around the view model, while the other paths write documentsFlow and currentList directly.
 * Because collect suspends until its flow completes, a call lasts as long as the chosen flow keeps
 * emitting.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * Runs one document-load round. For native resources ([resourceType] 2) the storage
 * permission is checked and the documents are read per [documentType]; otherwise they
 * are read from the repository by [useDocumentType] and [documentType].
 */
internal suspend fun LocalDocumentViewModel.runLoadDocuments(
    resourceType: Int,
    documentType: Int,
    useDocumentType: Int,
    pageKey: String,
) {
    if (resourceType == 2) {
        LogUtils.d(
            "MyDocumentFragment requestStoragePermission TYPE_NATIVE loadDocuments ssss ${hasAllFilesPermission()}"
        )
        // Without permission, both documentsFlow and currentList are cleared, so no list from an
        // earlier round stays visible.
        if (!hasAllFilesPermission()) {
            documentsFlow.value = emptyList()
            currentList = emptyList()
            return
        }
        when (documentType) {
            1 -> {
                LogUtils.d(
                    "MyDocumentFragment requestStoragePermission requestSuccess DocumentLabelType.TYPE_ALL"
                )
                documentRepository.getAllDocuments().collect(AllDocumentCollector(this@runLoadDocuments))
            }

            // Only the pdf collector receives pageKey.
            2 -> {
                documentRepository.getDocumentsByType(
                    "pdf"
                ).collect(PdfDocumentCollector(pageKey, this@runLoadDocuments))
            }

            3 -> {
                documentRepository.getDocumentsByType(
                    "word"
                ).collect(WordDocumentCollector(this@runLoadDocuments))
            }

            6 -> {
                documentRepository.getDocumentsByType(
                    "ppt"
                ).collect(PptDocumentCollector(this@runLoadDocuments))
            }

            else -> {
                // Any other type, such as 4 or 5, runs a file search and takes its current result.
                // If that value is null, nothing is updated and the previous list remains.
                pdfFileManager.searchPdfAndWordFiles()
                pdfFileManager.pdfAndWordFiles.value?.also {
                    documentsFlow.value = it
                    currentList = it
                }
            }
        }
    } else {
        documentRepository.getDocumentsByKindAndType(
            useDocumentType,
            documentType
        ).collect(DocumentListSetter(this@runLoadDocuments))
    }
}
