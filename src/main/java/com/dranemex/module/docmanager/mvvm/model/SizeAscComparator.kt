/*
 * Orders documents by size, smallest first, using the natural ordering of size.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class SizeAscComparator : Comparator<Document> {
    override fun compare(o1: Document, o2: Document): Int {
        return o1.size.compareTo(o2.size)
    }
}
