/*
 * Searches an in-memory document list by name or path and publishes the results, a search state
 * and recent query suggestions as LiveData. The list stays empty until dedupeDocuments supplies
 * it, so searches find nothing before that call. searchDocuments records the query, which
 * deleteDocument reuses to refresh the results after a removal. Recent queries are kept in
 * SharedPreferences and loaded when the view model is created.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.launch
import unnamed.BaseModel

class DocumentSearchViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val _documents = MutableLiveData<List<Document>>()
    val documents: LiveData<List<Document>> = _documents
    private val _searchState = MutableLiveData<SearchState>()
    val searchState: LiveData<SearchState> = _searchState
    private val _suggestions = MutableLiveData<List<String>>()
    val suggestions: LiveData<List<String>> = _suggestions

    private val prefs: SharedPreferences =
        application.getSharedPreferences("document_search", Context.MODE_PRIVATE)
    private val MAX_RECENT_SEARCHES = 10
    private var filteredDocuments: List<Document> = emptyList()
    /**
     * Set before the coroutine launches, so deleteDocument always reruns the latest requested
     * query.
     */
    private var currentQuery: String = ""

    // 添加搜索状态定义
    sealed class SearchState {
        object IdleState : SearchState()
        object ResultsState : SearchState()
        object EmptyState : SearchState()
    }

    init {
        loadRecentSearches()
    }

    private fun loadRecentSearches() {
        // A string set keeps no insertion order, so after a reload the suggestions follow the
        // set's iteration order rather than most recent first.
        val searches = prefs.getStringSet("recent_searches", emptySet()) ?: emptySet()
        _suggestions.value = searches.toList().take(MAX_RECENT_SEARCHES)
    }

    fun dedupeDocuments(documents: List<Document>) {
        // Keeps the first document for each originalPdfPath; documents whose path is null share
        // one key, so only the first of them survives.
        filteredDocuments = documents.distinctBy { it.originalPdfPath }
    }

    fun addRecentSearch(query: String) {
        if (query.isBlank()) return
        val currentSearches = _suggestions.value?.toMutableList() ?: mutableListOf()
        currentSearches.remove(query) // 如果已存在，先删除
        currentSearches.add(0, query) // 添加到列表开头
        // With ten stored queries, adding a new one pushes the oldest into eleventh place, where
        // the cap of ten drops it.
        val newSearches = currentSearches.take(MAX_RECENT_SEARCHES)
        _suggestions.value = newSearches
        // The persisted set holds the same capped entries as the suggestions LiveData.
        prefs.edit().putStringSet("recent_searches", newSearches.toSet()).apply()
    }
    fun deleteDocument(document: Document) {
        viewModelScope.launch {
            // Removes the document from the in-memory search source only. It then reruns the
            // search using the current query, and an empty query resets to idle.
            filteredDocuments = filteredDocuments.filter { it.id != document.id }
            searchDocuments(currentQuery)
        }
    }
    fun searchDocuments(query: String) {
        currentQuery = query
        viewModelScope.launch {
            // Only a zero-length query resets to idle; a whitespace-only query is still matched
            // against names and paths.
            if (query.isEmpty()) {
                _documents.value = emptyList()
                _searchState.value = SearchState.IdleState
                return@launch
            }

            // 按文件名和路径搜索
            val filtered = filteredDocuments.filter { doc ->
                doc.name.contains(query, ignoreCase = true) ||
                        doc.originalPdfPath?.contains(query, ignoreCase = true) == true
            }
            // Sorts newest first, so the most recently modified match heads the list.
            val sortedDocs = filtered.sortedWith(ModifiedDateComparator())

            _documents.value = sortedDocs
            _searchState.value = if (sortedDocs.isEmpty()) {
                SearchState.EmptyState
            } else {
                SearchState.ResultsState
            }
        }
    }
}
