/*
 * Narrows the view model's cached document list by a numeric filter code, orders it by a SortType,
 * then posts the result to the model's mutable documents LiveData. Filtering compares only the
 * documentType string, and each sort case picks its own comparator.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.SortType
import com.dranemex.module.docmanager.database.Document

/**
 * 文档过滤和排序方法
 */
internal fun filterAndSortDocuments(
    model: MyDocumentViewModel,
    filterType: Int,
    sortType: SortType
) {
    // Code 1 passes the cache through unfiltered; codes 2 to 6 keep matching type strings, and any
    // other code keeps nothing, so filterType 7 posts an empty list.
    val filteredDocuments = if (filterType == 1) {
        // 全部文档
        model.documentsCache
    } else {
        // 根据过滤类型筛选
        model.documentsCache.filter { document ->
            when (filterType) {
                2 -> document.documentType == "pdf" // PDF
                3 -> document.documentType == "word" // Word
                // Code 4 groups two stored type strings, image and multi_image, under one filter.
                4 -> document.documentType == "image" || document.documentType == "multi_image" // 图片
                5 -> document.documentType == "excel" // Excel
                6 -> document.documentType == "ppt" // PPT
                else -> false
            }
        }
    }
    
    // 根据排序类型排序
    val sortedDocuments = when (sortType) {
        // The when is used as a value with no else, so it must cover every SortType case;
        // sortedWith returns a new list and leaves the cache order unchanged.
        SortType.RECENT -> filteredDocuments.sortedWith(LastModifiedDescComparator()) // 按日期降序
        SortType.SIZE_DESC -> filteredDocuments.sortedWith(SizeDescComparator()) // 按大小降序
        SortType.SIZE_ASC -> filteredDocuments.sortedWith(SizeAscComparator()) // 按大小升序
        SortType.NAME_ASC -> filteredDocuments.sortedWith(NameAscComparator()) // 按名称升序
        SortType.NAME_DESC -> filteredDocuments.sortedWith(NameDescComparator()) // 按名称降序
    }
    
    // 发送排序后的列表
    model.getDocumentsLiveOfMutable().postValue(sortedDocuments)
}
