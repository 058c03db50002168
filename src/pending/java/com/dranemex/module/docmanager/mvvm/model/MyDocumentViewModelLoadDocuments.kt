package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.docmanager.database.Document

internal suspend fun MyDocumentViewModel.loadDocuments(
    resourceType: Int,
    useDocumentType: Int,
    documentType: Int,
    pageKey: String?,
) {
    LogUtils.d("resourceType----" + resourceType + "-----useDocumentType---" + useDocumentType)
    // resourceType 2 scans device storage; any other value reads saved documents from the
    // repository.
    val documentsLiveData: LiveData<List<Document>> = if (resourceType == 2) {
        // Files on the device can only be searched with storage permission; without it the list stays empty
        if (!isStoragePermissionOf()) {
            MutableLiveData(emptyList())
        } else {
            // When useDocumentType isn't 1, only PDFs are searched, whatever documentType says.
            if (useDocumentType != 1) {
                // The big-PDF-to-Word page uses its own PDF search and list.
                if (pageKey == "from_big_pdf_to_word") {
                    pdfFileManager.searchNativeBigPdfFiles()
                    pdfFileManager.nativeBigPdfFiles
                } else {
                    pdfFileManager.searchNativePdfFiles()
                    pdfFileManager.nativePdfFiles
                }
            } else {
                // documentType picks the kind: 2 PDF, 3 Word, 6 PPT, anything else PDF and Word
                // together.
                when (documentType) {
                    2 -> {
                        if (pageKey == "from_big_pdf_to_word") {
                            pdfFileManager.searchNativeBigPdfFiles()
                            pdfFileManager.nativeBigPdfFiles
                        } else {
                            pdfFileManager.searchNativePdfFiles()
                            pdfFileManager.nativePdfFiles
                        }
                    }

                    3 -> {
                        pdfFileManager.searchWordFiles()
                        pdfFileManager.wordFiles
                    }

                    6 -> {
                        pdfFileManager.searchPPtFiles()
                        pdfFileManager.pptFiles
                    }

                    else -> {
                        pdfFileManager.searchPdfAndWordFiles()
                        pdfFileManager.pdfAndWordFiles
                    }
                }
            }
        }
    } else {
        // documentType filters only when useDocumentType isn't 1; with 1 every document is
        // returned.
        if (useDocumentType != 1) {
            when (documentType) {
                2 -> repository.getDocumentsByType("pdf")
                3 -> repository.getDocumentsByType("word")
                4 -> repository.getDocumentsByType("image")
                6 -> repository.getDocumentsByType("ppt")
                else -> repository.getAllDocuments()
            }
        } else {
            repository.getAllDocuments()
        }
    }

    // The cache is updated before posting, so it already matches what observers receive.
    documentsLiveData.observeForever { documents ->
        setDocumentsCache(documents)
        documentsLiveOf().postValue(documents)
    }
}
