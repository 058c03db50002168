package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

class NameAscendingComparator : Comparator<Document> {
    override fun compare(o1: Document?, o2: Document?): Int {
        // Ignores case, so apple precedes Report despite raw 'R' < 'a'.
        return o1!!.name.lowercase().compareTo(o2!!.name.lowercase())
    }
}
