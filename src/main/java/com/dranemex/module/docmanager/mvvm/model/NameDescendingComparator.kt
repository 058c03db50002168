/*
 * Orders documents by lowercased name from Z to A by swapping arguments, so "banana" comes before
 * "Apple".
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class NameDescendingComparator : Comparator<Document> {
    override fun compare(document1: Document, document2: Document): Int {
        return compareValues(document2.name.lowercase(), document1.name.lowercase())
    }
}
