/*
 * Builds one string key for a document, taken from its database ID when present and otherwise from
 * its file path.
 */
package com.dranemex.module.docmanager.bean

import com.dranemex.module.docmanager.database.Document

/**
 * 文档标识符数据类
 * 用于统一处理文档的唯一标识，优先使用数据库ID，如果数据库ID为0则使用文件路径
 */
data class DocumentIdentifier(
    val databaseId: Int? = null,
    val filePath: String? = null
) {
    /**
     * 获取实际使用的标识符字符串
     * 优先使用数据库ID，如果数据库ID为null，则使用文件路径
     */
    fun getIdentifier(): String {
        return when {
            // A set ID wins even if filePath is also set, so (5, "/a.pdf") gives "5".
            databaseId != null -> databaseId.toString()
            filePath != null -> filePath
            else -> throw IllegalStateException("Document must have either databaseId or filePath")
        }
    }
    
    companion object {
        /**
         * 从Document对象创建DocumentIdentifier
         */
        fun from(document: Document): DocumentIdentifier {
            // IDs of zero or below count as unsaved, so the original PDF path is used instead.
            return if (document.id > 0) {
                DocumentIdentifier(databaseId = document.id)
            } else {
                DocumentIdentifier(filePath = document.originalPdfPath)
            }
        }
    }
}
