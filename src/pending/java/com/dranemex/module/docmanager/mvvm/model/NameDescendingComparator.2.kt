package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

class NameDescendingComparator : Comparator<Document> {
    /**
     * Swapped arguments reverse the case-insensitive order: Report before apple.
     */
    override fun compare(o1: Document?, o2: Document?) = o2!!.name.lowercase().compareTo(o1!!.name.lowercase())
}
