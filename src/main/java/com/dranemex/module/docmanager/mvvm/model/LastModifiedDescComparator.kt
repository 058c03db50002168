/*
 * Sorts documents by lastModified, largest first, by comparing the second operand against the
 * first.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class LastModifiedDescComparator : Comparator<Document> {
    override fun compare(o1: Document, o2: Document): Int {
        return o2.lastModified.compareTo(o1.lastModified)
    }
}
