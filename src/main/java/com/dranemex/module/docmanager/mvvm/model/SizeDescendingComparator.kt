/*
 * Orders documents largest first by comparing size with the arguments swapped, so 2048 comes
 * before 10.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class SizeDescendingComparator : Comparator<Document> {
    override fun compare(document1: Document, document2: Document): Int {
        return compareValues(document2.size, document1.size)
    }
}
