package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

class LastModifiedDescendingComparator : Comparator<Document>{
    /**
     * Arguments are swapped so newer lastModified values come first.
     */
    override fun compare(o1: Document?, o2: Document?) = o2!!.lastModified.compareTo(o1!!.lastModified)
}
