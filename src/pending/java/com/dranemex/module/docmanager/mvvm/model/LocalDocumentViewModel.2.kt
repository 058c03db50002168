/*
 * Loads document lists for a screen, keyed by a type string, by collecting a flow of stored
 * documents from the app database and passing each emission to a collector chosen by that type.
 * Most collectors first run a search on pdfFileManager, read its result, and pass both lists
 * through filterDocumentsOf before handing the result to setDocuments. The documents live data
 * then drives selection: toggling, select-all and multi-select each build a new list from its
 * current value. loadDocuments should run first, because deleteFile reloads with the type it
 * saved.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.dranemex.module.docmanager.database.AppDatabase
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalDocumentViewModel : BaseViewModel() {

    /**
     * Remembers the last type passed to loadDocuments so deleteFile can reload the same view; it
     * stays empty until the first load.
     */
    private var type = ""
    /**
     * Holds the running collection so the next load can cancel it; without this, two collectors
     * would keep writing to the same documents.
     */
    private var loadJob: Job? = null
    private val _selectedDocuments = MutableLiveData<List<Document>>()
    val selectedDocuments: LiveData<List<Document>> = _selectedDocuments
    private val _documents = MutableLiveData<List<Document>>()
    val documents: LiveData<List<Document>> = _documents


    /**
     * Any type not matched below falls to PdfFilesCollector, so "from_big_pdf_to_word" reaches the
     * else branch, and that collector then picks the big-PDF search.
     */
    fun loadDocuments(type: String) {
        this.type = type
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val documentsFlow = AppDatabase.getInstance(getApplication()).documentDao().getAllFlow()
            // Each collector merges the emitted documents with the matching local files
            when (type) {
                "from_word_to_pdf" -> documentsFlow.collect(WordFilesCollector(this@LocalDocumentViewModel))
                "from_ppt_to_pdf" -> documentsFlow.collect(PptFilesCollector(this@LocalDocumentViewModel))
                "all_documents" -> documentsFlow.collect(AllFilesCollector(this@LocalDocumentViewModel))
                "imported_documents" -> documentsFlow.collect(DocumentListSetter(this@LocalDocumentViewModel))
                else -> documentsFlow.collect(PdfFilesCollector(type, this@LocalDocumentViewModel))
            }
        }
    }

    /**
     * Runs on the IO dispatcher, hence postValue; for the two ppt types it drops every current
     * document whose path already exists in the database. Other types, an empty table or an
     * unloaded list leave documents unchanged.
     */
    suspend fun checkDuplicateDocuments(type: String) {
        withContext(Dispatchers.IO) {
            val list = AppDatabase.getInstance(getApplication()).documentDao().getAll() as List<Document>
            if (list.isNotEmpty())
                when (type) {
                    "from_to_ppt" -> {
                        _documents.postValue(_documents.value?.filter { it.path !in list.map { it.path } })
                    }
                    "from_word_to_ppt" -> {
                        _documents.postValue(_documents.value?.filter { it.path !in list.map { it.path } })
                    }
                }
        }
    }

    /**
     * Emits true when at least one document is selected, not only when all are; an empty list
     * gives false.
     */
    fun getHasSelectAllLive(): Flow<Boolean> {
        return _documents.asFlow().map { it.any { document -> document.isSelected } }
    }

    /**
     * Acts as a toggle: with three documents and one selected, all three are cleared; with none
     * selected, all three are selected. map { it } makes a new list around the same Document
     * objects, so the flags change on those objects and the new list reference is posted.
     */
    fun selectAllOrNot() {
        val list = _documents.value
        if (list?.any { it.isSelected } == true) {
            val map = list.map { it }
            map.forEach { it.isSelected = false }
            _documents.postValue(map)
        } else {
            val map = list?.map { it }
            map?.forEach { it.isSelected = true }
            _documents.postValue(map)
        }
    }

    /**
     * Every item is copied so the posted list shares no objects with the old one; only items equal
     * to document get isSelected flipped.
     */
    fun toggleSelect(document: Document) {
        _documents.postValue(_documents.value?.map {
            if (it != document) {
                it.copy()
            } else {
                it.copy(isSelected = !it.isSelected)
            }
        })
    }

    /**
     * Takes a snapshot of the selected items; it posts null if documents has not been loaded yet.
     */
    fun multiSelect() {
        _selectedDocuments.postValue(_documents.value?.filter { it.isSelected })
    }

    /**
     * The database row is removed and the list reloaded only after the file deletion succeeds; on
     * failure nothing is reloaded and onError receives the message.
     */
    fun deleteFile(context: Context, document: Document) {
        val success = documentManager.deleteFile(document)
        if (success) {
            AppDatabase.getInstance(context).documentDao().delete(document)
            loadDocuments(type)
        } else {
            onError?.invoke("Failed to delete file")
        }
    }

    // 批量导入文档方法
    fun importSelectedDocuments(documents: List<Document>): MutableLiveData<Boolean> {
        // A fresh result is returned per call and filled later. coroutineScope makes one failing
        // import cancel its siblings and rethrow into the catch, which posts false. An empty list
        // completes at once and posts true.
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                coroutineScope {
                    val importJobs = documents.map { document ->
                        async { importJob(document) }
                    }
                    importJobs.awaitAll()
                }
                LogUtils.d("Success to import documents:")
                result.postValue(true)
            } catch (e: Exception) {
                LogUtils.e(" Failed to import documents: ${e.message}")
                result.postValue(false)
            }
        }
        return result
    }

    /**
     * The big-PDF search is used only for "from_big_pdf_to_word". The manager's live data value is
     * read right after the search, and a null value drops the whole emission.
     */
    inner class PdfFilesCollector(private val type: String,private val model: LocalDocumentViewModel) : FlowCollector<List<Document>> {
        override suspend fun emit(list: List<Document>) {
            val nativePdfFiles: List<Document>?
            if(type!="from_big_pdf_to_word") {
                model.pdfFileManager.searchNativePdfFiles()
                nativePdfFiles = model.pdfFileManager.getNativePdfFiles().value
            }else{
                model.pdfFileManager.searchNativeBigPdfFiles()
                nativePdfFiles = model.pdfFileManager.getNativeBigPdfFiles().value
            }
            if (nativePdfFiles == null) return
            filterDocumentsOf(model, list, nativePdfFiles).let { filteredList ->
                getDocumentsFlowOf(model).value = filteredList
                setDocuments(model, filteredList)
            }
        }
    }

    /**
     * Same pattern as the PDF collector, with the Word search; a null result skips the emission
     * without updating anything.
     */
    inner class WordFilesCollector(private val model: LocalDocumentViewModel) : FlowCollector<List<Document>> {
        override suspend fun emit(list: List<Document>) {
            model.pdfFileManager.searchWordFiles()
            model.pdfFileManager.getWordFiles().value?.also { nativeWordFiles ->
                filterDocumentsOf(model, list, nativeWordFiles).let { filteredList ->
                    getDocumentsFlowOf(model).value = filteredList
                    setDocuments(model, filteredList)
                }
            }
        }
    }

    /**
     * Uses the ppt search; a null pptFiles value skips the emission.
     */
    inner class PptFilesCollector(private val model: LocalDocumentViewModel) : FlowCollector<List<Document>> {
        override suspend fun emit(list: List<Document>) {
            model.pdfFileManager.searchPPtFiles()
            model.pdfFileManager.pptFiles.value?.also { nativePptFiles ->
                filterDocumentsOf(model, list, nativePptFiles).let { filteredList ->
                    getDocumentsFlowOf(model).value = filteredList
                    setDocuments(model, filteredList)
                }
            }
        }
    }

    /**
     * Uses the search over all document types; a null result skips the emission.
     */
    inner class AllFilesCollector(private val model: LocalDocumentViewModel) : FlowCollector<List<Document>> {
        override suspend fun emit(list: List<Document>) {
            model.pdfFileManager.searchAllDocumentFiles()
            model.pdfFileManager.allDocumentFiles.value?.also { nativeFiles ->
                filterDocumentsOf(model, list, nativeFiles).let { filteredList ->
                    getDocumentsFlowOf(model).value = filteredList
                    setDocuments(model, filteredList)
                }
            }
        }
    }

    /**
     * Passes the stored records through as they are, with no local file search and no filtering.
     */
    inner class DocumentListSetter(private val model: LocalDocumentViewModel) :
        FlowCollector<List<Document>> {
        override suspend fun emit(value: List<Document>) {
            getDocumentsFlowOf(model).value = value
            setDocuments(model, value)
        }
    }

}
