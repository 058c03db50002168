package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

class SizeAscendingComparator : Comparator<Document>{
    /**
     * Both documents must be non-null; the !! throws NullPointerException otherwise.
     */
    override fun compare(o1: Document?, o2: Document?) = o1!!.size.compareTo(o2!!.size)
}
