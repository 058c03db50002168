/*
 * Orders documents smallest first by comparing size, so a 10-byte file comes before a 2048-byte
 * one.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class SizeAscendingComparator : Comparator<Document> {
    override fun compare(document1: Document, document2: Document): Int {
        return compareValues(document1.size, document2.size)
    }
}
