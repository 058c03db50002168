/*
 * Orders documents by size, largest first, comparing the second operand against the first.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class SizeDescComparator : Comparator<Document> {
    override fun compare(o1: Document, o2: Document): Int {
        return o2.size.compareTo(o1.size)
    }
}
