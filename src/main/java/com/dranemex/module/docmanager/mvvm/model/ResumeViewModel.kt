/*
 * Fetches resume template categories and their paged templates from MainRepository and publishes
 * them through LiveData for the screen, and also records imported documents in the local database
 * and downloads a single template file. loadData runs loadTabs, which selects the first tab and
 * loads its first page; selectTab and loadMore go through the same loadResumeList. That method
 * shares page, isReachedEnd, isLoading and loadGeneration with its callers, and the generation
 * counter lets a tab switch make the results of an older request stale.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import unnamed.BaseModel
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MainRepository
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.ResumeContentRequest
import com.dranemex.module.docmanager.bean.ResumeData
import com.dranemex.module.docmanager.bean.ResumeTabRequest
import com.dranemex.module.docmanager.bean.TabData
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResumeViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    private val mutableTabs = MutableLiveData<List<TabData>>()
    val tabs: LiveData<List<TabData>> = mutableTabs

    /**
     * The Boolean in the pair is true when the rows are a further page to append and false when
     * they replace the list.
     */
    private val mutableResumeList = MutableLiveData<Pair<List<ResumeData>, Boolean>>()
    val resumeList: LiveData<Pair<List<ResumeData>, Boolean>> = mutableResumeList

    private val mutableLoadMore = MutableLiveData<Boolean>()
    val loadingMore: LiveData<Boolean> = mutableLoadMore

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableNetworkError = MutableLiveData<Boolean>()
    val networkError: LiveData<Boolean> = mutableNetworkError

    val documentRepository = DocumentRepository.getInstance(DocumentDatabase.getDatabase(application))

    /**
     * isReachedEnd becomes true once a page returns fewer rows than pageSize, and page holds the
     * number of the next page to request.
     */
    var isReachedEnd = false
    var isLoading = false
    var selectedTabId: Int? = null
    var page = 1
    val pageSize = 10
    /**
     * selectTab increments this, and loadResumeList compares it with the value it captured before
     * its network call to tell whether its response is stale.
     */
    private var loadGeneration = 0

    /**
     * Exceptions rethrown by loadTabs reach this catch, so showError runs a second time for the
     * same failure.
     */
    fun loadData(){
        viewModelScope.launch {
            try {
                mutableRefreshing.value = true
                mutableNetworkError.value = false
                loadTabs()
            } catch (e: Exception) {
                showError(e)
            } finally {
                mutableRefreshing.value = false
            }
        }
    }

    private suspend fun loadTabs() {
        try {
            val request = ResumeTabRequest("0", "resumeTemplate")
            val response = MainRepository.findResumeType(request)
            if (response.isSuccessful && response.body()?.code == 200) {
                // A missing body or data makes this return without changing tabs and without
                // reporting an error.
                val tabList = response.body()?.data ?: return
                if (tabList.isNotEmpty()) {
                    mutableTabs.value = tabList
                    selectedTabId = tabList[0].id
                    // 加载第一个Tab的内容
                    loadResumeList(tabList[0].id)
                } else {
                    mutableTabs.value = emptyList()
                    showError(IOException("No data available"))
                }
            } else {
                showError(IOException("Failed to load tabs"))
            }
        } catch (e: Exception) {
            mutableTabs.value = emptyList()
            showError(e)
            // The exception is rethrown so that loadData's catch and finally still run.
            throw e
        }
    }

    /**
     * Only one page request runs at a time, so a call made while another is in flight returns
     * without loading; selecting a tab discards the request in flight. A refresh restarts at
     * page 1; a load-more keeps the current page.
     */
    private suspend fun loadResumeList(tabId: Int, isLoadMore: Boolean = false) {
        // The isLoading flag drops overlapping calls instead of queueing them, and selectTab
        // clears it before starting a new load.
        if (isLoading) return
        if (isLoadMore && isReachedEnd) return
        isLoading = true
        // The generation is captured before the suspending request, so a selectTab during the call
        // makes the two values differ.
        val generation = loadGeneration
        if (isLoadMore) {
            mutableLoadMore.value = true
        } else {
            mutableRefreshing.value = true
            page = 1
            isReachedEnd = false
        }
        try {
            val request = ResumeContentRequest(
                resumeTypeId = tabId.toString(),
                pageNum = page,
                pageSize = pageSize
            )
            val response = MainRepository.findResumeTemplate(request)
            // A stale response is dropped, and the finally block then leaves the flags alone
            // because the newer load owns them.
            if (generation != loadGeneration) return
            if (response.isSuccessful && response.body()?.code == 200) {
                response.body()?.data?.let { pageData ->
                    isReachedEnd = pageData.rows.size < pageSize
                    mutableResumeList.postValue(Pair(pageData.rows, isLoadMore))
                    if (!isReachedEnd) {
                        page++
                    }
                }
            } else if (!isLoadMore) {
                mutableResumeList.postValue(Pair(emptyList(), false))
            }
        } catch (e: Exception) {
            if (generation != loadGeneration) return
            showError(e)
            if (!isLoadMore) {
                mutableResumeList.postValue(Pair(emptyList(), false))
            }
        } finally {
            // Only the current generation resets the loading flags, so a stale request cannot
            // clear the state of the request that replaced it.
            if (generation == loadGeneration) {
                isLoading = false
                mutableLoadMore.postValue(false)
                mutableRefreshing.value = false
            }
        }
    }

    /**
     * Both branches report a network error and clear the tabs, and only the message differs.
     * UnknownHostException and SocketTimeoutException extend IOException, so the first branch
     * covers every I/O failure. Setting tabs with value requires a call from the main thread.
     */
    private fun showError(e: Throwable) {
        LogUtils.e("ResumeViewModel", "Error: ${e.message}")
        when (e) {
            is IOException, is UnknownHostException, is SocketTimeoutException -> {
                mutableErrorMessage.postValue("网络连接失败")
                mutableNetworkError.postValue(true)
                mutableTabs.value = emptyList()
            }
            else -> {
                mutableErrorMessage.postValue(e.message ?: "未知错误")
                mutableNetworkError.postValue(true)
                mutableTabs.value = emptyList()
            }
        }
    }

    /**
     * When no tab has been selected yet, the launched coroutine does nothing.
     */
    fun loadMore() {
        if (!isLoading && !isReachedEnd) {
            viewModelScope.launch {
                selectedTabId?.let { loadResumeList(it, true) }
            }
        }
    }

    /**
     * The generation is bumped and isLoading is cleared before launching, so the new request is
     * not blocked by one still in flight and that older request's result is ignored.
     */
    fun selectTab(tabId: Int) {
        selectedTabId = tabId
        loadGeneration++
        isLoading = false
        viewModelScope.launch {
            try {
                page = 1
                isReachedEnd = false
                mutableNetworkError.value = false
                loadResumeList(tabId)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * This runs on the IO dispatcher and skips any path already in the database. Every exception
     * is logged and swallowed, so a failure here never reaches importSelectedDocuments.
     */
    private suspend fun importDocumentToDatabase(originalFileName: String, documentPath:String) {//关联下数据表
        withContext(Dispatchers.IO) {
            try {
                val existingDoc = documentRepository.getPdfDocumentByPath(documentPath)
                LogUtils.d("wodiao Checking existing document for path: $documentPath, exists: ${existingDoc != null}")
                if (existingDoc != null) {
                    LogUtils.d("wodiao Document already exists - name: $originalFileName, sourceType: ${existingDoc.sourceType}")
                    ToastUtils.showShort("该文件已存在")
                    return@withContext
                }else{
                    val document = Document().apply {
                        name = originalFileName
                        hdCroppedImagePath = null
                        originalPdfPath = documentPath  // 直接设置PDF路径
                        documentType = "word"
                        // For a path that does not exist, File.length returns 0 rather than
                        // throwing.
                        size = File(documentPath).length()
                        lastModified = System.currentTimeMillis()
                        sourceType = "IMPORTED"
                        LogUtils.d("wodiao Setting sourceType as SOURCE_IMPORTED for document: $originalFileName")
                        // 设置为已完成状态
                        conversionStatus = "COMPLETED"
                        isClicked = true
                        conversionType= "non_editable"
                        taskType= "NORMAL"
                    }
                    val docId = documentRepository.addDocument(document)
                    // The repository's result is checked against -1L to tell a failed insert from
                    // a new row ID.
                    if (docId != -1L) {
                        LogUtils.d("wodiao Document saved successfully - ID: $docId, name: $originalFileName, sourceType: ${document.sourceType}")
                    } else {
                        LogUtils.e("wodiao Failed to save document info for: $originalFileName")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("wodiao Failed to import or check document: ${e.message}")
            }
        }
    }

    /**
     * The LiveData is returned at once and gets a single value after all the imports finish.
     * Failures for each document are swallowed inside importDocumentToDatabase, so they do not
     * turn the result false.
     */
    fun importSelectedDocuments(documents: List<Document>): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                // 并发导入所有文档，全部完成后再通知结果
                coroutineScope {
                    // Each document gets its own async child, and awaitAll inside coroutineScope
                    // waits for all of them before the result is posted.
                    val importJobs = documents.map { document ->
                        async {
                            importDocumentToDatabase(document.name, document.originalPdfPath)
                        }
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
     * The callback runs in viewModelScope after the download attempt, with a list holding the
     * saved path or an empty list if the download threw or returned null.
     */
    fun processResumeExportFileData(
        resumeItem: ResumeData,
        callback: (List<String>) -> Unit
    ) {
        viewModelScope.launch {
            val selectedFilePath = mutableListOf<String>()
            try {
                MgTextOCRClient.getInstance().apply {
                    val path = downloadAndSaveAutoFile(
                        url = resumeItem.fileStorageUrl,
                        context = getApplication<Application>(),
                        fileNameWithoutExtension = "${resumeItem.name}.doc"
                    )
                    path?.let {
                        LogUtils.e("Success to download file to filePath: $it")
                        selectedFilePath.add(it)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("Error processing WeChat exported files: ${e.message}")
            }
            callback(selectedFilePath)
        }
    }

}
