/*
 * Orders documents alphabetically by lowercased name, ignoring case, so "apple" comes before
 * "Banana".
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.util.Comparator

class NameAscendingComparator : Comparator<Document> {
    override fun compare(document1: Document, document2: Document): Int {
        return compareValues(document1.name.lowercase(), document2.name.lowercase())
    }
}
