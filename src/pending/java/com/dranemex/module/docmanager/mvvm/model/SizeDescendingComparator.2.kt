package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

class SizeDescendingComparator : Comparator<Document> {
    /**
     * Arguments are swapped so the largest size comes first; null documents throw.
     */
    override fun compare(o1: Document?, o2: Document?) = o2!!.size.compareTo(o1!!.size)
}
